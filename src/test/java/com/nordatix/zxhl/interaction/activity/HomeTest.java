/*
 * Checks where each home entry leads across the home templates picked by config, along with the
 * user centre, push messages and the web entry screen. home applies config values, builds the main
 * frame and drains the started-activity queue. Tests then click entries and compare nextStarted, a
 * text summary of the next started intent, with TARGETS indexed by HomeItem ordinal. Backend data
 * and tables are edited before screens load, and backend.stop drives the error paths.
 */
package com.nordatix.zxhl.interaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ext.SatelliteMenu;
import android.view.ext.SatelliteMenuItem;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.nordatix.host.AppHost;
import com.nordatix.scale.resource.ResourceType;
import com.nordatix.util.AppPreferences;
import com.nordatix.zxhl.interaction.activity.tab.MPlusFrameActivityGroup;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.data.User;
import com.sunny.vQtrBZhVKxyH.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The four home pages of the home tab (menu entries, SMS share, banner link), the user centre, push
 * messages and the web container of the web entries. */
public class HomeTest extends AppHost.Case {
	/** What each HomeItem opens, in HomeItem order. */
	private static final String[] TARGETS = { "CompanyIntroduceActivity show_flag=COMPANY_INTRODUCE",
			"CompanyIntroduceActivity show_flag=CULTURE", "OrganizationActivity", "TeamManagerActivity",
			"JoinUsActivity", "android.intent.action.SENDTO smsto: sms_body=我正在使用企业客户端，产品、资讯、预约一手掌握，推荐你也来试试！",
			"PushListActivity", "CallActivity", "ContactUsActivity", "ReplyActivity",
			"ImageGroupActivity helder_title=DEVELOPMENT", "ImageGroupActivity helder_title=STAFFPRE",
			"ProductShowCateActivity", "CorporateDynamicActivity", "AppointMainActivity",
			"SelectSubActivity isToSeller=true", "WebActivity webintent=WEB_INSIDE1", "WebActivity webintent=WEB_INSIDE2",
			"WebActivity webintent=WEB_INSIDE3", "WebActivity webintent=WEB_OUTSIDE1", "WebActivity webintent=WEB_OUTSIDE2" };

	/** The main frame with the given config values (null removes one); returns the home tab's page. */
	public static Activity home(String... config) throws Exception {
		// Config is applied before the frame is built so that the template and menu are taken from
		// it.
		AppHost.config(config);
		MPlusFrameActivityGroup frame = AppHost.frame();
		// Drains every intent started while the frame came up, so later nextStarted calls see only
		// what the test's own clicks start.
		while (nextStarted() != null) {
		}
		return AppHost.screen(frame);
	}

	/** The activity the app asked for last, as "Class key=value ..." (or "action data ..."); null when none. */
	public static String nextStarted() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		// An explicit intent prints its class name after the last dot; an implicit one prints
		// action and data, e.g. the SMS entry gives android.intent.action.SENDTO smsto: followed
		// by its sms_body.
		StringBuilder s = new StringBuilder(intent.getComponent() != null
				? intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
				: intent.getAction() + " " + intent.getData());
		if (intent.getExtras() != null) {
			// Keys are sorted through a TreeSet so the text does not depend on Bundle order; each
			// extra prints as key=value using its toString.
			for (String key : new TreeSet<String>(intent.getExtras().keySet())) {
				s.append(' ').append(key).append('=').append(intent.getExtras().get(key));
			}
		}
		return s.toString();
	}

	private static void assertOpens(HomeItem item) throws Exception {
		// The SMS entry waits for its text from the backend, so it gets 500 ms of looper time; the
		// other entries start at once.
		AppHost.settle(item == HomeItem.SMS ? 500 : 0);
		// TARGETS is read by HomeItem ordinal, so adding or reordering HomeItem constants needs
		// the same change in TARGETS.
		assertEquals(item.name(), TARGETS[item.ordinal()], nextStarted());
	}

	@Test
	public void bannerHomeEntriesSmsIconAndBannerOpenTheirScreens() throws Exception {
		Activity page = home();
		assertTrue(page instanceof HomeBannerActivity);
		AdapterView<?> grid = (AdapterView<?>) page.findViewById(R.id.banner_menu);
		// The banner home's menu shows 12 entries; each click must start that item's target.
		assertEquals(12, grid.getCount());
		for (int i = 0; i < grid.getCount(); i++) {
			grid.performItemClick(null, i, i);
			assertOpens((HomeItem) grid.getItemAtPosition(i));
		}

		// Removing content from the sms_share data makes the SMS entry, position 10, toast that
		// there is nothing to share.
		ReflectionHelpers.<Map<String, Map<String, Object>>>getField(backend, "data").get("sms_share").remove("content");
		grid.performItemClick(null, 10, 10);
		AppHost.settle(500);
		assertEquals("暂无分享内容", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.iv_header_right).performClick();
		assertEquals("CenterActivity", nextStarted());

		ViewPager pager = (ViewPager) page.findViewById(R.id.banner_pager);
		assertEquals(2, pager.getAdapter().getCount());
		// Clicking the pager on page 1 opens the second banner in ContactWebActivity with an empty
		// title; the URL is the base URL cut at /index, followed by /files/banner2.html.
		pager.setCurrentItem(1);
		pager.performClick();
		assertEquals("ContactWebActivity title= url=" + backend.baseUrl().replaceAll("/index.*", "") + "/files/banner2.html",
				nextStarted());
	}

	@Test
	public void gridCycleAndPictureHomesOpenTheSameScreens() throws Exception {
		// templateid 0 with home_menu removed gives the grid home, which lists every HomeItem.
		Activity grid = home("templateid", "0", "home_menu", null);
		assertTrue(grid instanceof HomeActivity);
		AdapterView<?> menu = (AdapterView<?>) grid.findViewById(R.id.gv_menu);
		assertEquals(HomeItem.values().length, menu.getCount());
		for (int i = 0; i < menu.getCount(); i++) {
			menu.performItemClick(null, i, i);
			// On the grid page the seller entry goes straight to SellerListActivity instead of its
			// TARGETS entry.
			if (HomeItem.values()[i] == HomeItem.SELLER) {
				assertEquals("the grid page lists all sellers at once", "SellerListActivity", nextStarted());
			} else {
				assertOpens(HomeItem.values()[i]);
			}
		}

		Activity cycle = home("templateid", "1");
		assertTrue(cycle instanceof HomeCycleActivity);
		ViewGroup satellite = (SatelliteMenu) cycle.findViewById(R.id.menu);
		// Only children tagged with a SatelliteMenuItem are entries; n counts them so the nth
		// entry is matched to the nth HomeItem.
		for (int i = 0, n = 0; i < satellite.getChildCount(); i++) {
			if (satellite.getChildAt(i).getTag() instanceof SatelliteMenuItem) {
				satellite.getChildAt(i).performClick();
				assertOpens(HomeItem.values()[n++]);
			}
		}

		// templateid 3 with a home_menu list gives the picture home, which shows only the listed
		// items: the seller label is there and the introduction label is not.
		Activity picture = home("templateid", "3", "home_menu",
				"SELLER,PUSH,SMS,TEAMS,JOIN_US,CULTURE,ORGANIZATION,STAFFPRE,DEVELOPMENT,COMPANY_INTRODUCE");
		assertTrue(picture instanceof HomePictureActivity);
		picture.findViewById(HomeItem.SELLER.getItemId()).performClick();
		assertOpens(HomeItem.SELLER);
		List<String> texts = AppHost.texts(picture);
		assertTrue(texts.toString(), texts.contains("经销商") && !texts.contains("公司简介"));
		ViewPager pager = (ViewPager) picture.findViewById(R.id.picture_pager);
		pager.setCurrentItem(1);
		pager.findViewById(273).performClick();
		assertTrue(nextStarted().endsWith("/files/banner2.html"));
	}

	private static Activity center() throws Exception {
		// Opens the centre from the banner home's right header button.
		home().findViewById(R.id.iv_header_right).performClick();
		return AppHost.launchNext();
	}

	@Test
	public void centerWithoutUserAsksLoginAndCancelCloses() throws Exception {
		Activity center = center();
		assertEquals(center.getString(R.string.vip_error), ShadowToast.getTextOfLatestToast());
		ShadowActivity.IntentForResult login = shadowOf(center).getNextStartedActivityForResult();
		assertEquals(804, login.requestCode);
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// A result of 803 leaves the centre open, while a cancel closes it.
		shadowOf(center).receiveResult(login.intent, 803, null);
		assertFalse(center.isFinishing());
		shadowOf(center).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		assertTrue(center.isFinishing());
	}

	@Test
	public void centerChangesPasswordAndExits() throws Exception {
		// A stored user with id 7 lets the centre open without asking for login.
		User user = new User();
		user.setId("7");
		AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
		prefs.saveUser(user);
		Activity center = center();
		assertNull("no login asked", nextStarted());
		center.findViewById(R.id.center_change).performClick();
		ShadowActivity.IntentForResult change = shadowOf(center).getNextStartedActivityForResult();
		// Changing the password is started for a result with request code 806.
		assertEquals(806, change.requestCode);
		assertEquals(ChangePassActivity.class.getName(), change.intent.getComponent().getClassName());
		shadowOf(center).receiveResult(change.intent, Activity.RESULT_CANCELED, null);
		assertFalse(center.isFinishing());

		center.findViewById(R.id.center_exit).performClick();
		// Exit clears both stored forms of the user and starts the main frame again.
		assertTrue(prefs.loadUser() == null && prefs.loadUserWithConstants() == null);
		assertEquals("MPlusFrameActivityGroup", nextStarted());
		assertTrue(center.isFinishing());
	}

	private static PushListActivity push() throws Exception {
		return (PushListActivity) AppHost.openFromHome(HomeItem.PUSH);
	}

	@Test
	public void pushTabsShowAllAndUnderwayAndPageOn() throws Exception {
		PushListActivity page = push();
		PullListLayout all = (PullListLayout) page.findViewById(R.id.pull_list_all);
		PullListLayout underway = AppHost.pull(page);
		// The all list shows 10 rows first; the first loadMore brings it to 12, and the next one
		// shows the no-more-data text.
		assertEquals(10, all.getListView().getCount());
		assertEquals(View.INVISIBLE, underway.getVisibility());
		all.loadMore();
		AppHost.settle(500);
		assertEquals(12, all.getListView().getCount());
		all.loadMore();
		AppHost.settle(500);
		assertTrue(AppHost.texts(all).contains("没有更多数据了"));

		// The underway tab swaps the visibility of the two lists; its own list has 4 rows.
		page.findViewById(R.id.txt_push_ing).performClick();
		assertEquals(View.VISIBLE, underway.getVisibility());
		assertEquals(View.INVISIBLE, all.getVisibility());
		assertEquals(4, underway.getListView().getCount());
	}

	@Test
	public void pushRowWithEmptyEndShowsItsStartAndServerDownStopsRefreshing() throws Exception {
		@SuppressWarnings("unchecked")
		Map<String, Object> first = (Map<String, Object>) backend.table("push_messages").get(0);
		// With an empty end, the first push row shows only its start date followed by --.
		first.put("end", "");
		PushListActivity page = push();
		PullListLayout all = (PullListLayout) page.findViewById(R.id.pull_list_all);
		// The expected date is formatted in the test's default time zone.
		String start = new SimpleDateFormat("yyyy-MM-dd").format(new Date(1704067200000L));
		assertTrue(AppHost.texts(all).contains(start + "--"));
		backend.stop();
		// pullDown starts a refresh; with the backend stopped, the refresh must end and toast the
		// network error.
		assertTrue(all.pullDown());
		AppHost.settle(800);
		assertFalse(all.isRefreshing());
		assertEquals(page.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushRowOpensItsDetail() throws Exception {
		ListView rows = ((PullListLayout) push().findViewById(R.id.pull_list_all)).getListView();
		// Row 2 opens its detail, which shows the title, the end date after -- and the body.
		rows.performItemClick(null, 2, 2);
		Activity detail = AppHost.launchNext();
		assertTrue(detail instanceof PushDetailActivity);
		AppHost.settle(500);
		List<String> texts = AppHost.texts(detail);
		String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(4102444800000L));
		assertTrue(texts.toString(), texts.contains("会员积分兑换") && texts.contains("--" + end)
				&& texts.contains("会员积分可在门店兑换精美礼品，欢迎参与。"));
	}

	private static Activity web(String module) throws Exception {
		return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("webintent", module));
	}

	@Test
	public void webEntryLoadsItsPageAndTappedImageOpensViewer() throws Exception {
		String files = backend.baseUrl().replaceAll("/index.*", "") + "/files/";
		Activity web = web("WEB_INSIDE1");
		WebView view = (WebView) web.findViewById(R.id.web);
		assertEquals(files + "web_inside1.html", shadowOf(view).getLastLoadedUrl());
		// WebActivity's loadingProgress field, read by reflection, is null once the page is shown.
		assertNull("loading overlay gone", ReflectionHelpers.getField(web, "loadingProgress"));
		// WEB_INSIDE1 asks for no login.
		assertNull(shadowOf(web).getNextStartedActivityForResult());
		// The showImg link starts ImageScaleActivity with the image address in resource_data and
		// RES_HTTP's ordinal as resource_type.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "nordatix:///showImg:" + files + "pp1.png");
		AppHost.settle(50);
		assertEquals("ImageScaleActivity resource_data=[" + files + "pp1.png] resource_type=" + ResourceType.RES_HTTP.ordinal(),
				nextStarted());
	}

	@Test
	public void webLoginPageAsksLoginAndReloadsAfterItUnknownModuleIsRefused() throws Exception {
		Activity web = web("WEB_INSIDE2");
		WebView view = (WebView) web.findViewById(R.id.web);
		// WEB_INSIDE2 asks for login with request code 804 as soon as it opens.
		ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
		assertEquals(804, login.requestCode);
		String page = shadowOf(view).getLastLoadedUrl();
		assertTrue(page.endsWith("/files/web_inside2.html"));
		// Loading about:blank first shows that result 803 makes the screen load its page again.
		view.loadUrl("about:blank");
		shadowOf(web).receiveResult(login.intent, 803, null);
		assertEquals(page, shadowOf(view).getLastLoadedUrl());

		// With no webintent module the screen toasts the failure message.
		web(null);
		assertEquals("获取数据失败，请重新获取", ShadowToast.getTextOfLatestToast());
	}
}
