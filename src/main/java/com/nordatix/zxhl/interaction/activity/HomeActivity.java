/*
 * Home tab screen. It builds a grid menu from the "home_menu" config string via
 * HomeItem.toHomeItems and maps each tapped HomeItem to the screen that shows it. Most items open
 * an activity; the web entries share WebActivity and name the chosen entry in the "webintent"
 * extra, while SMS only calls CommonUtils.requestSmsContent on the parent activity. The header
 * shows the app name with a login icon on the right, and the menu background changes when the
 * "homeview_bg" config value is "1".
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.ui.adapter.HomeMenuAdapter;
import com.nordatix.config.manager.ConfigManager;
import com.nordatix.framework.tab.BaseTabItemActivity;
import com.nordatix.util.CommonUtils;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.view.HomeGridView;

import java.util.List;

public class HomeActivity extends BaseTabItemActivity implements AdapterView.OnItemClickListener {
	
	private String TAG = HomeActivity.class.getSimpleName();
	private TextView titleView;
	private ImageView rightIcon;
	
	private HomeGridView menuGrid;
	private HomeMenuAdapter menuAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.c(this);
		
		setContentView(R.layout.menu_layout);
		initHeader();
		initMenu();
		applyBackground();
	}
	
	private void applyBackground() {
		String isUse = ConfigManager.getInstance(HomeActivity.this).getValue(
				"homeview_bg");
		// Only the exact string "1" swaps in home_menu_bg; any other value keeps the layout's own
		// background.
		if (isUse.equals("1")) {
			LinearLayout homeBg = (LinearLayout) findViewById(R.id.menu_bg);
			homeBg.setBackgroundResource(R.drawable.home_menu_bg);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The listener is set again on each resume; rightIcon is assigned in initHeader during
		// onCreate, which runs before the first onResume.
		rightIcon.setOnClickListener(new HomeCenterClickListener(this));
	}

	/**
	 * 初始化主菜单
	 */
	private void initMenu() {
		menuGrid = (HomeGridView) findViewById(R.id.gv_menu);
		// A cache color hint of 0 makes the grid's scrolling cache transparent.
		menuGrid.setCacheColorHint(0);
		String menuConfig = ConfigManager.getInstance(this).getConfig("home_menu");
		// The config string alone decides which menu items appear and in what order.
		List<HomeItem> items = HomeItem.toHomeItems(menuConfig);
		menuAdapter = new HomeMenuAdapter(getApplicationContext(), items);
		menuGrid.setAdapter(menuAdapter);
		menuGrid.setOnItemClickListener(this);
	}

	private void initHeader() {
		titleView = (TextView) findViewById(R.id.tv_header_title);
		rightIcon = (ImageView) findViewById(R.id.iv_header_right);
		titleView.setText(getString(R.string.app_name));
		
		ImageView headLeft = (ImageView) findViewById(R.id.iv_header_left);
		// INVISIBLE, unlike GONE, keeps the left slot's space in the layout.
		headLeft.setVisibility(View.INVISIBLE);
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(R.drawable.head_login);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The adapter item is cast straight to HomeItem, so the adapter must hold HomeItem values.
		HomeItem item = (HomeItem) parent.getItemAtPosition(position);
		Intent intent = null;

		switch (item) {
		case TAB_CONTACT:
			intent = new Intent(HomeActivity.this, ContactUsActivity.class);
			break;
		case TAB_NEWS:
			intent = new Intent(HomeActivity.this, CorporateDynamicActivity.class);
			break;
		case TAB_PRODUCT:
			intent = new Intent(this, ProductShowCateActivity.class);
			break;
		case TAB_CALLING:
			intent = new Intent(HomeActivity.this, CallActivity.class);
			break;
		case TAB_ORDER:
			intent = new Intent(HomeActivity.this, AppointMainActivity.class);
		    break;
		case SMS:
			// SMS starts no activity here: intent stays null, so the startActivity below is
			// skipped.
			CommonUtils.requestSmsContent(getParent());//发送短信
			break;
		case PUSH:
			intent = new Intent(HomeActivity.this, PushListActivity.class);//推送信息
		    break;
		case JOIN_US:
			intent = new Intent(HomeActivity.this, JoinUsActivity.class);
		    break;
        case WEB_OUTSIDE1:
    		// The extra is the item's name as a string, telling the shared WebActivity which entry
    		// was chosen.
    		intent = new Intent(this, WebActivity.class);//webview容器
    		intent.putExtra("webintent", "WEB_OUTSIDE1");
        	break;
        case WEB_OUTSIDE2:
    		intent = new Intent(this, WebActivity.class);
    		intent.putExtra("webintent", "WEB_OUTSIDE2");
        	break;
        case WEB_INSIDE1:
    		intent = new Intent(this, WebActivity.class);
    		intent.putExtra("webintent", "WEB_INSIDE1");
        	break;
        case WEB_INSIDE2:
    		intent = new Intent(this, WebActivity.class);
    		intent.putExtra("webintent", "WEB_INSIDE2");
        	break;	
        case WEB_INSIDE3:
    		intent = new Intent(this, WebActivity.class);
    		intent.putExtra("webintent", "WEB_INSIDE3");
        	break;
        case TEAMS:
        	intent = new Intent(this, TeamManagerActivity.class);
        	break;
        case MYMESSAGE:
        	intent = new Intent(this, ReplyActivity.class);
        	break;
        case SELLER:
        	intent = new Intent(this, SellerListActivity.class);
        	break;
        case COMPANY_INTRODUCE:
        	intent = new Intent(this, CompanyIntroduceActivity.class);
        	// COMPANY_INTRODUCE and CULTURE share one target; the HomeItem value goes in as a
        	// Serializable "show_flag" extra to tell them apart.
        	intent.putExtra("show_flag", HomeItem.COMPANY_INTRODUCE);
        	break;
        case CULTURE:
        	intent = new Intent(this, CompanyIntroduceActivity.class);
        	intent.putExtra("show_flag", HomeItem.CULTURE);
        	break;
        case ORGANIZATION:
        	intent = new Intent(this, OrganizationActivity.class);
        	break;
        case STAFFPRE:
        	intent = new Intent(this, ImageGroupActivity.class);
        	// As with the company screens, the enum value in "helder_title" separates STAFFPRE
        	// from DEVELOPMENT on the shared ImageGroupActivity.
        	intent.putExtra("helder_title", HomeItem.STAFFPRE);
        	break;
        case DEVELOPMENT:
        	intent = new Intent(this, ImageGroupActivity.class);
        	intent.putExtra("helder_title", HomeItem.DEVELOPMENT);
        	break;
        // Any item without a case here leaves intent null, so nothing is started.
        default:
        	break;
		}

		if (intent != null) startActivity(intent);
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false for every result, so this tab handles none itself.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
