/*
 * Collects feedback text and an optional e-mail, and posts them to the suggestion endpoint. The
 * stored user's id is added when one exists. The header's right icon becomes the submit button and
 * the left icon closes the screen; both use one ClickHandler. submit disables the button before
 * sending. handleResult shows the server's desc, closes on code 0, and otherwise makes the button
 * clickable again so the user can retry. Umeng analytics is told about each pause and resume.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.framework.BaseActivity;
import com.nordatix.ui.adapter.FilterableStringAdapter;
import com.nordatix.util.AppPreferences;
import com.nordatix.util.CommonUtils;
import com.nordatix.zxhl.interaction.data.User;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈：填写意见和联系邮箱(邮箱输入时提示常用后缀)，header右侧图标提交
 */
public class SuggestionActivity extends BaseActivity {
	private EditText contentInput;

	String tag = "SuggestionActivity";

	FilterableStringAdapter adapter;

	AutoCompleteTextView emailEdit;

	ImageView submitButton;

	private ClickHandler clickHandler = new ClickHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);

		// Must run first: it assigns submitButton, which submit and handleResult both use.
		bindViews();

		contentInput = (EditText) findViewById(R.id.et_input);
		contentInput.setHint(getString(R.string.suggestion_hint));

		emailEdit = (AutoCompleteTextView) findViewById(R.id.et_email);
		// the shared layout hides the e-mail field, which only this screen uses
		emailEdit.setVisibility(View.VISIBLE);
		adapter = new FilterableStringAdapter(this);
		emailEdit.setAdapter(adapter);
		// Completion suggestions start after one typed character.
		emailEdit.setThreshold(1);
		emailEdit.addTextChangedListener(new EmailSuffixWatcher(this));
	}

	private void submit() {
		String content = contentInput.getText().toString();
		// Only a truly empty text is refused; text made only of spaces passes. Nothing is sent in
		// this branch, so the button is kept clickable.
		if (content.length() == 0) {
			CommonUtils.enableClickable(submitButton);
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
		} else {
			// Stays disabled until handleResult re-enables it or the screen closes.
			submitButton.setClickable(false);
			List paramsList = new ArrayList();
			paramsList.add(new BasicNameValuePair("content", content));
			// The e-mail is sent even when empty.
			paramsList.add(new BasicNameValuePair("email", emailEdit.getText().toString()));
			User user = AppPreferences.getInstance(this).loadUserWithConstants();
			// With no stored user the request goes out without a user_id parameter.
			if (user != null) {
				paramsList.add(new BasicNameValuePair("user_id", user.getId()));
			}
			loadDataListInGroup(ApiUrls.suggestionInsertUrl(), paramsList, new SuggestionCallback(this), (ViewGroup)
					findViewById(R.id.suggest_layout));
		}
	}

	private class ClickHandler implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_header_left:
				SuggestionActivity.this.finish();
				break;
			case R.id.iv_header_right:
				submit();
				break;
			default:
				break;
			}
		}
	}

	private void bindViews() {
		TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
		ImageView headerLeft = (ImageView) findViewById(R.id.iv_header_left);
		headerTitle.setText(R.string.setting_text3);
		headerLeft.setVisibility(View.VISIBLE);
		headerLeft.setOnClickListener(clickHandler);
		submitButton = (ImageView) findViewById(R.id.iv_header_right);
		submitButton.setImageResource(R.drawable.head_submit);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(clickHandler);
	}

	/**
	 * 提交结果：提示服务器返回的desc，成功时关闭页面
	 */
	final void handleResult(String json) {
		try {
			JSONObject object = new JSONObject(json);
			String message = object.optString("desc");
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			// optInt with default -1 treats a missing or non-numeric code as failure instead of
			// throwing.
			if (object.optInt("code", -1) == 0) {
				finish();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached both on a non-zero code and on unparsable JSON, so the button comes back in
		// every case where the screen stays open.
		CommonUtils.enableClickable(submitButton);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call below so Umeng can track time spent on this page.
		MobclickAgent.onPause(SuggestionActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(SuggestionActivity.this);
	}
}
