/*
 * Lists the user's reservations. onCreate stores the push extra and the login state, loads the
 * stored user, and calls loadOrders, which posts the user id to the order list URL with
 * AppointMyCallback handling the reply. A logged-in session with no stored user gets an error
 * toast and LoginActivity for a result. The header back button opens the main activity when the
 * screen came from a push, and otherwise acts as Back.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.util.AppPreferences;
import com.nordatix.util.CommonUtils;
import com.nordatix.zxhl.interaction.data.User;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * My reservations Activity
 * 
 */
public class AppointMyActivity extends BaseHeaderActivity {//我的预约
	private boolean loggedIn;
	private User user;
	ListView listView;
	ArrayList orderItems;
	private String pushSource;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_us);
		pushSource = getIntent().getStringExtra("push");//推送来源
		loggedIn = CommonUtils.requireLoginResult(this);//判断用户是否已经登陆
		// The user is loaded even when not logged in; loadOrders checks both flags.
		user = AppPreferences.getInstance(this).loadUserWithConstants();//用户的信息
		setHeaderText(0, "我的预约", 0);
		listView = (ListView) findViewById(R.id.list_jobs);
		loadOrders();// 加载接口数据
	}

	/**
	 * 加载数据接口
	 */
	private void loadOrders() {
		// When not logged in, nothing is requested and no login screen is opened from here.
		if (loggedIn) {
			if (user != null) {

				List params = new ArrayList();

				params.add(new BasicNameValuePair("user_id", user.getId()));
				loadDataList(ApiUrls.orderListUrl(), params, new AppointMyCallback(this));
			} else {
				Toast.makeText(this, getString(R.string.vip_error), Toast.LENGTH_SHORT).show();
				Intent i = new Intent(this, LoginActivity.class);
				// onActivityResult switches on resultCode alone and never checks request code 804.
				startActivityForResult(i, 804);
			}
		}
	}

	@Override
	protected void onHeaderLeftClick(View leftButton) {
		// Calling equals on the constant handles a missing push extra: null falls through to
		// onBackPressed.
		if ("apponint_push".equals(pushSource)) {
			CommonUtils.openMainActivity(this);
		} else {
			onBackPressed();
		}
	}

	@Override
	protected void onHeaderRightClick(View rightButton) {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Result codes 803, 819 and 821 each mark the user logged in, reload the stored user and
		// rerun loadOrders. If the reload still finds no user, the login screen opens again. Any
		// other code, including a cancelled login, finishes the screen only when no user is
		// stored.
		switch (resultCode) {
		case 803: {
			loggedIn = true;
			user = AppPreferences.getInstance(getApplicationContext()).loadUserWithConstants();
			loadOrders();// The data interface
		}
			break;
		case 819: {
			loggedIn = true;
			user = AppPreferences.getInstance(getApplicationContext()).loadUserWithConstants();
			loadOrders();// The data interface
		}
			break;

		case 821: {
			loggedIn = true;
			user = AppPreferences.getInstance(getApplicationContext()).loadUserWithConstants();
			loadOrders();// The data interface
		}
			break;
		default:
			if (user == null) {
				finish();
			}
		}
	}

}
