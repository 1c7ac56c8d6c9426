/*
 * Lets the user change the password. The old, new and confirm fields are checked locally, then
 * sent to the change-password endpoint, and the server's JSON reply decides whether the screen
 * closes. submitChange builds the request and hands a ChangePassCallback to the base-class loader.
 * onChangePassResult turns the reply into a toast, a result code and field resets. oldPass and
 * newPass are captured when submit is tapped.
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
import com.nordatix.util.AppPreferences;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassActivity extends BaseActivity {
	private EditText oldPassInput, newPassInput, confirmPassInput;
	RelativeLayout submitButton;
	private ChangePassClickHandler clickHandler = new ChangePassClickHandler();
	private String oldPass;
	private String newPass;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepass);
		initHeader();
		initViews();
	}
	
	private void initViews() {
		oldPassInput = (EditText) findViewById(R.id.changepass_ed);
	    newPassInput = (EditText) findViewById(R.id.changepass_ed1);
		confirmPassInput = (EditText) findViewById(R.id.changepass_ed2);
		submitButton = (RelativeLayout) findViewById(R.id.changepass_submit);
		submitButton.setOnClickListener(clickHandler);
	}
	
	private void initHeader() {
		((TextView) findViewById(R.id.tv_header_title))
				.setText(R.string.changepass_title);
		ImageView backButton = ((ImageView) findViewById(R.id.iv_header_left));
		backButton.setVisibility(View.VISIBLE);
		ImageView rightButton = ((ImageView) findViewById(R.id.iv_header_right));
		rightButton.setVisibility(View.GONE);
		backButton.setOnClickListener(clickHandler);
	}
	
	
	private void  submitChange() {
		oldPass = oldPassInput.getText().toString();
		newPass = newPassInput.getText().toString();
		// All three fields must be non-empty. This check runs before the match check, so an empty
		// confirm field shows the generic error rather than a mismatch.
		if ((newPassInput.getText().length() == 0)||(confirmPassInput.getText().length() == 0)||(oldPassInput.getText().length() == 0)) {
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
			return;
		}
		// On a mismatch only the new and confirm fields are wiped; the old password is kept so the
		// user need not retype it.
		if (!(confirmPassInput.getText().toString()).equals(newPass)) {
			Toast.makeText(getApplicationContext(), getString(R.string.find_pass1), Toast.LENGTH_SHORT).show();
			newPassInput.setText("");
			confirmPassInput.setText("");
			return;
		}
		
		//请求改变密码URL
		 submitButton.setClickable(false);

			// Passwords are sent as Base64 of their bytes in the platform default charset.
			// Base64.DEFAULT wraps long output and ends it with a newline, and the server receives
			// that text as is. The submit row was made unclickable just above, so a second tap
			// cannot send the request twice.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			NameValuePair oldPassPair = new BasicNameValuePair("oldpwd", new String(Base64.encode(oldPass.getBytes(), Base64.DEFAULT)));
			NameValuePair newPassPair = new BasicNameValuePair("newpwd", new String(Base64.encode(newPass.getBytes(), Base64.DEFAULT)));
			// The user id comes from the stored session, so a user must already be saved in
			// AppPreferences.
			NameValuePair id = new BasicNameValuePair("user_id", AppPreferences.getInstance(getApplicationContext()).loadUserWithConstants().getId());
			params.add(id);
			params.add(newPassPair);
			params.add(oldPassPair);
			
			   loadDataListInGroup(ApiUrls.changePasswordUrl(), params, new ChangePassCallback(this), (ViewGroup) findViewById(R.id.change_pass)); 
		
			}
	//修改密码：处理请求数据
	final void onChangePassResult(String result) {
	
		try {
			JSONObject object = new JSONObject(result);
			 // A "code" of 0 means success: the screen finishes with result 805, which
			 // CenterActivity handles by rebinding its rows.
			 if (object.getInt("code")== 0){
				 Toast.makeText(getApplicationContext(), getString(R.string.change_success), Toast.LENGTH_SHORT).show();
				 setResult(805);
				 finish();
			 }else {
					// Any other code shows the server's "desc" and clears all three fields. A
					// missing "code" or "desc" raises JSONException, which is only logged, so no
					// toast appears and the fields stay as typed.
					String desc = object.getString("desc");

					Toast.makeText(getApplicationContext(), desc, Toast.LENGTH_SHORT).show();
					newPassInput.setText("");
					confirmPassInput.setText("");
					oldPassInput.setText("");
					return;
			 }
		}catch (JSONException e) {
			e.printStackTrace();
		}
			
     
	}
	private class ChangePassClickHandler implements View.OnClickListener {

		 public void onClick(View v) {
			 
			 switch (v.getId()) {
				case R.id.iv_header_left:
				        	 // Leaving by the back arrow sets no result, so the caller receives
				        	 // RESULT_CANCELED.
				        	 finish();
				        	 break;
				case R.id.changepass_submit:
						     submitChange();
		        	         break;
				}
		}
	}
}
