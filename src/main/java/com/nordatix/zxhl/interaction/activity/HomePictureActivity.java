/*
 * Home tab screen with a swipeable banner of remote images above nine fixed menu slots from
 * home_layout1. onCreate binds the views first, then requests banner data through
 * loadDataListInGroup with a HomePictureLoadCallback, then fills the slots from the stored
 * "home_menu" setting. Each slot's layout takes its entry's drawable id as its view id, and each
 * banner page gets id 273. A single onClick can therefore switch on the view id, either opening
 * the current banner's web URL or starting a menu screen.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.ui.adapter.BannerPagerAdapter;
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

public class HomePictureActivity extends BaseTabItemActivity implements
		View.OnClickListener {
	String TAG = HomePictureActivity.class.getSimpleName();

	/**
	 * HomeBanner entries read by index in setupBannerPager and in onClick's 273 case, so they must
	 * be filled before either of those runs.
	 */
	ArrayList homeBanners = new ArrayList();

	/**
	 * Index of the banner that the 273 case opens; it starts at 0 and is also the page the pager
	 * shows first.
	 */
	int currentIndex = 0;

	/**
	 * Grows by one BannerInfo per banner on every setupBannerPager call and is never cleared.
	 */
	protected ArrayList bannerInfos = new ArrayList();

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private ImageView rightButton;

	private TextView titleText;

	private FrameLayout pictureFrame;
	private ViewPager picturePager;
	private List imageUrls;
	private int bannerCount;
	private BannerInfo[] banners;

	/**
	 * Three parallel arrays indexed by slot 0 to 8, in which slot i's layout, icon and text all
	 * describe the same menu entry.
	 */
	private RelativeLayout[] menuItemLayouts = new RelativeLayout[9];
	private TextView[] menuItemTexts = new TextView[9];
	private ImageView[] menuItemIcons = new ImageView[9];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_layout1);

		setupHeader();
		// setupViews must run first, because setupBannerPager uses picturePager and setupMenu
		// writes into the three slot arrays, and setupViews fills all of them.
		setupViews();
		setupBanners();
		setupMenu();
	}

	private void setupViews() {
		picturePager = (ViewPager) findViewById(R.id.picture_pager);
		menuItemLayouts[0] = (RelativeLayout) findViewById(R.id.home_item1);
		menuItemLayouts[1] = (RelativeLayout) findViewById(R.id.home_item2);
		menuItemLayouts[2] = (RelativeLayout) findViewById(R.id.home_item3);
		menuItemLayouts[3] = (RelativeLayout) findViewById(R.id.home_item4);
		menuItemLayouts[4] = (RelativeLayout) findViewById(R.id.home_item5);
		menuItemLayouts[5] = (RelativeLayout) findViewById(R.id.home_item6);
		menuItemLayouts[6] = (RelativeLayout) findViewById(R.id.home_item7);
		menuItemLayouts[7] = (RelativeLayout) findViewById(R.id.home_item8);
		menuItemLayouts[8] = (RelativeLayout) findViewById(R.id.home_item9);

		menuItemIcons[0] = (ImageView) findViewById(R.id.home_img1);
		menuItemIcons[1] = (ImageView) findViewById(R.id.home_img2);
		menuItemIcons[2] = (ImageView) findViewById(R.id.home_img3);
		menuItemIcons[3] = (ImageView) findViewById(R.id.home_img4);
		menuItemIcons[4] = (ImageView) findViewById(R.id.home_img5);
		menuItemIcons[5] = (ImageView) findViewById(R.id.home_img6);
		menuItemIcons[6] = (ImageView) findViewById(R.id.home_img7);
		menuItemIcons[7] = (ImageView) findViewById(R.id.home_img8);
		menuItemIcons[8] = (ImageView) findViewById(R.id.home_img9);

		menuItemTexts[0] = (TextView) findViewById(R.id.home_text1);
		menuItemTexts[1] = (TextView) findViewById(R.id.home_text2);
		menuItemTexts[2] = (TextView) findViewById(R.id.home_text3);
		menuItemTexts[3] = (TextView) findViewById(R.id.home_text4);
		menuItemTexts[4] = (TextView) findViewById(R.id.home_text5);
		menuItemTexts[5] = (TextView) findViewById(R.id.home_text6);
		menuItemTexts[6] = (TextView) findViewById(R.id.home_text7);
		menuItemTexts[7] = (TextView) findViewById(R.id.home_text8);
		menuItemTexts[8] = (TextView) findViewById(R.id.home_text9);

		pictureFrame = (FrameLayout) findViewById(R.id.picture_frame);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pictureFrame
				.getLayoutParams();
		// The picture frame is half the screen width tall, e.g. a 720 px wide screen gives 360 px.
		params.height = ScreenMetrics.screenWidth / 2;
		pictureFrame.setLayoutParams(params);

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

	private void setupBanners() {
		// Requests the banner list with null parameters, giving the callback this activity and
		// passing the picture frame as the view group argument.
		loadDataListInGroup(ApiUrls.powerpointUrl(), null,
				new HomePictureLoadCallback(this),
				(ViewGroup) findViewById(R.id.picture_frame));
	}

	/**
	 * Turns each HomeBanner into a BannerInfo and a centre-cropped ImageView page; for an empty
	 * homeBanners both loops do nothing and the adapter gets no pages.
	 */
	final void setupBannerPager() {

		imageUrls = new ArrayList();
		bannerCount = homeBanners.size();
		banners = new BannerInfo[bannerCount];

		for (int i = 0; i < bannerCount; i++) {
			String imageUrl = ((HomeBanner) homeBanners.get(i)).getImgUrl();
			imageUrls.add(imageUrl);
			banners[i] = new BannerInfo((String) imageUrls.get(i),
					(String) imageUrls.get(i));
			bannerInfos.add(banners[i]);
		}

		ArrayList bannerViews = new ArrayList();
		// All page images share this one LayoutParams object, so each of them matches the pager's
		// width and height.
		android.support.v4.view.ViewPager.LayoutParams params = new android.support.v4.view.ViewPager.LayoutParams();
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		for (int i = 0; i < bannerCount; i++) {
			ImageView image = new ImageView(this);
			image.setLayoutParams(params);
			image.setAdjustViewBounds(false);
			// 273 is the id that onClick's first case matches, so a tap on any page opens the
			// banner at currentIndex rather than looking up which page was tapped.
			image.setId(273);
			image.setOnClickListener(this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);

			bannerViews.add(image);
			imageLoader.displayImage((String) imageUrls.get(i), image,
					ImageDisplayConfig.iconOptions, ImageDisplayConfig.fadeInListener);
		}

		picturePager.setAdapter(new BannerPagerAdapter(bannerViews));
		// The pager is registered too; its own view id decides which case in onClick, if any,
		// handles a tap on it.
		picturePager.setOnClickListener(this);

		picturePager.setCurrentItem(currentIndex);
		HomeIconPageIndicator pictureIndicator = (HomeIconPageIndicator) this
				.findViewById(R.id.picture_indicator);
		pictureIndicator.setViewPager(picturePager);
		// Page changes reach a HomePicturePageListener that holds this activity, registered
		// through the indicator rather than directly on the pager.
		pictureIndicator.setOnPageChangeListener(new HomePicturePageListener(
				this));
	}

	/**
	 * Fills exactly nine slots with items 0 to 8 in stored order; a list shorter than nine throws
	 * IndexOutOfBoundsException, and entries past the ninth are not shown.
	 */
	private void setupMenu() {
		ConfigManager manager = ConfigManager.getInstance(this);
		String homeMenu = manager.getString("home_menu");
		List items = HomeItem.toHomeItems(homeMenu);

		for (int i = 0; i < 9; i++) {
			// getItemId is a drawable resource id: it sets the slot's icon here and becomes the
			// layout's view id a few lines below.
			menuItemIcons[i].setImageResource(((HomeItem) items.get(i))
					.getItemId());
			menuItemTexts[i].setText(((HomeItem) items.get(i)).getItemName());
			// the drawable id doubles as the view id so onClick can dispatch on it
			menuItemLayouts[i].setId(((HomeItem) items.get(i)).getItemId());
			menuItemLayouts[i].setOnClickListener(this);

			// Icon height is a quarter of the screen width minus 4 px, e.g. 720/4 - 4 = 176 px;
			// the existing layout params are changed in place without a setLayoutParams call.
			menuItemIcons[i].getLayoutParams().height = ScreenMetrics.screenWidth / 4 - 4;
		}

	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {

		return false;
	}

	/**
	 * Dispatches on the clicked view's id: 273 for banner pages, otherwise the drawable id that
	 * setupMenu assigned to a slot; ids with no case start nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case 273:
			intent = new Intent(this, ContactWebActivity.class);
			// Uses currentIndex, not the tapped page; with no banners loaded, get throws
			// IndexOutOfBoundsException.
			intent.putExtra("url",
					((HomeBanner) homeBanners.get(currentIndex)).getWebUrl());
			intent.putExtra("title", "");
			break;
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
			// The SMS entry hands off to CommonUtils with the parent activity and leaves intent
			// null, so nothing is started after the switch.
			CommonUtils.requestSmsContent(getParent());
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

	@Override
	protected void onResume() {
		super.onResume();

		// Re-registered on every resume, replacing the earlier listener; setupHeader has already
		// assigned rightButton during onCreate.
		rightButton.setOnClickListener(new HomePictureCenterClickListener(this));
	}
}
