/*
 * Password recovery on the layout shared with registration. The code button runs sendCode, which
 * checks the phone number, posts it as "nickname" to the auth-code address and starts a 60-second
 * countdown through countdownHandler. The submit button runs submitCode, which posts userId and
 * the typed code for checking. handleResetResponse then opens SetNewPassActivity on success or
 * clears both fields on failure. onActivityResult closes this screen with result 809 once the
 * new-password screen returns 817.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.nordatix.util.StringUtil;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *Description:找回密码
 */
public class FindPassActivity extends BaseActivity {
	static final String TAG = FindPassActivity.class.getSimpleName();
	EditText phoneEdit,codeEdit; //手机号，验证码
	private TextView  submitText; //提交按钮的关键字
	RelativeLayout submitLayout;//提交按钮布局
	TextView codeText;
	String userId;
	/**
	 * The what value carried by countdown messages; countdown holds the seconds left.
	 */
	private final int countdownWhat = 500;//重发验证码标志
	int countdown = 60;//重发验证码时间
	private FindPassClickListener clickListener = new FindPassClickListener();
	private Handler countdownHandler = new FindPassCountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registerfirst);//布局和注册公用
		//软键盘弹出时调整布局大小
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		phoneEdit = (EditText)findViewById(R.id.registerfirst_phone);
		codeEdit = (EditText)findViewById(R.id.registerfirst_code);
		submitText = (TextView)findViewById(R.id.submit_txt);
		submitText.setText("确定");
		codeText = (TextView)findViewById(R.id.code_txt);
		submitLayout = (RelativeLayout)findViewById(R.id.registerfirst_submit);
		codeText.setOnClickListener(clickListener);//按钮请求验证码
		submitLayout.setOnClickListener(clickListener);
		
		initHeader();
	}

	/**
	 * 头部标题
	 */
	private void initHeader() {
		TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
		headerTitle.setText(R.string.find_title);
		
		ImageView headerLeft = (ImageView) findViewById(R.id.iv_header_left);
		headerLeft.setVisibility(View.VISIBLE);
		
		ImageView headRight = (ImageView) findViewById(R.id.iv_header_right);
		headRight.setVisibility(View.GONE);
		
		headerLeft.setOnClickListener(clickListener);
	}
	
	/**
	 * 获取验证码
	 */
	private void sendCode() {
		String phone = phoneEdit.getText().toString();
		//判断用户名
		if(phoneEdit.length()==0){
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
		}else {
			if (!NetworkUtil.isMobileNumber(phone)) {
				Toast.makeText(getApplicationContext(), getString(R.string.judge_phone_error), Toast.LENGTH_SHORT).show();
			}else {
				// The code button stays disabled so a second request cannot be sent; it is not
				// re-enabled in this method.
				codeText.setEnabled(false);//禁用文本框
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("nickname", phone));
				NetworkUtil.postData(ApiUrls.sendAuthCodeUrl(), params, new FindPassCodeCallback(this));
				//倒计时
				Message msg = countdownHandler.obtainMessage();
				msg.what = countdownWhat;
				// Reset to 60 before the first message, so each new request restarts the countdown
				// from the full time.
				countdown = 60;
				countdownHandler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * 提交验证码
	 */
	private void submitCode() {
		String code = codeEdit.getText().toString();
		if(code == null || code.length() == 0){
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
		}else{
			// Blocks repeat taps while the check is pending; the loading state is shown within the
			// registerfirst layout.
			submitLayout.setClickable(false);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("authcode", codeEdit.getText().toString()));
			loadDataListInGroup(ApiUrls.checkAuthCodeUrl(), params, new FindPassResetCallback(this), (ViewGroup) findViewById(R.id.registerfirst_layout));
		}
	}

	/**
	 * 处理验证码校验结果
	 * @param responseEntity 返回的JSON字符串
	 */
	final void handleResetResponse(String responseEntity) {
		try {
			JSONObject json = new JSONObject(responseEntity);
			// optInt returns 0 when "code" is absent or not a number, so such a response also
			// takes the success branch; only the JSONObject constructor can throw here.
			if(json.optInt("code") == 0){
				String result = json.optString("desc");
				if(!StringUtil.isBlank(result))
					Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(FindPassActivity.this, SetNewPassActivity.class);
				intent.putExtra("user_id", userId);
				// Request code 818 lets onActivityResult clear the fields when the next screen
				// comes back with code 0.
				startActivityForResult(intent, 818);
			}else{
				Toast.makeText(getApplicationContext(), json.optString("desc"), Toast.LENGTH_SHORT).show();
				phoneEdit.setText("");
				codeEdit.setText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from 818 with resultCode 0 clears both fields. Every other combination reaches
		// the switch, where 817, even from request 818, sets result 809 and finishes this screen.
		if (requestCode == 818 && resultCode == 0) {
			codeEdit.setText("");
			phoneEdit.setText("");
		} else {
			switch(resultCode){
			case 817://找回密码成功
				setResult(809);//跳转登录
				finish();
				break;
			default:
				break;
			}
		}
	}

	private class FindPassClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.code_txt://获取验证码
				sendCode();
				break;
			case R.id.registerfirst_submit://提交验证码
				submitCode();
				break;
			case R.id.iv_header_left://返回
				finish();
				break;
			default:
				break;
			}
		}		
	}
}
