package com.nordatix.zxhl.interaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.nordatix.host.AppHost;
import com.nordatix.util.AppPreferences;
import com.nordatix.zxhl.interaction.activity.tab.MPlusFrameActivityGroup;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.data.User;
import com.sunny.vQtrBZhVKxyH.R;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** News: the category pager (tab and home entry), the paged list, the detail, its comments and sending one. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppHost.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	// ---- small helpers shared by the area's tests ----

	/** The main frame, with the root screen of the given tab shown. */
	static Activity tab(int index) throws Exception {
		MPlusFrameActivityGroup frame = Robolectric.buildActivity(MPlusFrameActivityGroup.class).setup().get();
		AppHost.settle(300);
		frame.getTabWidget().getChildTabViewAt(index).performClick();
		AppHost.settle(800);
		ActivityGroup group = (ActivityGroup) frame.getLocalActivityManager().getCurrentActivity();
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** Taps the home page's menu item (home tab of the frame) and returns the screen it opens. */
	static Activity homeMenu(HomeItem item) throws Exception {
		AdapterView<?> grid = (AdapterView<?>) tab(0).findViewById(R.id.banner_menu);
		for (int i = 0; i < grid.getCount(); i++) {
			if (grid.getItemAtPosition(i) == item) {
				grid.performItemClick(null, i, i);
			}
		}
		Activity next = AppHost.launchNext();
		AppHost.settle(800);
		return next;
	}

	/** As AppHost.launchNext, but with the controller, for screens whose pause matters. */
	static ActivityController<? extends Activity> next() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
		AppHost.settle(800);
		return c;
	}

	static PullListLayout pull(Activity a) {
		return (PullListLayout) a.findViewById(R.id.pull_list);
	}

	static String texts(Activity a) {
		return AppHost.texts(a.getWindow().getDecorView()).toString();
	}

	/** What LoginActivity stores on success; the caller then gets result 803. */
	static void logIn(Activity a, Intent login) {
		User user = new User();
		user.setId("1");
		user.setName("王五");
		AppPreferences.getInstance(a).saveUser(user);
		AppPreferences.getInstance(a).saveUserWithConstants(user);
		shadowOf(a).receiveResult(login, 803, null);
	}

	/** Passes the finished screen's result back to the screen that started it. */
	static void returnTo(Activity caller, Activity done) {
		assertTrue(done.isFinishing());
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	// ---- jobs ----

	@Test
	public void newsTabPagesThroughCategoriesAndOpensTheShownOnesList() throws Exception {
		Activity news = tab(1);
		TextView caption = (TextView) news.findViewById(R.id.dynamic_txt);
		ViewPager pager = (ViewPager) news.findViewById(R.id.dynamic_view);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("公司新闻", caption.getText().toString());
		news.findViewById(R.id.dynamic_right_btn).performClick();
		news.findViewById(R.id.dynamic_right_btn).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("行业动态", caption.getText().toString());
		news.findViewById(R.id.dynamic_left_btn).performClick();
		assertEquals("公司新闻", caption.getText().toString());
		pager.setCurrentItem(1);
		assertEquals("a swipe moves the caption too", "行业动态", caption.getText().toString());

		pager.findViewById(273).performClick();
		Activity list = AppHost.launchNext();
		assertTrue(list instanceof DynamicListActivity);
		AppHost.settle(800);
		assertEquals(2, pull(list).getListView().getAdapter().getCount());
		assertTrue(texts(list).contains("行业协会年会召开"));
	}

	@Test
	public void homeNewsListRefreshesAndLoadsMoreUntilTheEnd() throws Exception {
		Activity menu = homeMenu(HomeItem.TAB_NEWS);
		assertTrue(menu instanceof CorporateDynamicActivity);
		assertTrue(texts(menu).contains("公司新闻"));
		menu.findViewById(273).performClick();
		Activity list = AppHost.launchNext();
		AppHost.settle(800);
		PullListLayout pull = pull(list);
		ListView rows = pull.getListView();
		assertEquals(10, rows.getAdapter().getCount());
		assertTrue(pull.loadMore());
		AppHost.settle(800);
		assertEquals(11, rows.getAdapter().getCount());
		assertTrue(pull.loadMore());
		AppHost.settle(800);
		assertEquals(11, rows.getAdapter().getCount());
		assertTrue(texts(list).contains("没有更多数据了"));
		assertTrue(pull.pullDown());
		AppHost.settle(800);
		assertFalse(pull.isRefreshing());
		assertEquals(11, rows.getAdapter().getCount());

		list.findViewById(R.id.iv_header_left).performClick();
		assertTrue(list.isFinishing());
		menu.findViewById(R.id.iv_header_left).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void detailShowsPageCountAndShareImageAndOpensItsPictures() throws Exception {
		Activity list = openList();
		rowOf(list, 0).performClick();
		Activity detail = AppHost.launchNext();
		AppHost.settle(1500);
		assertEquals("2", ((TextView) detail.findViewById(R.id.comment_num)).getText().toString());
		WebView web = (WebView) detail.findViewById(R.id.dy_detail_content);
		assertEquals(backend.baseUrl().replace("index.php?", "files/news_1.html"), shadowOf(web).getLastLoadedUrl());
		assertTrue("the share image is saved", ((DynamicDetailActivity) detail).imagePath.endsWith("pic.jpg"));
		detail.findViewById(R.id.detail_share).performClick();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		String picture = backend.baseUrl().replace("index.php?", "files/news_c1.png");
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nordatix:///showImg:" + picture));
		AppHost.settle(100);
		Intent zoom = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.nordatix.scale.ImageScaleActivity", zoom.getComponent().getClassName());
		assertEquals(picture, ((List<?>) zoom.getSerializableExtra("resource_data")).get(0));
	}

	@Test
	public void commentsNeedLoginThenSendingRefreshesListAndCount() throws Exception {
		Activity list = openList();
		rowOf(list, 0).performClick();
		Activity detail = AppHost.launchNext();
		AppHost.settle(1500);
		detail.findViewById(R.id.detail_comment).performClick();
		Activity comments = AppHost.launchNext();
		AppHost.settle(800);
		assertEquals(2, pull(comments).getListView().getAdapter().getCount());
		assertTrue(texts(comments).contains("祝贺公司！"));

		comments.findViewById(R.id.iv_header_right).performClick();
		Activity send = AppHost.launchNext();
		Intent login = shadowOf(send).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		shadowOf(send).receiveResult(login, 0, null);
		assertTrue("login refused closes the screen", send.isFinishing());

		comments.findViewById(R.id.iv_header_right).performClick();
		send = AppHost.launchNext();
		logIn(send, shadowOf(send).getNextStartedActivityForResult().intent);
		send.findViewById(R.id.iv_header_right).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) send.findViewById(R.id.commsend_et)).setText("新厂区真漂亮");
		send.findViewById(R.id.iv_header_right).performClick();
		AppHost.settle(800);
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(3, shadowOf(send).getResultCode());
		@SuppressWarnings("unchecked")
		Map<String, Object> stored = (Map<String, Object>) backend.table("news_comments").get(0);
		assertEquals("1", stored.get("newsid"));
		assertEquals("新厂区真漂亮", stored.get("content"));

		returnTo(comments, send);
		AppHost.settle(800);
		assertEquals(3, pull(comments).getListView().getAdapter().getCount());
		comments.onBackPressed();
		returnTo(detail, comments);
		assertEquals("3", ((TextView) detail.findViewById(R.id.comment_num)).getText().toString());
	}

	@Test
	public void detailShowsNothingForAnUnknownItemAndIgnoresCommentTapWithoutData() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class);
		intent.putExtra("details", backend.baseUrl() + "mod=News&act=newsdetail&id=99");
		Activity detail = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
		AppHost.settle(800);
		assertEquals("", ((TextView) detail.findViewById(R.id.comment_num)).getText().toString());
		assertNull(shadowOf((WebView) detail.findViewById(R.id.dy_detail_content)).getLastLoadedUrl());

		backend.stop();
		intent.putExtra("details", backend.baseUrl() + "mod=News&act=newsdetail&id=1");
		detail = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
		AppHost.settle(800);
		detail.findViewById(R.id.detail_comment).performClick();
		assertNull(shadowOf(detail).getNextStartedActivityForResult());
	}

	private Activity openList() throws Exception {
		tab(1).findViewById(273).performClick();
		Activity list = AppHost.launchNext();
		AppHost.settle(800);
		return list;
	}

	/** The row's click target, bound by the adapter as it shows the row. */
	static android.view.View rowOf(Activity list, int position) {
		ListView rows = pull(list).getListView();
		return rows.getAdapter().getView(position, null, rows).findViewById(R.id.dynamic_item);
	}
}
