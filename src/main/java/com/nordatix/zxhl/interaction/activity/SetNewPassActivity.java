/*
 * Lets a user who is recovering an account choose a new password. The screen reads the user id
 * from the starting intent. On submit it checks the two password fields and posts the id with the
 * Base64-encoded password through the base class loader. handleResult is package-visible so it can
 * be called with the reply text. On code 0 it sets result code 817 and closes the screen;
 * otherwise it shows the server's desc and clears both fields.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseActivity;
import com.nordatix.util.StringUtil;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：设置新密码
 */
public class SetNewPassActivity extends BaseActivity {
	private EditText passInput, confirmPassInput;
	RelativeLayout submitButton;
	/**
	 * One listener instance serves both the header back icon and the submit button; onClick tells
	 * them apart by view id.
	 */
	private SetNewPassClickHandler clickHandler = new SetNewPassClickHandler();
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setnewpass);
		// If the intent has no user_id extra this stays null and is sent as the user_id value as
		// is.
		userId = getIntent().getStringExtra("user_id");
		initHeader();
		initViews();
	}

	private void initViews() {
		passInput = (EditText) findViewById(R.id.setnewpass_ed);
		confirmPassInput = (EditText) findViewById(R.id.setnewpass_ed1);
		submitButton = (RelativeLayout) findViewById(R.id.setnewpass_submit);
		submitButton.setOnClickListener(clickHandler);
	}

	private void initHeader() {
		((TextView) findViewById(R.id.tv_header_title))
				.setText(R.string.setnewpass_title);
		ImageView backButton = ((ImageView) findViewById(R.id.iv_header_left));
		backButton.setVisibility(View.VISIBLE);
		ImageView rightButton = ((ImageView) findViewById(R.id.iv_header_right));
		rightButton.setVisibility(View.GONE);
		backButton.setOnClickListener(clickHandler);
	}

	private void submit() {
		String pass = passInput.getText().toString();
		// An empty field in either box stops here without clearing the other box, so whatever was
		// typed stays.
		if ((passInput.getText().length() == 0) || (confirmPassInput.getText().length() == 0)) {
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
			return;
		}
		// A mismatch clears both fields so the pair is typed again. This check runs before the
		// length check, so a mismatched pair never gets the length message.
		if (!(confirmPassInput.getText().toString()).equals(pass)) {
			Toast.makeText(getApplicationContext(), getString(R.string.find_pass1), Toast.LENGTH_SHORT).show();
			clearInputs();
			return;
		}
		// Allowed lengths are 4 to 10 characters inclusive: "abc" (3) and an 11-character string
		// fail, while "abcd" and a 10-character string pass.
		if (pass.length() < 4 || pass.length() > 10) {
			Toast.makeText(getApplicationContext(), getString(R.string.pass_toast), Toast.LENGTH_SHORT).show();
			clearInputs();
			return;
		}

		//请求设置密码URL
		submitButton.setClickable(false);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userId));
		// The bytes come from the platform default charset. Base64.DEFAULT wraps and ends the text
		// with a newline, so "abcd" is sent as "YWJjZA==" followed by a line break.
		params.add(new BasicNameValuePair("pwd", new String(Base64.encode(pass.getBytes(), Base64.DEFAULT))));
		loadDataListInGroup(ApiUrls.setPasswordUrl(), params, new SetNewPassCallback(this), (ViewGroup) findViewById(R.id.setnewpass_layout));
	}

	//设置密码：处理请求数据
	final void handleResult(String result) {
		try {
			JSONObject object = new JSONObject(result);
			String desc = object.optString("desc");
			// getInt throws when code is missing or not a number; that lands in the catch below,
			// so no toast is shown. optString yields "" when desc is absent.
			if (object.getInt("code") == 0) {
				Toast.makeText(getApplicationContext(), StringUtil.isBlank(desc) ? getString(R.string.change_success) : desc, Toast.LENGTH_SHORT).show();
				// 817 is the result code the calling screen receives on success.
				setResult(817);
				finish();
			} else {
				// On failure desc is shown as received, which may be an empty string.
				Toast.makeText(getApplicationContext(), desc, Toast.LENGTH_SHORT).show();
				clearInputs();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void clearInputs() {
		passInput.setText("");
		confirmPassInput.setText("");
	}

	private class SetNewPassClickHandler implements View.OnClickListener {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_header_left:
				finish();
				break;
			case R.id.setnewpass_submit:
				submit();
				break;
			}
		}
	}
}
