/*
 * Second registration step: takes a password twice plus a gender, validates them, and posts pwd,
 * nickname and gender to the register URL. The nickname is the phone number that
 * RegisterFirstActivity passes in under "nickname". On a code 0 response, the user is saved to
 * AppPreferences, JPush gets the nickname and "0" as tags, and result 801 is set before the screen
 * closes. RegisterFirstActivity turns that 801 into its own result 815. One RegisterListener
 * handles the submit button, the header back button and the gender radio group.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.framework.BaseActivity;
import com.nordatix.util.LogUtil;
import com.nordatix.util.StringUtil;
import com.nordatix.util.AppPreferences;
import com.nordatix.zxhl.interaction.data.User;
import com.nordatix.zxhl.interaction.util.ApiUrls;
import com.nordatix.zxhl.interaction.util.Constant;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册设置密码界面
 */
public class RegisterActivity extends BaseActivity implements TagAliasCallback{
	// 密码输入框
	private EditText passwordInput;
	// 重新密码输入框
	private EditText repasswordInput;
	// 提交按钮
	RelativeLayout submitButton;
	//对应页面的监听
	private RegisterListener listener = new RegisterListener();
	// 昵称传过来
	private String nickname;
	// 密码
	private String password;
	// LOG的标签
	String tag = "RegisterActivity";

	// 选择性别
	private RadioGroup genderGroup;
	private RadioButton manRadio;
	private RadioButton womanRadio;
	private String gender;
	/**
	 * LinkedHashSet keeps insertion order and ignores duplicates, so adding the same nickname and
	 * "0" again does not grow it.
	 */
	private Set<String> tags = new LinkedHashSet<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		
		// Defaults to the man label, so a user who never touches the radio group registers as man
		// and passes the blank check in submit.
		gender = getString(R.string.radio_man);
		
		initHeader();

		nickname = this.getIntent().getStringExtra("nickname");

		/* 设置软键盘弹出的时候界面随着软键盘的弹出会进行适当的上移 */
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		initViews();
	}

	/**
	 * 初始化查看界面
	 */

	private void initViews() {
		passwordInput = (EditText) findViewById(R.id.register_pass);
		repasswordInput = (EditText) findViewById(R.id.register_repass);
		submitButton = (RelativeLayout) findViewById(R.id.register_submit);
		submitButton.setOnClickListener(listener);
		
		manRadio = (RadioButton) findViewById(R.id.radio_man);
		womanRadio = (RadioButton) findViewById(R.id.radio_woman);
		genderGroup = (RadioGroup) findViewById(R.id.radioGroup);
		genderGroup.setOnCheckedChangeListener(listener);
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
	
	private class RegisterListener implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.register_submit:
					submit();
					break;
				case R.id.iv_header_left:
					// Falls through to default, which only breaks, so nothing more happens.
					RegisterActivity.this.finish();
				default:
					break;
			}
		}
		
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Returning false leaves editor actions to default handling; initViews never registers
			// this listener for editor actions.
			return false;
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Compares against the two buttons' ids; any other id leaves gender unchanged.
			if (checkedId == manRadio.getId()) {
				gender = getString(R.string.radio_man);
			} else if (checkedId == womanRadio.getId()) {
				gender = getString(R.string.radio_woman);
			}
		}
	}

	/** ********************************以下是方法调用和检测的函数实现-Start**************************************** */

	/**
	 * 对输入的参数判断，不通过的提示，通过的调用注册方法
	 */
	private void submit() {
		// 获取密码并保存
		password = passwordInput.getText().toString();
		// 判断两次输入的密码是否相同
		String repassword = repasswordInput.getText().toString();

		// The checks run in order: empty fields, then mismatch, then length. Example: typing "abc"
		// twice passes the first two checks and fails on length (3 < 4); 4 to 10 characters pass,
		// and 11 fail.
		if (passwordInput.length() == 0 || repasswordInput.length() == 0 || StringUtil.isBlank(gender)) {
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error),
					Toast.LENGTH_SHORT).show();
		} else if (!password.equals(repassword)) {
			Toast.makeText(getApplicationContext(), getString(R.string.find_pass1),
					Toast.LENGTH_SHORT).show();

			// Both fields are cleared after a mismatch or a bad length, so the user retypes both.
			clearInputs();
		} else if (password.length() < 4 || password.length() > 10) {
			Toast.makeText(getApplicationContext(), getString(R.string.pass_toast),
					Toast.LENGTH_SHORT).show();
			clearInputs();
		} else {
			// Disabled before posting so a second tap does not send the request again.
			submitButton.setClickable(false);
			// 存放提交的参数
			List<BasicNameValuePair> valuePairs = new ArrayList<BasicNameValuePair>();
			// The password is sent Base64-encoded with DEFAULT flags, which append a trailing line
			// break.
			BasicNameValuePair passwordPair = new BasicNameValuePair("pwd", new String(Base64.encode(password.getBytes(), Base64.DEFAULT)));
			BasicNameValuePair nicknamePair = new BasicNameValuePair("nickname", nickname);
			BasicNameValuePair genderPair = new BasicNameValuePair("gender", gender);
			valuePairs.add(passwordPair);
			valuePairs.add(nicknamePair);
			valuePairs.add(genderPair);
			loadDataListInGroup(ApiUrls.registerUrl(), valuePairs, new RegisterCallback(this),
					(ViewGroup) findViewById(R.id.register_layout));
		}
	}

	/**
	 * 处理注册的响应函数
	 * @param result
	 */
	final void handleRegisterResponse(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// 设置都是用code标记返回状态值
			int code = jsonObject.getInt("code");
			// 如果code是0，那么注册成功
			if (code == 0) {
				// 注册成功，需要存储nickname，id
				// 获取返回的信息和用户id
				jsonObject.getString("msg");
				String id = jsonObject.getString("user_id");
				// 如果用户id不空就继续
				if (id != null) {
					// 将成功的用户信息记录在本地，直接自动登录
					User user = new User();
					user.setId(id);
					user.setName(nickname);
					// Saving here logs the user in at once, with the phone number as the stored
					// name.
					AppPreferences.getInstance(this).saveUserWithConstants(user);

					// 设置极光推送的标签
					tags.add(nickname);
					tags.add("0");
					// The outcome is reported to gotResult below.
					JPushInterface.setAliasAndTags(getApplicationContext(), null, tags, this);

					// 801 is the code RegisterFirstActivity.onActivityResult checks before
					// finishing with 815.
					setResult(801);
					finish();
				} else {
					LogUtil.error(tag, Constant.ERROR_MSG);
				}
			} else {
				// 注册失败，提示并清空输入
				Toast.makeText(getApplicationContext(),
						getString(R.string.register_message), Toast.LENGTH_SHORT)
						.show();
				// A refused registration keeps the screen open with both password fields empty.
				clearInputs();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 清空输入框
	 */
	private void clearInputs() {
		passwordInput.setText("");
		repasswordInput.setText("");
	}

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
	public void gotResult(int code, String alias, Set<String> tags) {
		String logs ;
		switch (code) {
		case 0:
			logs = "Set tag and alias success, alias = " + alias + "; tags = "
					+ tags;
			Log.i(tag, logs);
			break;

		default:
			logs = "Failed with errorCode = " + code + " " + alias + "; tags = "
					+ tags;
			Log.e(tag, logs);
			// Each nonzero code starts another attempt with the same activity tag set and this as
			// the callback.
			JPushInterface.setAliasAndTags(getApplicationContext(), null, this.tags, this);
			break;
		}
	}

}
