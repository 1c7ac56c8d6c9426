/*
 * Robolectric tests follow products from the tab and from home, through category list, product
 * list and detail, to comments and sending one, against a test backend. Rows are opened with
 * tapRow, a click by position, and each load is waited for with AppHost.settle. Other tests check
 * that rows switch to the image layout once the backend sets their category's tag to 1, and that
 * an unknown item or a stopped server leaves an empty screen with refreshing ended. Favourites set
 * on news and product details are checked as they appear, open, and are deleted or unset. next
 * keeps the controller so a detail can be paused after its like.
 */
package com.nordatix.zxhl.interaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nordatix.host.AppHost;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.data.TitleContent;
import com.sunny.vQtrBZhVKxyH.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Products (tab and home entry: categories, list, detail, comments) and the favourites of news and products. */
public class ProductTest extends AppHost.Case {
	/** As AppHost.launchNext, but with the controller, for screens whose pause matters. */
	private static ActivityController<? extends Activity> next() throws Exception {
		// Reads the intent that the last click queued on the application.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<? extends Activity> c = AppHost.launch(intent);
		AppHost.settle(800);
		return c;
	}

	private static void tapRow(Activity screen, int position) {
		ListView rows = AppHost.pull(screen).getListView();
		// Passes a null view, so only the list's item click listener runs, by position.
		rows.performItemClick(null, position, 0);
	}

	@Test
	public void productTabOpensCategoryListDetailAndComments() throws Exception {
		Activity cates = AppHost.tab(2);
		// The backend serves two categories.
		assertEquals(2, AppHost.pull(cates).getListView().getAdapter().getCount());
		assertTrue(AppHost.texts(cates).toString().contains("配件耗材"));
		// Row 0 must contain the image view of the image row layout.
		assertNotNull("image and text rows", AppHost.pull(cates).getListView().getChildAt(0).findViewById(R.id.img_pro_item));
		tapRow(cates, 0);
		Activity list = AppHost.launchNext();
		AppHost.settle(800);
		assertTrue(AppHost.texts(list).toString().contains("智能设备"));
		assertTrue(AppHost.texts(list).toString().contains("智能传感器S2"));
		tapRow(list, 0);
		Activity detail = AppHost.launchNext();
		AppHost.settle(800);
		// Product 1 has one comment.
		assertEquals("1", ((TextView) detail.findViewById(R.id.comment_num)).getText().toString());
		assertEquals(backend.baseUrl().replace("index.php?", "files/prod_1.html"),
				shadowOf((WebView) detail.findViewById(R.id.wv_pro_detail_content)).getLastLoadedUrl());
		detail.findViewById(R.id.detail_share).performClick();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		detail.findViewById(R.id.detail_comment).performClick();
		Activity comments = AppHost.launchNext();
		AppHost.settle(800);
		assertTrue(AppHost.texts(comments).toString().contains("好用，性价比高。"));
		comments.findViewById(R.id.iv_header_right).performClick();
		Activity send = AppHost.launchNext();
		AppHost.logIn(send, shadowOf(send).getNextStartedActivityForResult().intent);
		((EditText) send.findViewById(R.id.commsend_et)).setText("已下单");
		send.findViewById(R.id.iv_header_right).performClick();
		AppHost.settle(800);
		// A product comment returns result code 2, whereas a news comment returns 3.
		assertEquals(2, shadowOf(send).getResultCode());
		@SuppressWarnings("unchecked")
		Map<String, Object> stored = (Map<String, Object>) backend.table("product_comments").get(0);
		// The stored comment refers to the product by productid.
		assertEquals("1", stored.get("productid"));
		assertEquals("已下单", stored.get("content"));
	}

	@Test
	public void detailOfAProductTheServerNoLongerHasShowsNothing() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductShowDetailActivity.class);
		// Id 99 is unknown to the backend.
		intent.putExtra("titleContent", new TitleContent("旧款传感器", backend.baseUrl() + "mod=Product&act=productdetail&id=99", ""));
		Activity detail = AppHost.open(intent);
		assertEquals("", ((TextView) detail.findViewById(R.id.comment_num)).getText().toString());
		// The empty count and the absent loading cover show that the failed load still ends the
		// screen's loading state.
		assertNull(CompanyTest.loading(detail));
	}

	@Test
	public void homeProductsWithoutDetailPageOpenTheImageViewer() throws Exception {
		Activity cates = AppHost.openFromHome(HomeItem.TAB_PRODUCT);
		assertTrue(cates instanceof ProductShowCateActivity);
		tapRow(cates, 1);
		Activity list = AppHost.launchNext();
		AppHost.settle(800);
		// The second category's list uses text rows, which have no image view.
		assertEquals("text rows", null, AppHost.pull(list).getListView().getChildAt(0).findViewById(R.id.img_pro_item));
		tapRow(list, 0);
		// A product from this list opens the image viewer rather than a detail screen.
		Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.nordatix.scale.ImageScaleActivity", viewer.getComponent().getClassName());
		// The viewer receives the home item and the product as extras.
		assertEquals(HomeItem.TAB_PRODUCT, viewer.getSerializableExtra("home_item"));
		TitleContent product = (TitleContent) viewer.getSerializableExtra("titleContent");
		assertEquals("电源适配器", product.getTitle());
		assertEquals(backend.baseUrl().replace("index.php?", "files/prod_3.png"), product.getImgUrl());
	}

	/** The product list screen on the given backend query, once loaded. */
	private Activity products(String query) throws Exception {
		return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ProductShowActivity.class)
				.putExtra("titleContent", new TitleContent("配件耗材", backend.baseUrl() + query, "")));
	}

	@Test
	public void listTurnsToImageRowsWhenItsCategoryDoes() throws Exception {
		// Category 2 starts with text rows.
		Activity list = products("mod=Product&act=productlist&cid=2");
		assertEquals("text rows", null, AppHost.pull(list).getListView().getChildAt(0).findViewById(R.id.img_pro_item));
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> cates = (List<Map<String, Object>>) ReflectionHelpers
				.<Map<String, Map<String, Object>>>getField(backend, "data").get("product_menu").get("data");
		// Sets the second category's tag in the backend's menu data to "1". The next refresh shows
		// image rows, so the layout is chosen again on each load.
		cates.get(1).put("tag", "1");
		AppHost.pull(list).pullDown();
		AppHost.settle(800);
		assertNotNull(AppHost.pull(list).getListView().getChildAt(0).findViewById(R.id.img_pro_item));
	}

	@Test
	public void listWithoutDataOrServerStopsRefreshing() throws Exception {
		// A detail query handed to the list yields no rows.
		Activity empty = products("mod=Product&act=productdetail&id=99");
		assertEquals(0, AppHost.pull(empty).getListView().getCount());
		assertFalse(AppHost.pull(empty).isRefreshing());
		backend.stop();
		Activity down = products("mod=Product&act=productlist&cid=2");
		// Even with the server down, the list's refresh ends and an error toast is shown.
		assertFalse(AppHost.pull(down).isRefreshing());
		assertEquals(down.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouritesListNewsAndProductsOpenThemAndDelete() throws Exception {
		NewsTest.rowOf(NewsTest.openList(), 1).performClick();
		ActivityController<? extends Activity> news = next();
		// Likes the second news item.
		news.get().findViewById(R.id.detail_like).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// The detail is paused before the favourites list is opened, as the product detail is
		// after its like.
		news.pause();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductShowDetailActivity.class);
		intent.putExtra("titleContent", new TitleContent("智能传感器S2",
				backend.baseUrl() + "mod=Product&act=productdetail&id=2&detailstyle=1", ""));
		ActivityController<ProductShowDetailActivity> product = Robolectric.buildActivity(
				ProductShowDetailActivity.class, intent).setup();
		product.get().findViewById(R.id.detail_like).performClick();
		product.pause();

		Activity more = AppHost.tab(4);
		more.findViewById(R.id.more_collection).performClick();
		Activity favourites = AppHost.launchNext();
		ListView rows = (ListView) favourites.findViewById(R.id.collect_list);
		// Both liked items are listed, with the news item first.
		assertTrue(AppHost.texts(favourites).toString().contains("新厂区正式投产"));
		assertTrue(AppHost.texts(favourites).toString().contains("智能传感器S2"));
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_collect).performClick();
		Intent open = shadowOf(favourites).getNextStartedActivity();
		assertEquals(DynamicDetailActivity.class.getName(), open.getComponent().getClassName());
		// The news row opens the detail with the news URL in the details extra.
		assertEquals(backend.baseUrl() + "mod=News&act=newsdetail&id=2", open.getStringExtra("details"));
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.item_collect).performClick();
		ActivityController<? extends Activity> again = next();
		assertEquals(ProductShowDetailActivity.class, again.get().getClass());
		// The reopened product shows as a favourite through the static isFavorite flag.
		assertTrue(ProductShowDetailActivity.isFavorite);

		rows.getAdapter().getView(0, null, rows).findViewById(R.id.collect_delete).performClick();
		// Deleting row 0 removes it from the adapter at once.
		assertEquals(1, rows.getAdapter().getCount());
		more.findViewById(R.id.more_collection).performClick();
		Activity reopened = AppHost.launchNext();
		// A newly opened list shows that the deletion was kept.
		assertEquals(1, ((ListView) reopened.findViewById(R.id.collect_list)).getAdapter().getCount());

		again.get().findViewById(R.id.detail_like).performClick();
		// Tapping like on a favourite unsets it.
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		again.pause();
		more.findViewById(R.id.more_collection).performClick();
		Activity empty = AppHost.launchNext();
		// After the pause, the reopened list is empty.
		assertEquals(0, ((ListView) empty.findViewById(R.id.collect_list)).getAdapter().getCount());
	}
}
