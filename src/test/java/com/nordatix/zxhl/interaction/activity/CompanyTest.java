/*
 * Drives the company menu screens end to end under Robolectric. Each test opens a screen through
 * AppHost, from the home menu, a tab or a direct Intent. It then lets the main looper run with
 * AppHost.settle so backend replies are bound, and reads the visible texts, views and started
 * intents. The backend field, reached through AppHost.Case, is shared state that tests change
 * (stop, swap handlers, edit tables) before a screen loads, so each change has to come before the
 * open call. The loading and find helpers report the LoadingProgress overlay; null means it is no
 * longer in the window.
 */
package com.nordatix.zxhl.interaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.nordatix.host.AppHost;
import com.nordatix.scale.ImageScaleActivity;
import com.nordatix.zxhl.interaction.activity.tab.MPlusFrameActivityGroup;
import com.nordatix.zxhl.interaction.view.LoadingProgress;
import com.nordatix.zxhl.interaction.data.Distributor;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.sunny.vQtrBZhVKxyH.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The company screens opened from the home menu, against the backend stand-in. */
public class CompanyTest extends AppHost.Case {
	@Test
	public void introductionShowsNameLogoAndText() throws Exception {
		Activity intro;
		// Replies held back until the screen is laid out, as on a phone, where the network is slower than a frame.
		synchronized (backend) {
			intro = AppHost.openFromHome(HomeItem.COMPANY_INTRODUCE);
		}
		// settle(500) runs the looper after the monitor is released at the closing brace, so the
		// held replies are delivered and bound to a screen that is already laid out.
		AppHost.settle(500);
		// AppHost.texts lists the visible texts in layout order, so the title comes before the
		// company name; the culture screen below shows no name.
		assertEquals(Arrays.asList("公司简介", "诺达克斯汽车销售服务有限公司"), AppHost.texts(intro));
		assertNull(loading(intro));
		ImageView logo = (ImageView) intro.findViewById(R.id.img_company);
		// The logo's layout height is half its measured width, using integer division: a
		// 601-pixel-wide logo must get a height of 300.
		assertEquals(logo.getWidth() / 2, logo.getLayoutParams().height);
		WebView web = (WebView) intro.findViewById(R.id.iv_news_details_web);
		// The WebView first loads the bundled asset page; the company text is only pushed in once
		// onPageFinished is called, which the test does by hand, and then appears in the last
		// loaded URL.
		assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/index.html");
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("客户至上"));

		// Tapping the logo starts the image viewer with a single picture, so its counter reads
		// 1/1.
		logo.performClick();
		Activity viewer = AppHost.launchNext();
		assertTrue(viewer instanceof ImageScaleActivity);
		assertEquals(Arrays.asList("1/1"), AppHost.texts(viewer));
	}

	@Test
	public void cultureShowsPictureAndTextWithoutName() throws Exception {
		// Same CompanyIntroduceActivity as the introduction, chosen by the show_flag extra (as the
		// intents in the server-down test show); only the title is shown, with no company name.
		Activity culture = AppHost.openFromHome(HomeItem.CULTURE);
		assertEquals(Arrays.asList("企业文化"), AppHost.texts(culture));
		assertNull(loading(culture));
		WebView web = (WebView) culture.findViewById(R.id.iv_news_details_web);
		shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/index.html");
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("诚信、专业、创新、共赢"));
	}

	@Test
	public void contactUsRowsOpenSmsMailWeiboAndRoute() throws Exception {
		Activity contact = AppHost.openFromHome(HomeItem.TAB_CONTACT);
		// subList(0, 4) compares only the header and the company block; later rows are not
		// checked.
		assertEquals(Arrays.asList("联系我们", "诺达克斯汽车销售服务有限公司", "地址：南京市江宁区双龙大道1688号",
				"电话：025-52101234"), AppHost.texts(contact).subList(0, 4));
		assertNull(loading(contact));
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Each click queues one started intent on the ShadowApplication, and the getNext call
		// right after it takes that intent off the queue.
		contact.findViewById(R.id.contact_phone).performClick();
		Intent sms = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The mail row starts an outer intent that carries the real mail intent in EXTRA_INTENT,
		// so the address is read from the inner one.
		contact.findViewById(R.id.contact_email).performClick();
		Intent mail = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("service@nordatix.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		contact.findViewById(R.id.contact_xinlang).performClick();
		Activity web = AppHost.launchNext();
		assertTrue(AppHost.texts(web).contains("诺达克斯汽车销售服务有限公司"));
		WebView page = (WebView) web.findViewById(R.id.contact_details_web);
		// The page lives under the server root: a base URL ending in index.php? becomes the same
		// prefix followed by files/c_weibo_sina.html.
		assertEquals(backend.baseUrl().replace("index.php?", "files/c_weibo_sina.html"), shadowOf(page).getLastLoadedUrl());
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "nordatix:///showImg:http://127.0.0.1/files/c_logo.png");
		AppHost.settle(100);
		assertEquals(Arrays.asList("1/1"), AppHost.texts(AppHost.launchNext()));
		// The left header image works as back and finishes the page; the contact screen below does
		// the same.
		web.findViewById(R.id.iv_header_left).performClick();
		assertTrue(web.isFinishing());
		contact.findViewById(R.id.contact_address).performClick();
		Intent route = app.getNextStartedActivity();
		// The address row passes the coordinates in the jingdu and weidu extras; they are compared
		// as doubles within 1e-9.
		assertEquals(118.8321, route.getDoubleExtra("jingdu", 0), 1e-9);
		assertEquals(31.9412, route.getDoubleExtra("weidu", 0), 1e-9);
		contact.findViewById(R.id.iv_header_left).performClick();
		assertTrue(contact.isFinishing());
	}

	@Test
	public void contactTabShowsDetailsWithoutBackAndTellsShareResultsApart() throws Exception {
		// With tab_menu set to TAB_HOME,TAB_CONTACT, tab index 1 is the contact tab, which
		// AppHost.tab returns as a ContactUsTabActivity.
		AppHost.config("tab_menu", "TAB_HOME,TAB_CONTACT");
		ContactUsTabActivity tab = (ContactUsTabActivity) AppHost.tab(1);
		assertEquals(Arrays.asList("联系我们", "诺达克斯汽车销售服务有限公司", "地址：南京市江宁区双龙大道1688号",
				"电话：025-52101234"), AppHost.texts(tab).subList(0, 4));
		assertNull(loading(tab));
		// As a tab the screen has no back button: the left header image is GONE.
		assertEquals(View.GONE, tab.findViewById(R.id.iv_header_left).getVisibility());
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		tab.findViewById(R.id.contact_phone).performClick();
		assertEquals(Intent.ACTION_SENDTO, app.getNextStartedActivity().getAction());
		tab.findViewById(R.id.contact_address).performClick();
		assertEquals(31.9412, app.getNextStartedActivity().getDoubleExtra("weidu", 0), 1e-9);

		// The listener is called directly with the same action value 6 in both calls; the error
		// and cancel paths must give toasts ending in different texts, and settle(100) lets a
		// posted toast show before it is read.
		new ShareActionListener(tab).onError(new Platform("SinaWeibo"), 6, new Throwable("offline"));
		AppHost.settle(100);
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("关注失败"));
		new ShareActionListener(tab).onCancel(new Platform("SinaWeibo"), 6);
		AppHost.settle(100);
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("取消关注"));
	}

	@Test
	public void serverDownShowsErrorThenRetryLoads() throws Exception {
		// Stopping the backend before the activity is built makes its first load fail.
		backend.stop();
		OrganizationActivity organ = Robolectric.buildActivity(OrganizationActivity.class).setup().get();
		AppHost.settle(300);
		// Tapping the city chooser while nothing has loaded gives the network-error toast.
		organ.findViewById(R.id.img_organ_choice).performClick();
		assertEquals(organ.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		// Eleven seconds of looper time pass so the loading view reaches child 1; if it does not,
		// the screen's texts become the failure message.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		LoadingProgress progress = loading(organ);
		assertTrue(AppHost.texts(organ).toString(), progress.getDisplayedChild() == 1);
		// A fresh backend is stored back in the field, so later reads of backend in this test see
		// the running server.
		backend = AppHost.start();
		// refresh_text inside the loading view starts a reload; once it is done the three branches
		// are listed and the overlay is gone.
		progress.findViewById(R.id.refresh_text).performClick();
		AppHost.settle(500);
		assertNull(loading(organ));
		assertEquals(3, organ.organList.getAdapter().getCount());
	}

	@Test
	public void eachScreenTellsAtOnceThatTheServerIsDown() throws Exception {
		backend.stop();
		Context app = RuntimeEnvironment.getApplication();
		// Each intent carries the extras its screen needs: show_flag picks introduction or
		// culture, and the job detail gets a four-element helder_title array whose fourth element
		// is the detail URL.
		for (Intent intent : Arrays.asList(new Intent(app, CompanyIntroduceActivity.class).putExtra("show_flag", HomeItem.COMPANY_INTRODUCE),
				new Intent(app, CompanyIntroduceActivity.class).putExtra("show_flag", HomeItem.CULTURE),
				new Intent(app, TeamManagerActivity.class), new Intent(app, JoinUsActivity.class),
				new Intent(app, JoinUsDetailActivity.class).putExtra("helder_title", new String[] {"", "", "", backend.baseUrl() + "mod=Hire&act=detail&id=1"}),
				new Intent(app, ExpandListViewActivity.class), new Intent(app, DevelopHistoryActivity.class),
				new Intent(app, ContactUsActivity.class), new Intent(app, OrganizationActivity.class))) {
			// The toast is reset for each screen so that a toast left by an earlier screen cannot
			// satisfy the check; the short class name is the failure message.
			ShadowToast.reset();
			AppHost.open(intent);
			assertEquals(intent.getComponent().getShortClassName(), app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		}
		// The contact tab inside the main frame must also show the error toast when it is
		// selected.
		AppHost.config("tab_menu", "TAB_HOME,TAB_CONTACT");
		MPlusFrameActivityGroup frame = AppHost.frame();
		ShadowToast.reset();
		AppHost.tab(frame, 1);
		assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void repliesWithoutDataShowEmptyScreens() throws Exception {
		// These endpoints answer as the server does for an error: {"desc": ...} and no data.
		Map<String, Object> handlers = ReflectionHelpers.getField(backend, "handlers");
		for (String modAct : Arrays.asList("Hire/hirelist", "Hire/detail", "Distributor/getall", "Salesgroup/getdetail")) {
			handlers.put(modAct, handlers.get("News/newsdetail"));
		}
		Activity jobs = AppHost.openFromHome(HomeItem.JOIN_US);
		// With no data the job list ends up empty rather than failing.
		assertEquals(0, ((ListView) jobs.findViewById(R.id.list_jobs)).getAdapter().getCount());
		Activity detail = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), JoinUsDetailActivity.class)
				.putExtra("helder_title", new String[] {"维修技师", "", "", backend.baseUrl() + "mod=Hire&act=detail&id=99"}));
		// The job detail still removes its loading view when the reply has no data.
		assertNull(loading(detail));
		OrganizationActivity organ = (OrganizationActivity) AppHost.openFromHome(HomeItem.ORGANIZATION);
		assertEquals(0, organ.organList.getAdapter().getCount());
		SellerListActivity sellers = (SellerListActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), SellerListActivity.class));
		// Row 1 is used because row 0 of the seller list is a disabled section title (see the
		// seller test).
		sellers.sellerList.performItemClick(null, 1, 1);
		Activity seller = AppHost.launchNext();
		AppHost.settle(500);
		// The seller detail from an empty reply leaves the phone text empty.
		assertEquals("", ((SellerDetailActivity) seller).phoneText.getText().toString());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void branchWithoutCoordinatesOpensNoRoute() throws Exception {
		((Map<String, Object>) backend.table("company_branches").get(0)).put("x", "");
		OrganizationActivity organ = (OrganizationActivity) AppHost.openFromHome(HomeItem.ORGANIZATION);
		organ.organList.getAdapter().getView(0, null, organ.organList).findViewById(R.id.txt_organ_item_address).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void organizationListsBranchesByCity() throws Exception {
		OrganizationActivity organ = (OrganizationActivity) AppHost.openFromHome(HomeItem.ORGANIZATION);
		assertNull(loading(organ));
		// Three branches in two cities at first.
		assertEquals(3, organ.organList.getAdapter().getCount());
		organ.findViewById(R.id.img_organ_choice).performClick();
		ListView cities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dis_dialog_list);
		assertEquals(2, cities.getAdapter().getCount());
		// Picking row 1 of the city dialog closes the dialog and filters the list to that city's
		// single branch.
		cities.getAdapter().getView(1, null, cities).findViewById(R.id.dialog_item).performClick();
		AppHost.settle(500);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("苏州", ((TextView) organ.findViewById(R.id.txt_organi_city)).getText().toString());
		// getView(0, null, ...) builds a fresh row from the adapter, which is then read and
		// clicked like a row on screen.
		View row = organ.organList.getAdapter().getView(0, null, organ.organList);
		assertEquals(Arrays.asList("诺达克斯园区店", "电话：0512-62501234", "地址：苏州市工业园区星湖街88号"), AppHost.texts(row));
		assertEquals(1, organ.organList.getAdapter().getCount());
		organ.findViewById(R.id.img_organ_choice).performClick();
		// After filtering, the dialog still lists two cities, each once.
		assertEquals("the cities once each", 2, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dis_dialog_list)).getAdapter().getCount());

		// The telephone line opens a dialog that shows the branch's number.
		row.findViewById(R.id.txt_organ_item_tel).performClick();
		assertTrue(AppHost.texts(ShadowDialog.getLatestDialog()).toString().contains("0512-62501234"));
		// The address line starts the route screen with the coordinates of the filtered branch.
		row.findViewById(R.id.txt_organ_item_address).performClick();
		Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(120.7321, route.getDoubleExtra("jingdu", 0), 1e-9);
	}

	@Test
	public void joinUsListsJobsAndOpensDetail() throws Exception {
		Activity jobs = AppHost.openFromHome(HomeItem.JOIN_US);
		ListView list = (ListView) jobs.findViewById(R.id.list_jobs);
		// Two jobs; the first four texts are the header followed by the first row.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(Arrays.asList("企业招聘", "销售顾问", "招聘人数：5", "发布时间：2014-03-01"), AppHost.texts(jobs).subList(0, 4));
		// performItemClick(null, 1, 1) opens the second job; its detail is bound after settle.
		list.performItemClick(null, 1, 1);
		Activity detail = AppHost.launchNext();
		AppHost.settle(500);
		List<String> texts = AppHost.texts(detail);
		// remove(3) takes the description, the fourth text, out of the list and strips its line
		// breaks; the remaining texts are then compared in order.
		assertEquals("职位描述：负责车辆维修保养。", texts.remove(3).replace("\n", ""));
		assertEquals(Arrays.asList("维修技师", "招聘人数：3", "发布时间：2014-02-20", "地址：南京市建邺区江东中路300号",
				"经验：3年以上", "学历：中专"), texts);
	}

	@Test
	public void teamManagerListsStaff() throws Exception {
		Activity team = AppHost.openFromHome(HomeItem.TEAMS);
		assertNull(loading(team));
		// Only the header and the first staff row are compared, out of three rows.
		assertEquals(Arrays.asList("管理团队", "张明", "总经理", "从事汽车行业二十年，全面负责公司经营管理。"), AppHost.texts(team).subList(0, 4));
		assertEquals(3, ((ListView) team.findViewById(R.id.team_list)).getAdapter().getCount());
	}

	@Test
	public void imageGroupsPageWithCaptionsAndOpenTheViewer() throws Exception {
		// ImageGroupActivity takes the HomeItem in helder_title; DEVELOPMENT gives four pages,
		// each with a caption shown under the title.
		Activity group = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ImageGroupActivity.class).putExtra("helder_title", HomeItem.DEVELOPMENT));
		ViewPager pager = (ViewPager) group.findViewById(R.id.home_view);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(Arrays.asList("发展历程", "20060518"), AppHost.texts(group));
		// Moving to page 2 changes the caption to that page's.
		pager.setCurrentItem(2);
		assertEquals(Arrays.asList("发展历程", "20140305"), AppHost.texts(group));
		// Clicking the pager's first child opens the viewer with the same caption as the current
		// page.
		pager.getChildAt(0).performClick();
		Activity viewer = AppHost.launchNext();
		assertEquals(Arrays.asList("20140305"), AppHost.texts(viewer));
		((ViewGroup) viewer.findViewById(R.id.scale_pager)).getChildAt(0).performClick();
		assertTrue("a tap closes the viewer", viewer.isFinishing());

		Activity staff = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ImageGroupActivity.class).putExtra("helder_title", HomeItem.STAFFPRE));
		assertEquals(Arrays.asList("员工风采", "2014年春季团建"), AppHost.texts(staff));
		// Without helder_title the pager gets no adapter at all.
		Activity none = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ImageGroupActivity.class));
		assertEquals("no item given, no pages", null, ((ViewPager) none.findViewById(R.id.home_view)).getAdapter());
	}

	@Test
	public void developHistoryGroupsByYearNewestFirst() throws Exception {
		Activity history = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), DevelopHistoryActivity.class));
		assertNull(loading(history));
		// Groups are ordered newest year first, and the events inside a group are newest first
		// too.
		assertEquals(Arrays.asList("发展历程", "2014年", "11月20日，荣获年度优秀经销商", "3月5日，苏州园区店开业", "2010年",
				"10月9日，河西店开业"), AppHost.texts(history).subList(0, 6));
		ExpandableListView list = (ExpandableListView) history.findViewById(R.id.exp_list_develop);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		// The last group, index 2, is expanded; its first child is the founding entry.
		assertTrue(list.isGroupExpanded(2));
		assertEquals("5月18日，公司成立，江宁店开业", list.getExpandableListAdapter().getChild(2, 0).toString());
	}

	@Test
	public void hireListOpensOneGroupAtATime() throws Exception {
		ExpandListViewActivity hire = (ExpandListViewActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ExpandListViewActivity.class));
		assertTrue(hire.expandList.isGroupExpanded(0));
		// Clicking list position 2 expands group 1 and collapses group 0, so only one group stays
		// open.
		hire.expandList.performItemClick(null, 2, 0);
		assertFalse(hire.expandList.isGroupExpanded(0));
		assertTrue(hire.expandList.isGroupExpanded(1));
	}

	@Test
	public void sellerIsPickedByShopAndBooked() throws Exception {
		// With isToSeller=true, picking a shop opens the seller list for that shop.
		Activity select = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), SelectSubActivity.class).putExtra("isToSeller", true));
		ListView shops = (ListView) select.findViewById(R.id.dis_dialog_list);
		assertEquals(2, shops.getAdapter().getCount());
		shops.getAdapter().getView(0, null, shops).findViewById(R.id.dialog_item).performClick();
		SellerListActivity list = (SellerListActivity) AppHost.launchNext();
		AppHost.settle(500);
		assertEquals(Arrays.asList("经销商", "售前顾问", "赵敏", "售后顾问", "钱进"), AppHost.texts(list));
		// Row 0 is the section title 售前顾问 and is disabled, so seller rows sit at odd positions
		// here.
		assertFalse(list.sellerList.getAdapter().isEnabled(0));
		list.sellerList.performItemClick(null, 1, 1);
		Activity detail = AppHost.launchNext();
		AppHost.settle(500);
		assertEquals(Arrays.asList("赵敏", "售前顾问：赵敏", "13912345601", "五年销售经验，熟悉全系车型。", "3月10日",
				"09:00 试驾接待 已预约", "14:00 新车交付 空闲"), AppHost.texts(detail));
		// The right header button starts booking with the seller's usrid 101 and order_intent
		// 预约试驾.
		detail.findViewById(R.id.iv_header_right).performClick();
		Intent book = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("101", book.getStringExtra("usrid"));
		assertEquals("预约试驾", book.getStringExtra("order_intent"));

		SellerListActivity all = (SellerListActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), SellerListActivity.class));
		// Without a shop, the list holds every shop's sellers under their section titles: five
		// rows in all.
		assertEquals("without a shop, every shop's sellers", 5, all.sellerList.getAdapter().getCount());
		// Clicking section row 0 starts nothing.
		all.sellerList.performItemClick(null, 0, 0);
		assertNull("a section title opens nothing", AppHost.launchNext());

		// Without isToSeller, picking a shop starts the appointment form, passing on order_intent
		// and the picked Distributor; shop row 1 has url 12.
		Activity order = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), SelectSubActivity.class).putExtra("order_intent", "预约维修"));
		shops = (ListView) order.findViewById(R.id.dis_dialog_list);
		shops.getAdapter().getView(1, null, shops).findViewById(R.id.dialog_item).performClick();
		Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AppointmentActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("预约维修", form.getStringExtra("order_intent"));
		assertEquals("12", ((Distributor) form.getSerializableExtra("Distributor")).getUrl());
	}

	/** The loading view shown in the activity, or null. */
	static LoadingProgress loading(Activity activity) {
		// The search starts at the decor view, so an overlay added anywhere in the window is
		// found.
		return find(activity.getWindow().getDecorView());
	}

	/**
	 * Depth-first in child order: returns the first LoadingProgress met, which may be the view
	 * itself, or null when none is found.
	 */
	private static LoadingProgress find(View view) {
		if (view instanceof LoadingProgress) {
			return (LoadingProgress) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				LoadingProgress found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
