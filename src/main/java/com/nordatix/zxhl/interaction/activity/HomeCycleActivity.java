/*
 * Home tab screen that presents the stored menu entries as a satellite menu instead of a grid.
 * setupMenu reads the "home_menu" setting, turns each HomeItem into a SatelliteMenuItem keyed by
 * its drawable id, and registers this activity as the click listener. eventOccured receives that
 * drawable id and starts the matching screen. The SMS entry is the exception: it requests contact
 * SMS data over the network instead. Analytics session calls bracket the foreground time in
 * onResume and onPause, and onResume also re-registers the header button listener.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ext.SatelliteMenu;
import android.view.ext.SatelliteMenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.config.manager.ConfigManager;
import com.nordatix.framework.tab.BaseTabItemActivity;
import com.nordatix.util.NetworkUtil;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class HomeCycleActivity extends BaseTabItemActivity implements
		SatelliteMenu.SateliteClickedListener {

	private String TAG = HomeCycleActivity.class.getSimpleName();

	private ImageView rightButton;

	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MobclickAgent.c(this);

		setContentView(R.layout.activity_home_cycle);

		setupHeader();
		setupMenu();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Paired with the MobclickAgent.onPause call in onPause; the two bracket the time this
		// screen is in the foreground.
		MobclickAgent.onResume(this);

		// Re-registered on each resume, replacing the earlier listener; rightButton comes from
		// setupHeader, which onCreate runs first.
		rightButton.setOnClickListener(new HomeCycleCenterClickListener(this));
	}

	// 功能菜单设置
	private void setupMenu() {

		ConfigManager manager = ConfigManager.getInstance(this);
		String homeMenu = manager.getString("home_menu");
		List items = HomeItem.toHomeItems(homeMenu);

		List<SatelliteMenuItem> menuItems = new ArrayList<SatelliteMenuItem>();
		SatelliteMenu menu = (SatelliteMenu) findViewById(R.id.menu);

		// The raw List from toHomeItems is cast on the assumption that it holds only HomeItem
		// values; any other element makes the loop throw ClassCastException.
		for (HomeItem item : (List<HomeItem>) items) {

			// The item id, a drawable resource id, is passed as both constructor arguments, and
			// eventOccured switches on drawable ids, so this value is what identifies the tapped
			// entry later.
			menuItems.add(new SatelliteMenuItem(item.getItemId(), item.getItemId()));
		}

		menu.addItems(menuItems);
		menu.setOnItemClickedListener(this);
	}

	// 头标题设置
	private void setupHeader() {
		titleText = (TextView) findViewById(R.id.tv_header_title);
		rightButton = (ImageView) findViewById(R.id.iv_header_right);

		titleText.setText(getString(R.string.app_name));
		ImageView headerLeft = (ImageView) findViewById(R.id.iv_header_left);
		headerLeft.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(R.drawable.head_login);
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {

		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Fetches the SMS content from the contact SMS URL; the result goes to a HomeCycleSmsCallback
	 * that holds this activity, and no screen is started here.
	 */
	private void shareSms() {
		NetworkUtil.getData(ApiUrls.contactSmsUrl(),
				new HomeCycleSmsCallback(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Dispatches on the drawable id of the tapped menu entry; ids with no case fall to default and
	 * start nothing.
	 */
	@Override
	public void eventOccured(int imageResourceId) {
		Intent intent = null;

		switch (imageResourceId) {
		case R.drawable.home_company_profile:
			intent = new Intent(this, CompanyIntroduceActivity.class);
			intent.putExtra("show_flag", HomeItem.COMPANY_INTRODUCE);
			break;
		case R.drawable.home_corporate_culture:
			intent = new Intent(this, CompanyIntroduceActivity.class);
			intent.putExtra("show_flag", HomeItem.CULTURE);
			break;
		case R.drawable.home_embranchment:
			intent = new Intent(this, OrganizationActivity.class);
			break;
		case R.drawable.home_manage_team:
			intent = new Intent(this, TeamManagerActivity.class);
			break;
		case R.drawable.home_enterprise_recruitment:
			intent = new Intent(this, JoinUsActivity.class);
			break;
		case R.drawable.home_sharesms:
			// Only the SMS entry does its work without an intent, so intent stays null and the
			// check below starts nothing.
			shareSms();
			break;
		case R.drawable.home_push_the_list:
			intent = new Intent(this, PushListActivity.class);
			break;
		case R.drawable.home_phone:
			intent = new Intent(this, CallActivity.class);
			break;
		case R.drawable.home_navigation:
			intent = new Intent(this, ContactUsActivity.class);
			break;
		case R.drawable.home_my_message:
			intent = new Intent(this, ReplyActivity.class);
			break;
		case R.drawable.home_development_history:
			intent = new Intent(this, ImageGroupActivity.class);
			intent.putExtra("helder_title", HomeItem.DEVELOPMENT);
			break;
		case R.drawable.home_staff_presence:
			intent = new Intent(this, ImageGroupActivity.class);
			intent.putExtra("helder_title", HomeItem.STAFFPRE);
			break;
		case R.drawable.home_product_display:
			intent = new Intent(this, ProductShowCateActivity.class);
			break;
		case R.drawable.home_news:
			intent = new Intent(this, CorporateDynamicActivity.class);
			break;
		case R.drawable.home_my_order:
			intent = new Intent(this, AppointMainActivity.class);
			break;
		case R.drawable.home_sales: {
			intent = new Intent(this, SelectSubActivity.class);
			intent.putExtra("isToSeller", true);
		}
			break;
		case R.drawable.home_insideweb1: {
			intent = new Intent(this, WebActivity.class);
			intent.putExtra("webintent", "WEB_INSIDE1");
		}
			break;
		case R.drawable.home_insideweb2:
			intent = new Intent(this, WebActivity.class);
			intent.putExtra("webintent", "WEB_INSIDE2");
			break;
		case R.drawable.home_insideweb3:
			intent = new Intent(this, WebActivity.class);
			intent.putExtra("webintent", "WEB_INSIDE3");
			break;
		case R.drawable.home_outsideweb1: {
			intent = new Intent(this, WebActivity.class);
			intent.putExtra("webintent", "WEB_OUTSIDE1");
		}
			break;
		case R.drawable.home_outsideweb2:
			intent = new Intent(this, WebActivity.class);
			intent.putExtra("webintent", "WEB_OUTSIDE2");
			break;

		default:
			break;
		}

		if (intent != null) {
			startActivity(intent);
		}

	}

}
