/*
 * Home tab screen that shows a header, a grid of menu entries read from the stored "home_menu"
 * setting, and a swipeable banner of remote images above the grid. onCreate sets up the header and
 * grid and finds the pager. It then requests banner data from the slideshow URL through
 * loadDataListInGroup with a HomeBannerLoadCallback. setupBannerPager turns the HomeBanner entries
 * in homeBanners into pager pages and binds the page indicator with a HomeBannerPageListener. Taps
 * on grid entries start screens chosen by HomeItem, and taps on banner pages open the web URL of
 * the banner at currentIndex.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.ui.adapter.BannerPagerAdapter;
import com.nordatix.ui.adapter.HomeMenuAdapter;
import com.nordatix.config.manager.ConfigManager;
import com.nordatix.framework.tab.BaseTabItemActivity;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.ImageDisplayConfig;
import com.nordatix.util.ScreenMetrics;
import com.nordatix.zxhl.interaction.banner.BannerInfo;
import com.nordatix.zxhl.interaction.data.HomeBanner;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.util.ApiUrls;
import com.nordatix.zxhl.interaction.viewpagerindicator.HomeIconPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerActivity extends BaseTabItemActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	String TAG = HomeBannerActivity.class.getSimpleName();

	/**
	 * Raw list of HomeBanner entries that setupBannerPager and onClick both read by index, so it
	 * must hold the data before either of them runs.
	 */
	ArrayList homeBanners = new ArrayList();

	/**
	 * Index of the banner that onClick opens, and the page setupBannerPager selects first; it
	 * starts at the first banner.
	 */
	int currentIndex = 0;

	/**
	 * Gets one BannerInfo per banner on every setupBannerPager call and is never cleared, so a
	 * second call appends a second full set.
	 */
	protected ArrayList bannerInfos = new ArrayList();

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private HomeMenuAdapter menuAdapter;

	private ImageView rightButton;

	private TextView titleText;

	private ViewPager bannerPager;
	private GridView menuGrid;

	private FrameLayout bannerFrame;
	private List imageUrls;
	private int bannerCount;
	private BannerInfo[] banners;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_layout);

		// setupMenu must run before the banner load because it assigns bannerPager, which
		// setupBannerPager dereferences.
		setupHeader();
		setupMenu();
		loadBanners();
	}

	private void loadBanners() {
		// Requests the banner list with null parameters, giving the callback a reference to this
		// activity and passing the banner frame as the view group argument.
		loadDataListInGroup(ApiUrls.powerpointUrl(), null,
				new HomeBannerLoadCallback(this),
				(ViewGroup) findViewById(R.id.home_banner_frame));
	}

	/**
	 * Builds the pager pages from homeBanners; for an empty list both loops do nothing and the
	 * adapter gets no pages.
	 */
	final void setupBannerPager() {

		imageUrls = new ArrayList();
		bannerCount = homeBanners.size();
		banners = new BannerInfo[bannerCount];

		for (int i = 0; i < bannerCount; i++) {
			String imageUrl = ((HomeBanner) homeBanners.get(i)).getImgUrl();
			imageUrls.add(imageUrl);
			// Each BannerInfo gets the same image URL for both constructor arguments.
			banners[i] = new BannerInfo((String) imageUrls.get(i),
					(String) imageUrls.get(i));
			bannerInfos.add(banners[i]);
		}

		ArrayList bannerViews = new ArrayList();
		// All page images share this one LayoutParams instance, so every page fills the pager in
		// both directions.
		android.support.v4.view.ViewPager.LayoutParams params = new android.support.v4.view.ViewPager.LayoutParams();
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		for (int i = 0; i < bannerCount; i++) {
			ImageView image = new ImageView(this);
			image.setLayoutParams(params);
			image.setAdjustViewBounds(false);
			// Every page carries the same id 273, and nothing here reads it, since onClick ignores
			// which view was tapped.
			image.setId(273);
			image.setOnClickListener(this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);

			bannerViews.add(image);
			// Images load through the shared ImageLoader with the icon display options and a
			// fade-in listener, so a page may appear empty until its image arrives.
			imageLoader.displayImage((String) imageUrls.get(i), image,
					ImageDisplayConfig.iconOptions, ImageDisplayConfig.fadeInListener);
		}

		bannerPager.setAdapter(new BannerPagerAdapter(bannerViews));
		// The pager itself also reports clicks to onClick, so a tap on the pager or on any page
		// leads to the same banner link.
		bannerPager.setOnClickListener(this);

		bannerPager.setCurrentItem(currentIndex);
		HomeIconPageIndicator bannerIndicator = (HomeIconPageIndicator) this
				.findViewById(R.id.banner_indicator);
		bannerIndicator.setViewPager(bannerPager);
		// Page changes are observed through the indicator rather than the pager, via a listener
		// that holds this activity.
		bannerIndicator.setOnPageChangeListener(new HomeBannerPageListener(this));
	}

	// 功能菜单设置
	private void setupMenu() {
		bannerPager = (ViewPager) findViewById(R.id.banner_pager);

		menuGrid = (GridView) findViewById(R.id.banner_menu);

		bannerFrame = (FrameLayout) findViewById(R.id.home_banner_frame);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerFrame
				.getLayoutParams();
		// Height is 19/32 of the screen width in integer math, e.g. a 720 px wide screen gives
		// 720*19/32 = 427 px (427.5 truncated).
		params.height = ScreenMetrics.screenWidth * 19 / 32;
		bannerFrame.setLayoutParams(params);

		menuGrid.setCacheColorHint(0);
		ConfigManager manager = ConfigManager.getInstance(this);
		String homeMenu = manager.getString("home_menu");
		// The menu's entries and their order come entirely from the stored "home_menu" string as
		// parsed by HomeItem.toHomeItems.
		List items = HomeItem.toHomeItems(homeMenu);
		menuAdapter = new HomeMenuAdapter(getApplicationContext(), items);
		menuGrid.setAdapter(menuAdapter);
		menuGrid.setOnItemClickListener(this);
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

	/**
	 * Maps the tapped HomeItem to a target screen. CompanyIntroduceActivity and ImageGroupActivity
	 * get an extra that picks which content they show, and the web entries pass a "webintent" key
	 * that names the entry.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		Intent intent = null;

		HomeItem item = (HomeItem) parent.getItemAtPosition(position);
		switch (item) {
		case COMPANY_INTRODUCE:
			intent = new Intent(this, CompanyIntroduceActivity.class);
			intent.putExtra("show_flag", HomeItem.COMPANY_INTRODUCE);
			break;
		case CULTURE:
			intent = new Intent(this, CompanyIntroduceActivity.class);
			intent.putExtra("show_flag", HomeItem.CULTURE);
			break;
		case ORGANIZATION:
			intent = new Intent(this, OrganizationActivity.class);
			break;
		case TEAMS:
			intent = new Intent(this, TeamManagerActivity.class);
			break;
		case JOIN_US:
			intent = new Intent(this, JoinUsActivity.class);
			break;
		case SMS:
			// The SMS entry starts nothing here; it hands off to CommonUtils with the parent
			// activity and leaves intent null.
			CommonUtils.requestSmsContent(getParent());
			break;
		case PUSH:
			intent = new Intent(this, PushListActivity.class);
			break;
		case TAB_CONTACT:
			intent = new Intent(this, ContactUsActivity.class);
			break;
		case MYMESSAGE:
			intent = new Intent(this, ReplyActivity.class);
			break;
		case DEVELOPMENT:
			intent = new Intent(this, ImageGroupActivity.class);
			intent.putExtra("helder_title", HomeItem.DEVELOPMENT);
			break;

		case STAFFPRE:
			intent = new Intent(this, ImageGroupActivity.class);
			intent.putExtra("helder_title", HomeItem.STAFFPRE);
			break;

		case TAB_CALLING:
			intent = new Intent(this, CallActivity.class);
			break;
		case TAB_PRODUCT:
			intent = new Intent(this, ProductShowCateActivity.class);
			break;
		case TAB_NEWS:
			intent = new Intent(this, CorporateDynamicActivity.class);
			break;
		case TAB_ORDER:
			intent = new Intent(this, AppointMainActivity.class);
			break;
		case SELLER: {
			intent = new Intent(this, SelectSubActivity.class);
			intent.putExtra("isToSeller", true);
		}
			break;

		case WEB_INSIDE1: {
			intent = new Intent(this, WebActivity.class);
			intent.putExtra("webintent", "WEB_INSIDE1");
		}
			break;
		case WEB_INSIDE2:
			intent = new Intent(this, WebActivity.class);
			intent.putExtra("webintent", "WEB_INSIDE2");
			break;
		case WEB_INSIDE3:
			intent = new Intent(this, WebActivity.class);
			intent.putExtra("webintent", "WEB_INSIDE3");
			break;
		case WEB_OUTSIDE1: {
			intent = new Intent(this, WebActivity.class);
			intent.putExtra("webintent", "WEB_OUTSIDE1");
		}
			break;
		case WEB_OUTSIDE2: {
			intent = new Intent(this, WebActivity.class);
			intent.putExtra("webintent", "WEB_OUTSIDE2");
		}
			break;

		}

		// Entries with no case, and the SMS entry, leave intent null and end here without starting
		// anything.
		if (intent == null) {
			return;
		}

		this.startActivity(intent);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The header button listener is set again on every resume, replacing the previous one;
		// setupHeader has already assigned rightButton during onCreate.
		rightButton.setOnClickListener(new HomeBannerCenterClickListener(this));
	}

	/**
	 * Ignores the clicked view and opens the banner at currentIndex in ContactWebActivity with an
	 * empty title; if homeBanners is still empty, get throws IndexOutOfBoundsException.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, ContactWebActivity.class);
		intent.putExtra("url", ((HomeBanner) homeBanners.get(currentIndex))
				.getWebUrl());
		intent.putExtra("title", "");
		startActivity(intent);
	}

}
