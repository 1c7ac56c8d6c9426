/*
 * Lists products from a JSON endpoint as a PagedListAdapter subclass. Each parsed response
 * supplies the TitleContent rows and also sets the shared category field from its "tag". getView
 * picks the row layout from that field, so the latest response decides how every row is drawn.
 * loadPage requests a limit of the page number times ten.
 */
package com.nordatix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.PageLoadCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunny.app.R;
import com.nordatix.util.ImageDisplayConfig;
import com.nordatix.util.LogUtil;
import com.nordatix.util.NetworkUtil;
import com.nordatix.util.ScreenMetrics;
import com.nordatix.zxhl.interaction.data.TitleContent;
import com.nordatix.zxhl.interaction.util.ApiUrls;
import com.nordatix.zxhl.interaction.util.Constant;
import com.nordatix.zxhl.interaction.util.Constant.ListCategory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品列表适配器
 * 
 */
public class ProductListAdapter extends PagedListAdapter {

	/**
	 * Endpoint URL onto which loadPage appends the limit; it also decides which JSON key holds the
	 * description.
	 */
	private String baseUrl;

	private ArrayList products = new ArrayList();

	Context context;

	private Constant.ListCategory category = Constant.ListCategory.BIGIMG;

	/**
	 * 构造函数
	 */
	public ProductListAdapter(Context ctx, String baseUrl) {
		this.context = ctx;
		this.baseUrl = baseUrl;
	}

	@Override
	protected List parseItems(String result) {
		List list = new ArrayList();
		try {
			JSONObject json = new JSONObject(result);
			String tag = json.optString("tag");
			if ("1".equals(tag)) {
				// Tag "1" maps to IMGTEXT, "2" to BIGIMG, and anything else, a missing tag
				// included, to TEXT. This runs even when applyRefresh later keeps the old rows.
				category = ListCategory.IMGTEXT;
			} else if ("2".equals(tag)) {
				category = ListCategory.BIGIMG;
			} else {
				category = ListCategory.TEXT;
			}

			JSONArray array = json.optJSONArray("data");
			// The product-menu endpoint keeps the description under "details" and every other base
			// URL under "detail_url"; the URL comparison ignores case.
			String description = this.baseUrl.equalsIgnoreCase(ApiUrls
					.productMenuUrl()) ? "details" : "detail_url";

			// A new list is filled, so each response replaces the whole list; a response without a
			// "data" array gives an empty list.
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				list.add(new TitleContent(item.optString("name"), item
						.optString(description), item.optString("imgurl")));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// When parsing throws JSONException, the rows read before it are returned.
		return list;
	}

	@Override
	protected void setItems(List list) {
		// The list always comes from parseItems, which builds an ArrayList, so this cast holds.
		products = (ArrayList) list;
	}

	@Override
	protected List getItems() {
		return products;
	}

	@Override
	protected void loadPage(String page, PageLoadCallback callback) {
		// Page "2" becomes "&limit=20", and since loadData caps the page at 15 the limit never
		// exceeds 150.
		NetworkUtil.getData(baseUrl + "&limit="
				+ Integer.parseInt(page) * 10, new ProductLoadCallback(
				this, callback));
	}

	public int getCount() {
		return products.size();
	}

	public Object getItem(int position) {
		return products.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		int layoutId = -1;
		boolean hasImage = true;
		// The layout depends on the category of the last parse, so a recycled row of another
		// layout is not reused.
		switch (this.category) {
		case BIGIMG:
			layoutId = R.layout.product_bigimg_item;
			hasImage = true;
			break;
		case IMGTEXT:
			layoutId = R.layout.product_imgtext_item;
			hasImage = true;
			break;
		case TEXT:
			layoutId = R.layout.product_text_item;
			hasImage = false;
			break;

		}
		if (convertView == null || ((ViewHolder) convertView.getTag()).layoutId != layoutId) {
			holder = new ViewHolder();
			holder.layoutId = layoutId;
			convertView = LayoutInflater.from(context).inflate(layoutId, null);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.txt_pro_name);
			if (hasImage) {
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.img_pro_item);
				if (this.category == ListCategory.BIGIMG) {
					// 获取屏幕高度
					LogUtil.debug("zsl", "img---height--:"
							+ ScreenMetrics.screenHeight / 4);
					// Big-image rows get full width and a quarter of the screen height, for
					// example 480 px on a 1920 px screen; this is set only when the row is
					// inflated.
					holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							ScreenMetrics.screenHeight / 4));
				}
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(((TitleContent) products.get(position))
				.getTitle());
		if (hasImage) {
			// ImageLoader fetches the image asynchronously into this row's view using the shared
			// icon options.
			ImageLoader.getInstance().displayImage(
					((TitleContent) products.get(position)).getImgUrl(),
					holder.imageView, ImageDisplayConfig.iconOptions);
		}

		return convertView;
	}

	/**
	 * layoutId records which layout a row was inflated from, letting getView drop rows of another
	 * category; imageView stays null for text rows.
	 */
	class ViewHolder {
		int layoutId;
		TextView titleView;
		ImageView imageView;
	}
}
