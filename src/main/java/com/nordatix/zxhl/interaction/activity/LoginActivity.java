/*
 * Logs a user in with a phone-number user name and a password, then registers push alias and tags
 * for that user. The login button or the GO key on the password field runs doLogin, which
 * validates the input and posts it through loadDataListInGroup with a LoginCallback. onLoginResult
 * parses the reply. On success it stores the user, moves the name to the end of the autocomplete
 * history, sets JPush tags and finishes with result 803. A child screen that returns 815 ends this
 * screen the same way through onActivityResult.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.framework.BaseActivity;
import com.nordatix.util.AppPreferences;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.NetworkUtil;
import com.nordatix.zxhl.interaction.data.User;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements TagAliasCallback{
	private AutoCompleteTextView nameInput;
	
	private EditText passwordInput;
	
	private CheckBox rememberCheck;

	private LinearLayout rememberLayout;

	private TextView forgetLink;

	private RelativeLayout registerButton;

    private Intent intent;

    String TAG = "LoginActivity";

    /**
     * The tags sent to JPush. onLoginResult adds to this set without clearing it, while
     * onActivityResult clears it first. gotResult resends it as it stands after a failure.
     */
    private Set tagSet;

    /**
     * doLogin captures this value and onLoginResult reads it back. The stored history therefore
     * holds the name that was submitted, even if the field is edited while the request runs.
     */
    private String userName = null;

    private String password = null;

	/**
	 * Saved user names for autocomplete, or null when none are stored. onLoginResult creates the
	 * list on the first successful login.
	 */
	private List nameHistory;

	RelativeLayout loginButton;

	private List params;

	private ClickHandler clickHandler =  new ClickHandler();

	private User user = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
        tagSet = new LinkedHashSet();
		bindViews();
		nameHistory = AppPreferences.getInstance(this).loadUserNames();
		if(nameHistory != null){
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.namelist_item,R.id.namelist_item_txt, nameHistory);
			nameInput.setAdapter(adapter);
			// A threshold of 1 makes suggestions appear after the first typed character.
			nameInput.setThreshold(1);
		}
		initHeader();
	}

	private void bindViews() {
		nameInput = (AutoCompleteTextView) findViewById(R.id.login_name);
		passwordInput = (EditText) findViewById(R.id.login_pass);

		loginButton = (RelativeLayout) findViewById(R.id.login_login);
		registerButton = (RelativeLayout) findViewById(R.id.login_register);

		forgetLink = (TextView) findViewById(R.id.login_link);
		forgetLink.setText(Html
				.fromHtml(getString(R.string.login_forget1)));

		rememberLayout = (LinearLayout) findViewById(R.id.login_remember_lin);
		rememberCheck = (CheckBox) findViewById(R.id.login_remember);

		passwordInput.setOnEditorActionListener(clickHandler);
		forgetLink.setOnClickListener(clickHandler);
		loginButton.setOnClickListener(clickHandler);
		registerButton.setOnClickListener(clickHandler);
		rememberLayout.setOnClickListener(clickHandler);
		nameInput.setOnEditorActionListener(clickHandler);
	}

	/**
	 * Checks the input in order: both fields must be non-empty, then the name must pass
	 * NetworkUtil.isMobileNumber. Either failure shows a toast and makes the login button
	 * clickable again. Only input that passes both checks disables the button and sends the
	 * request.
	 */
	private void doLogin() {
        userName = nameInput.getText().toString();
        password = passwordInput.getText().toString();
        if (nameInput.length() == 0 || passwordInput.length() == 0){
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
			CommonUtils.enableClickable(loginButton);
		} else{
            if (!NetworkUtil.isMobileNumber(userName)){
                Toast.makeText(getApplicationContext(), getString(R.string.illegal_phone), Toast.LENGTH_SHORT).show();
                CommonUtils.enableClickable(loginButton);
            } else{
                // Blocks repeat taps while the request runs.
                loginButton.setClickable(false);
                Toast.makeText(getApplicationContext(), "正在登录请稍后……", Toast.LENGTH_SHORT).show();
                params = new ArrayList();

                BasicNameValuePair nameValuePair = new BasicNameValuePair("nickname", userName);
                // The name is sent as "nickname". The password is sent as "pwd", Base64-encoded
                // from its bytes in the platform default charset.
                BasicNameValuePair passNameValuePair = new BasicNameValuePair("pwd", new String(Base64.encode(
                        password.getBytes(), Base64.DEFAULT)));

                params.add(nameValuePair);
                params.add(passNameValuePair);

                loadDataListInGroup(ApiUrls.loginUrl(), params, new LoginCallback(this),
                        (ViewGroup) findViewById(R.id.login_layout));
            }

		}
	}

    /**
     * A reply code of 0 means success and requires an integer user_id; user_group falls back to
     * "0" when absent. Any other code shows the server's desc text and clears the password field.
     * Malformed JSON or a missing required field is only printed as a stack trace, and the screen
     * stays as it is.
     */
    final void onLoginResult(String json) {
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");
            if (code == 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.login_success), Toast.LENGTH_SHORT).show();

                // String.valueOf of an int is never null, so the block below runs whenever user_id
                // parses.
                String account = String.valueOf(object.getInt("user_id"));

                String group = object.optString("user_group", "0");

                if (account != null) {
                    user = new User();
                    user.setId(account);
                    user.setName(userName);

                    // saveUser runs only when "remember" is ticked, but saveUserWithConstants runs
                    // on every success. MessageActivity later reads the user back through
                    // loadUserWithConstants.
                    if (rememberCheck.isChecked()) {
                        AppPreferences.getInstance(this).saveUser(user);
                    }
                    AppPreferences.getInstance(this).saveUserWithConstants(user);

                    // move the logged-in name to the end of the history
                    if(nameHistory != null){
                        // Finds the last position that holds userName. If there is no match, index
                        // stays 0, and entry 0 is removed only if it equals the name. Appending
                        // afterwards puts the name last: for example, [a, b, c] with a login as b
                        // becomes [a, c, b].
                        int index = 0;
                        int size = nameHistory.size();
                        for(int i=0; i<size; i++){
                            if(nameHistory.get(i).equals(userName)){
                                index = i;
                            }
                        }
                        if(nameHistory.get(index).equals(userName)){
                            nameHistory.remove(index);
                        }
                        nameHistory.add(userName);
                    } else{
                        nameHistory = new ArrayList<String>();
                        nameHistory.add(userName);
                    }
                    AppPreferences.getInstance(this).saveUserNames(nameHistory);
                    // The tags are the user name and the user_group value, and the alias is passed
                    // as null.
                    tagSet.add(userName);
                    tagSet.add(group);
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, tagSet, this);

                    // Both success paths in this class hand 803 back to the caller.
                    setResult(803);
                    finish();
                }
            } else {
                String message = object.getString("desc");
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                passwordInput.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Sets up the header: the title, a visible left icon that finishes the activity, and a hidden
	 * right icon.
	 */
	private void initHeader(){
		TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
		headerTitle.setText(R.string.login_title);
		ImageView headerLeft = (ImageView) findViewById(R.id.iv_header_left);
		headerLeft.setVisibility(View.VISIBLE);
		ImageView headerRight = (ImageView) findViewById(R.id.iv_header_right);
		headerRight.setVisibility(View.GONE);

		headerLeft.setOnClickListener(clickHandler);
	}

	/**
	 * One handler serves every clickable view here and both text fields, and dispatches clicks by
	 * view id.
	 */
	private class ClickHandler implements View.OnClickListener, TextView.OnEditorActionListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_header_left:
				LoginActivity.this.finish();
				break;
			case R.id.login_remember_lin:
				// The surrounding layout is a larger tap target that toggles the checkbox, and it
				// acts only while the layout itself is clickable.
				if (rememberLayout.isClickable()) {
					if (rememberCheck.isChecked()) {
						rememberCheck.setChecked(false);
					} else {
						rememberCheck.setChecked(true);
					}
				}
				break;
			case R.id.login_link:
				// FindPassActivity and RegisterFirstActivity are started with request codes 810
				// and 816. onActivityResult switches on the result code only, so either screen can
				// end this one.
				intent = new Intent(LoginActivity.this, FindPassActivity.class);
				startActivityForResult(intent, 810);
				break;
			case R.id.login_login:
				doLogin();
				break;
			case R.id.login_register:
				intent = new Intent(LoginActivity.this, RegisterFirstActivity.class);
				startActivityForResult(intent, 816);
				break;
			default:
				break;
			}
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			switch (actionId) {
			// GO from the name field is ignored, and only the password field submits. Returning
			// false leaves the action unconsumed.
			case EditorInfo.IME_ACTION_GO:
				if (v == passwordInput) {
					doLogin();
				}
				break;
			default:
				break;
			}
			return false;
		}
	}

    /**
     * On result 815, this screen passes 803 back and reloads the user saved through
     * saveUserWithConstants. It then resets the tags to that user's name alone, re-registers them
     * with JPush and finishes. Any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 815:
                setResult(803);

                tagSet.clear();
                user = AppPreferences.getInstance(getApplicationContext()).loadUserWithConstants();
                tagSet.add(user.getName());
                JPushInterface.setAliasAndTags(getApplicationContext(), null, tagSet, this);
                finish();
                break;
            default:
                break;
        }
    }

	/**
	 * onPause and onResume report this screen's session to MobclickAgent.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(LoginActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(LoginActivity.this);
	}

    /**
     * JPush calls this after setAliasAndTags. Code 0 is logged as success. Any other code is
     * logged and the same tagSet is sent again, so each later failure callback triggers another
     * attempt.
     */
    @Override
    public void gotResult(int code, String alias, Set tag) {
        switch(code){
            case 0 :
                String logs = "Set tag and alias success, alias = " + alias + "; tags = " + tag;
                Log.i(TAG,logs);
                break;
            default :
                logs = "Failed with errorCode = " + code+ " " + alias + "; tags = " + tag;
                Log.e(TAG, logs);
                JPushInterface.setAliasAndTags(getApplicationContext(),null, tagSet,this);
        }
    }
}
