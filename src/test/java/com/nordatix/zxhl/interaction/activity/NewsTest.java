/*
 * Robolectric tests walk the news screens through AppHost against a test backend. They cover the
 * category pager reached from the tab and from home, the paged list of one category, and the
 * detail with its web page, share image and picture viewer. They also cover the comment list and
 * the send screen. Each network step is followed by AppHost.settle so replies land before the
 * assertions. Failure cases stop the backend before a screen loads and check the error toast, that
 * refreshing ends and that no loading cover stays. openList, openDetail and rowOf chain the common
 * path: tab, list, first row, detail.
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
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.nordatix.host.AppHost;
import com.nordatix.zxhl.interaction.activity.tab.MPlusFrameActivityGroup;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.sunny.vQtrBZhVKxyH.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** News: the category pager (tab and home entry), the paged list, the detail, its comments and sending one. */
public class NewsTest extends AppHost.Case {
	@Test
	public void newsTabPagesThroughCategoriesAndOpensTheShownOnesList() throws Exception {
		Activity news = AppHost.tab(1);
		TextView caption = (TextView) news.findViewById(R.id.dynamic_txt);
		ViewPager pager = (ViewPager) news.findViewById(R.id.dynamic_view);
		// The backend serves two categories, so the pager holds two pages and starts on the first
		// one's caption.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("公司新闻", caption.getText().toString());
		news.findViewById(R.id.dynamic_right_btn).performClick();
		// Two right taps on a two-page pager end on index 1, because the second tap has no page
		// left to move to.
		news.findViewById(R.id.dynamic_right_btn).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("行业动态", caption.getText().toString());
		news.findViewById(R.id.dynamic_left_btn).performClick();
		assertEquals("公司新闻", caption.getText().toString());
		pager.setCurrentItem(1);
		// Setting the page directly, as a swipe would, must update the caption too, not only the
		// arrow buttons.
		assertEquals("a swipe moves the caption too", "行业动态", caption.getText().toString());

		// The view with id 273 belongs to the page now shown, so the list that opens is the one
		// for the second category.
		pager.findViewById(273).performClick();
		Activity list = AppHost.launchNext();
		assertTrue(list instanceof DynamicListActivity);
		AppHost.settle(800);
		assertEquals(2, AppHost.pull(list).getListView().getAdapter().getCount());
		assertTrue(AppHost.texts(list).toString().contains("行业协会年会召开"));
	}

	@Test
	public void homeNewsListRefreshesAndLoadsMoreUntilTheEnd() throws Exception {
		Activity menu = AppHost.openFromHome(HomeItem.TAB_NEWS);
		assertTrue(menu instanceof CorporateDynamicActivity);
		assertTrue(AppHost.texts(menu).toString().contains("公司新闻"));
		menu.findViewById(273).performClick();
		Activity list = AppHost.launchNext();
		AppHost.settle(800);
		PullListLayout pull = AppHost.pull(list);
		ListView rows = pull.getListView();
		// This category's first page has 10 rows. The next load adds the one remaining item (10 +
		// 1 = 11), and a further load adds none and shows the end-of-data text.
		assertEquals(10, rows.getAdapter().getCount());
		assertTrue(pull.loadMore());
		AppHost.settle(800);
		assertEquals(11, rows.getAdapter().getCount());
		assertTrue(pull.loadMore());
		AppHost.settle(800);
		assertEquals(11, rows.getAdapter().getCount());
		assertTrue(AppHost.texts(list).toString().contains("没有更多数据了"));
		// A pull down refreshes rather than appends, so the count stays at 11 and refreshing ends.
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
		Activity detail = openDetail();
		assertEquals("2", ((TextView) detail.findViewById(R.id.comment_num)).getText().toString());
		WebView web = (WebView) detail.findViewById(R.id.dy_detail_content);
		// The page URL is the backend base with "index.php?" replaced by the page's file path.
		assertEquals(backend.baseUrl().replace("index.php?", "files/news_1.html"), shadowOf(web).getLastLoadedUrl());
		assertTrue("the share image is saved", ((DynamicDetailActivity) detail).imagePath.endsWith("pic.jpg"));
		detail.findViewById(R.id.detail_share).performClick();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		String picture = backend.baseUrl().replace("index.php?", "files/news_c1.png");
		// The web client must claim this custom-scheme link itself and start the zoom screen, with
		// the picture URL as the first entry of resource_data.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nordatix:///showImg:" + picture));
		// Gives the started activity time to be queued before it is read.
		AppHost.settle(100);
		Intent zoom = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.nordatix.scale.ImageScaleActivity", zoom.getComponent().getClassName());
		assertEquals(picture, ((List<?>) zoom.getSerializableExtra("resource_data")).get(0));
	}

	@Test
	public void commentsNeedLoginThenSendingRefreshesListAndCount() throws Exception {
		Activity detail = openDetail();
		detail.findViewById(R.id.detail_comment).performClick();
		Activity comments = AppHost.launchNext();
		AppHost.settle(800);
		assertEquals(2, AppHost.pull(comments).getListView().getAdapter().getCount());
		assertTrue(AppHost.texts(comments).toString().contains("祝贺公司！"));

		comments.findViewById(R.id.iv_header_right).performClick();
		Activity send = AppHost.launchNext();
		// The send screen starts LoginActivity for a result as soon as it opens.
		Intent login = shadowOf(send).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// Result code 0 is Activity.RESULT_CANCELED, so this is a refused login.
		shadowOf(send).receiveResult(login, 0, null);
		assertTrue("login refused closes the screen", send.isFinishing());

		comments.findViewById(R.id.iv_header_right).performClick();
		send = AppHost.launchNext();
		AppHost.logIn(send, shadowOf(send).getNextStartedActivityForResult().intent);
		send.findViewById(R.id.iv_header_right).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) send.findViewById(R.id.commsend_et)).setText("新厂区真漂亮");
		send.findViewById(R.id.iv_header_right).performClick();
		AppHost.settle(800);
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		// A news comment returns result code 3, whereas the product comment in ProductTest returns
		// 2.
		assertEquals(3, shadowOf(send).getResultCode());
		@SuppressWarnings("unchecked")
		Map<String, Object> stored = (Map<String, Object>) backend.table("news_comments").get(0);
		assertEquals("1", stored.get("newsid"));
		assertEquals("新厂区真漂亮", stored.get("content"));

		// Handing the result back makes the comment list reload, now with three rows.
		AppHost.returnTo(comments, send);
		assertEquals(3, AppHost.pull(comments).getListView().getAdapter().getCount());
		// Going back from the comments and returning to the detail updates its count from 2 to 3.
		comments.onBackPressed();
		AppHost.returnTo(detail, comments);
		assertEquals("3", ((TextView) detail.findViewById(R.id.comment_num)).getText().toString());
	}

	@Test
	public void detailShowsNothingForAnUnknownItemAndIgnoresCommentTapWithoutData() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class);
		// Id 99 is not in the backend, so the detail gets no item: a failure toast, an empty count
		// and no page loaded.
		intent.putExtra("details", backend.baseUrl() + "mod=News&act=newsdetail&id=99");
		Activity detail = AppHost.open(intent);
		assertEquals("加载数据失败", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) detail.findViewById(R.id.comment_num)).getText().toString());
		assertNull(shadowOf((WebView) detail.findViewById(R.id.dy_detail_content)).getLastLoadedUrl());

		// With the server stopped, the second open gets only the network error. A comment tap then
		// starts nothing for a result, since the detail holds no data.
		backend.stop();
		intent.putExtra("details", backend.baseUrl() + "mod=News&act=newsdetail&id=1");
		detail = AppHost.open(intent);
		assertEquals(detail.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.detail_comment).performClick();
		assertNull(shadowOf(detail).getNextStartedActivityForResult());
	}

	@Test
	public void commentsAndListSayNetworkErrorAndStopRefreshingWithoutServer() throws Exception {
		Activity list = openList();
		rowOf(list, 0).performClick();
		Activity detail = AppHost.launchNext();
		AppHost.settle(1500);
		detail.findViewById(R.id.detail_comment).performClick();
		// The server is stopped after the comment tap but before the comment screen launches, so
		// that screen's first load fails.
		backend.stop();
		Activity comments = AppHost.launchNext();
		AppHost.settle(800);
		assertFalse(AppHost.pull(comments).isRefreshing());
		assertEquals(comments.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		// The list opened earlier must also end its pull-down refresh while the server is down.
		assertTrue(AppHost.pull(list).pullDown());
		AppHost.settle(800);
		assertFalse(AppHost.pull(list).isRefreshing());
	}

	@Test
	public void menusAndSendingTellAtOnceThatTheServerIsDown() throws Exception {
		backend.stop();
		Context app = RuntimeEnvironment.getApplication();
		// Opened directly rather than from home, with the server already stopped.
		AppHost.open(new Intent(app, CorporateDynamicActivity.class));
		assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		MPlusFrameActivityGroup frame = AppHost.frame();
		// Clears earlier toasts so the next assertion sees the tab's own error.
		ShadowToast.reset();
		AppHost.tab(frame, 1);
		assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		// The send screen is opened directly, with a comment list address in its url extra.
		Activity send = AppHost.open(new Intent(app, CommentSendActivity.class).putExtra("url", backend.baseUrl() + "mod=News&act=commentlist&id=1"));
		AppHost.logIn(send, shadowOf(send).getNextStartedActivityForResult().intent);
		((EditText) send.findViewById(R.id.commsend_et)).setText("新厂区真漂亮");
		ShadowToast.reset();
		send.findViewById(R.id.iv_header_right).performClick();
		AppHost.settle(800);
		assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		// No loading cover may remain after the failed send.
		assertNull(CompanyTest.loading(send));
	}

	/** The list of the news tab's shown category, once loaded. */
	static Activity openList() throws Exception {
		AppHost.tab(1).findViewById(273).performClick();
		Activity list = AppHost.launchNext();
		// Waits for the list's first page before handing the screen back.
		AppHost.settle(800);
		return list;
	}

	/** The detail of the list's first item, once its page and comment count have arrived. */
	private static Activity openDetail() throws Exception {
		rowOf(openList(), 0).performClick();
		Activity detail = AppHost.launchNext();
		// Uses 1500 ms rather than the 800 used for lists.
		AppHost.settle(1500);
		return detail;
	}

	/** The row's click target, bound by the adapter as it shows the row. */
	static android.view.View rowOf(Activity list, int position) {
		ListView rows = AppHost.pull(list).getListView();
		// Passing a null convertView builds a fresh row for that position, rather than using a row
		// shown on screen.
		return rows.getAdapter().getView(position, null, rows).findViewById(R.id.dynamic_item);
	}
}
