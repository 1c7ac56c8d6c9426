/*
 * Lets a stored user post a guestbook message. The right icon in the header submits: submit checks
 * the text and sends the message, the user id and the current time through loadDataListInGroup
 * with a MessageCallback. onSubmitResult reads the reply and finishes with result 807 when desc is
 * "success". The user is loaded once in onCreate, so when no user is stored, submitting non-empty
 * text does nothing.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.framework.BaseActivity;
import com.nordatix.util.AppPreferences;
import com.nordatix.util.CommonUtils;
import com.nordatix.zxhl.interaction.data.User;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity{
	private EditText contentInput;

	private String content;

	String TAG = "MessageActivity";

	/**
	 * Loaded from AppPreferences in onCreate. When it is null, submit sends nothing and shows
	 * nothing.
	 */
	private User user = null;

	/**
	 * The right icon in the header doubles as the submit button. submit disables it while a send
	 * is under way and re-enables it only on the empty-input path.
	 */
	ImageView submitButton;

	private ClickHandler clickHandler = new ClickHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);

		bindViews();

		contentInput = (EditText) findViewById(R.id.et_input);
		contentInput.setHint(getString(R.string.message_hint));
		user = AppPreferences.getInstance(this).loadUserWithConstants();
	}

	/**
	 * Empty input shows a toast and re-enables the button. Non-empty input with a stored user
	 * disables the button and sends three form fields.
	 */
	private void submit() {
		content = contentInput.getText().toString();
		if (contentInput.length() == 0) {
			CommonUtils.enableClickable(submitButton);
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
		} else if (user != null) {
			submitButton.setClickable(false);
			List paramsList = new ArrayList();
			BasicNameValuePair messageNameValuePair = new BasicNameValuePair("message", content);
			BasicNameValuePair userIdNameValuePair = new BasicNameValuePair("user_id", user.getId());
			// The time is the device clock in milliseconds since the epoch.
			BasicNameValuePair timeNameValuePair = new BasicNameValuePair("time", String.valueOf(System.currentTimeMillis()));

			paramsList.add(messageNameValuePair);
			paramsList.add(userIdNameValuePair);
			paramsList.add(timeNameValuePair);
			loadDataListInGroup(ApiUrls.guestbookInsertUrl(), paramsList, new MessageCallback(this), (ViewGroup)
					findViewById(R.id.suggest_layout));
		}
	}

	/**
	 * Dispatches header clicks by view id: the left icon closes the screen and the right icon
	 * submits.
	 */
	private class ClickHandler implements View.OnClickListener, TextView.OnEditorActionListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_header_left:
				MessageActivity.this.finish();
				break;
			case R.id.iv_header_right:
				submit();
				break;
			default:
				break;
			}
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			return false;
		}
	}

	private void bindViews() {
		TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
		ImageView headerLeft = (ImageView) findViewById(R.id.iv_header_left);
		headerTitle.setText(R.string.setting_text6);
		headerLeft.setVisibility(View.VISIBLE);
		headerLeft.setOnClickListener(clickHandler);
		submitButton = (ImageView) findViewById(R.id.iv_header_right);
		submitButton.setImageResource(R.drawable.head_submit);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(clickHandler);
	}

	/**
	 * Success is judged only by desc equalling "success" exactly, and desc is shown as a toast
	 * either way. A reply without desc is only printed as a stack trace.
	 */
	final void onSubmitResult(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String message = object.getString("desc");
            if (message.equals("success")) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                setResult(807);
                finish();
            } else{
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Any result code other than 803 from a started activity closes this screen, while 803 leaves
	 * it open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode){
            case 803:
                break;
            default:
                finish();
                break;
        }
	}

	/**
	 * onPause and onResume report this screen's session to MobclickAgent.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(MessageActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(MessageActivity.this);
	}
}
