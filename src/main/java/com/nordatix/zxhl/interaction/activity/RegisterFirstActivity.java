/*
 * First registration step: the user enters a phone number, requests an SMS code, then submits the
 * code for checking. requestCode validates the number, posts it as nickname to the send-code URL,
 * disables the code button and sends the first countdown message. handleSendCodeResponse stores
 * the returned id in userId, and submit posts authcode together with that id. On success,
 * handleVerifyResponse opens RegisterActivity for result 802, passing the phone as nickname.
 * onActivityResult clears the inputs if that step is cancelled, and finishes with 815 if it
 * returns 801.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.framework.BaseActivity;
import com.nordatix.util.NetworkUtil;
import com.nordatix.util.LogUtil;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册获取验证码界面
 */
public class RegisterFirstActivity extends BaseActivity {
	// 手机号输入框
	private EditText phoneInput;
	// 验证码输入框
	private EditText codeInput;
	// 提交按钮
	RelativeLayout submitButton;
	// 获取验证码按钮
	TextView codeButton;
	// 页面监听事件
	private RegisterFirstListener listener = new RegisterFirstListener();
	// 注册用的手机号码
	private String phone;
	// 验证码需要的返回值id，作为提交识别用
	private String userId;
	// LOG的标签
	String tag = "RegisterActivity";
	// 验证码 
	private String authCode;

	/** 倒计时所用到的参数 **/
	// 倒计时消息的what值
	private final int retryMessageWhat = 500;
	// countdown是倒计时剩余数字时间
	int countdown = 60;
	// 处理倒计时
	private Handler handler = new RegisterCountdownHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registerfirst);

		initHeader();

		/* 设置软键盘弹出的时候界面随着软键盘的弹出会进行适当的上移 */
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		initViews();
	}

	/**
	 * 初始化查看界面
	 */

	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.registerfirst_phone);
		codeInput = (EditText) findViewById(R.id.registerfirst_code);
		submitButton = (RelativeLayout) findViewById(R.id.registerfirst_submit);
		submitButton.setOnClickListener(listener);
		codeButton = (TextView) findViewById(R.id.code_txt);
		codeButton.setOnClickListener(listener);
	}

	/**
	 * 初始化顶部导航栏,设置标题和按钮
	 */
	private void initHeader() {

		TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
		headerTitle.setText(R.string.register_title);
		ImageView headLeftView = (ImageView) findViewById(R.id.iv_header_left);
		headLeftView.setVisibility(View.VISIBLE);
		ImageView headRightView = (ImageView) findViewById(R.id.iv_header_right);
		headRightView.setVisibility(View.GONE);
		
		headLeftView.setOnClickListener(listener);

	}

	/**
	 * 页面点击监听
	 */
	class RegisterFirstListener implements
			View.OnClickListener, TextView.OnEditorActionListener {
		final RegisterFirstActivity activity = RegisterFirstActivity.this;

		/**
		 * Only the activity's own field initializer creates this listener.
		 */
		private RegisterFirstListener() {
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.registerfirst_submit:
				submit();
				break;
			case R.id.iv_header_left:
				RegisterFirstActivity.this.finish();
				break;
			case R.id.code_txt:
				requestCode();
				break;
			default:
				break;
			}
		}
		

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			return false;
		}
		
		/**
		 * 获取注册的验证码(手机验证码)，通过手机号码
		 */
		private void requestCode() {
			// Stored before validation, so phone holds the last typed value even when the number
			// is rejected.
			phone = phoneInput.getText().toString();
			// 判断手机号码格式和空输入
			if (phoneInput.length() == 0) {

				// Emptiness is checked before format, so a blank field gets the generic error
				// rather than the phone-format one.
				Toast.makeText(getApplicationContext(),
						getString(R.string.suggestion_error), Toast.LENGTH_SHORT)
						.show();
			} else if (NetworkUtil.isMobileNumber(phone)) {
				// 将发送验证码按钮置为不可点击状态和变成倒数
				codeButton.setEnabled(false);
				// Reset to 60 on every accepted request, so each countdown starts from the same
				// value.
				countdown = 60;
				List<BasicNameValuePair> valuePairs = new ArrayList<BasicNameValuePair>();
				// The phone number is sent under the nickname key, matching what RegisterActivity
				// later sends as nickname.
				valuePairs.add(new BasicNameValuePair("nickname", phone));

				NetworkUtil.postData(ApiUrls.sendAuthCodeForRegUrl(),
						valuePairs, new RegisterFirstSendCodeCallback(this));
				// The first message, with what 500, is queued straight after posting, whatever the
				// send's outcome.
				Message msg = handler.obtainMessage();
				msg.what = retryMessageWhat;
				handler.sendMessage(msg);
			} else {
				Toast.makeText(getApplicationContext(),
						getString(R.string.judge_phone_error), Toast.LENGTH_SHORT).show();
			}
		}

	}

	/** ********************************以下是方法调用和检测的函数实现-Start**************************************** */

	/**
	 * 对输入的参数判断，不通过的提示，通过的提交验证码
	 */
	private void submit() {
		// 获取验证码并保存
		authCode = codeInput.getText().toString();

		// Only emptiness is checked; the server decides whether the code is right.
		if (codeInput.length() == 0) {
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error),
					Toast.LENGTH_SHORT).show();
		} else {
			// Disabled so the same code is not posted twice while the check is pending.
			submitButton.setClickable(false);
			// 存放提交的参数
			List<BasicNameValuePair> valuePairs = new ArrayList<BasicNameValuePair>();
			BasicNameValuePair authCodePair = new BasicNameValuePair("authcode", authCode);
			BasicNameValuePair userIdPair = new BasicNameValuePair("id", userId);
			valuePairs.add(authCodePair);
			valuePairs.add(userIdPair);
			loadDataListInGroup(ApiUrls.checkAuthCodeForRegUrl(), valuePairs, new RegisterFirstCallback(this),
					(ViewGroup) findViewById(R.id.registerfirst_layout));
		}
	}

	/**
	 * 发送手机验证码并回调使用调用
	 * @param result
	 */
	final void handleSendCodeResponse(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			int code = jsonObject.getInt("code");
			if (code == 0) {
				// The id arrives as an int and is kept as a string for the "id" pair in submit.
				userId = String.valueOf(jsonObject.getInt("id"));
				// 记录验证码已发送，验证码由用户从短信中读取并填入
				LogUtil.debug(tag, "authcode sent");
			} else {
				// 提示注册失败,并清空手机号
				Toast.makeText(getApplicationContext(), getString(R.string.register_message),
						Toast.LENGTH_SHORT).show();
				// A refused request clears only the phone field.
				phoneInput.setText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 输入验证码的响应函数
	 * @param result
	 */
	final void handleVerifyResponse(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			int code = jsonObject.getInt("code");
			if (code == 0) {
				Toast.makeText(getApplicationContext(), getString(R.string.register_code_success),
						Toast.LENGTH_SHORT).show();
				// 注册步骤1成功后开始进入注册步骤2,Intent带有返回值
				Intent intent = new Intent(RegisterFirstActivity.this, RegisterActivity.class);
				intent.putExtra("nickname", phone);
				// Request code 802 is how onActivityResult recognises the return from
				// RegisterActivity.
				startActivityForResult(intent, 802);
			} else {
				// 提示验证码错误,并清空输入的内容
				Toast.makeText(getApplicationContext(), getString(R.string.register_code_error),
						Toast.LENGTH_SHORT).show();
				// A wrong code clears only the code field, keeping the phone and userId for
				// another try.
				codeInput.setText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** ********************************以下是方法调用和检测的函数实现-End**************************************** */

	@Override
	protected void onPause() {
		super.onPause();
		// 统计时长
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 is Activity.RESULT_CANCELED, as when the user leaves RegisterActivity
		// without registering; both fields are cleared so registration starts over.
		if (requestCode == 802 && resultCode == 0) {
			codeInput.setText("");
			phoneInput.setText("");
		} else {
			switch (resultCode) {
			// RegisterActivity sets 801 after a successful registration; it is passed up as 815,
			// and this screen closes as well.
			case 801:
				setResult(815);
				finish();
				break;

			default:
				break;
			}
		}
	}
}
