/*
 * Shows the signed-in user's center screen: a back arrow, a row that opens ChangePassActivity and
 * a row that signs out. onCreate loads the shared AppPreferences session, has CommonUtils enforce
 * login, and then wires the header and both rows to one CenterClickHandler. Results from child
 * screens either rebind the rows or close this screen.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseActivity;
import com.nordatix.util.AppPreferences;
import com.nordatix.util.CommonUtils;

public class CenterActivity extends BaseActivity {
	private RelativeLayout changePassRow, exitRow;
	private CenterClickHandler clickHandler = new CenterClickHandler();
	private AppPreferences userSession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userSession = AppPreferences.getInstance(this);
		setContentView(R.layout.activity_center);
		CommonUtils.requireLogin(this);
		initHeader();
		initViews();
	}

	private void initViews() {
		changePassRow = (RelativeLayout) findViewById(R.id.center_change);
		exitRow = (RelativeLayout) findViewById(R.id.center_exit);
		changePassRow.setOnClickListener(clickHandler);
		exitRow.setOnClickListener(clickHandler);
	}

	private void initHeader() {
		((TextView) findViewById(R.id.tv_header_title))
				.setText(R.string.center_title);
		ImageView backButton = ((ImageView) findViewById(R.id.iv_header_left));
		backButton.setVisibility(View.VISIBLE);
		ImageView rightButton = ((ImageView) findViewById(R.id.iv_header_right));
		rightButton.setVisibility(View.GONE);
		backButton.setOnClickListener(clickHandler);
	}

	private class CenterClickHandler implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent;

			switch (v.getId()) {
			case R.id.iv_header_left:
				CenterActivity.this.finish();
				break;
			case R.id.center_change:
				intent = new Intent(CenterActivity.this, ChangePassActivity.class);
				startActivityForResult(intent, 806);
				break;
			case R.id.center_exit:
				// Both stored forms of the user are cleared before leaving, so the main screen
				// opens with no signed-in user.
				userSession.clearUser();
				userSession.clearUserWithConstants();
				CommonUtils.openMainActivity(CenterActivity.this);
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // ChangePassActivity is started with request 806, so any result from it only rebinds the
		 // rows. That covers 805 on success and the default 0 when its back arrow is used. For
		 // other requests, results 803 and 805 keep this screen and anything else finishes it.
		 if (requestCode == 806) {
			 	initViews();
			 }
		 
		else
			switch (resultCode) {
			case 803:
				initViews();
				break;
			case 805:
				initViews();
				break;
			default:
				finish();
				break;
			}
	}
}
