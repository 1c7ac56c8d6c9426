/*
 * Lists entries fetched page by page from a fixed URL by POST, binding title, time and summary
 * into dynamic_item rows and opening a detail screen on tap. loadPage sends the request,
 * DynamicLoadCallback hands the response string on, parseItems builds Dynamic objects from the
 * "data" array, and setItems and getItems swap and expose the list that getView and the click
 * listener read.
 */
package com.nordatix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.extras.PageLoadCallback;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.util.LogUtil;
import com.nordatix.util.NetworkUtil;
import com.nordatix.zxhl.interaction.data.Dynamic;
import com.nordatix.zxhl.interaction.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态适配器
 */
public class DynamicAdapter extends PagedListAdapter {
	private LayoutInflater inflater;
	Context context;
	/**
	 * Package-visible so DynamicClickListener can look up the tapped entry when clicked.
	 */
	ArrayList dynamics = new ArrayList();
	private String url;

	public DynamicAdapter(Context context, String url) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.url = url;
	}

	public int getCount() {
		return dynamics.size();
	}

	public Object getItem(int position) {
		return dynamics.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DynamicViewHolder viewHolder = null;

		// Only a new row inflates and caches its child views; a recycled row reuses the holder in
		// its tag.
		if (convertView == null) {
			viewHolder = new DynamicViewHolder();
			convertView = inflater.inflate(R.layout.dynamic_item, null);
			viewHolder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.dynamic_item);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.dynamic_title);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.dynamic_time);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.dynamic_content);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (DynamicViewHolder) convertView.getTag();
		}

		viewHolder.titleText.setText(((Dynamic) dynamics.get(position))
				.getTitle());
		viewHolder.timeText.setText(((Dynamic) dynamics.get(position)).getTime());
		viewHolder.contentText.setText(((Dynamic) dynamics.get(position))
				.getContent());

		// The listener keeps the position, not the entry, so it reads whatever sits at that index
		// of the list when tapped.
		viewHolder.itemLayout.setOnClickListener(new DynamicClickListener(this, position));

		return convertView;
	}

	private class DynamicViewHolder {
		private RelativeLayout itemLayout;
		private TextView titleText;
		private TextView timeText;
		private TextView contentText;
	}

	@Override
	protected void loadPage(String page, PageLoadCallback callback) {
		// Posts with no body; page "2" becomes limit=20, so each request asks for everything up to
		// that page. A non-numeric page throws NumberFormatException.
		NetworkUtil.postData(url + "&limit=" + (Integer.parseInt(page) * 10), null, new DynamicLoadCallback(this, callback));
	}
	
	@Override
	protected List parseItems(String result) {
		List list = new ArrayList();
		Dynamic dynamic = null;
		JSONObject json;
		try {
			json = new JSONObject(result);

			JSONArray array = json.optJSONArray("data");
			if (array != null) {
				int len = array.length();
				// Parsing fills a new list, so the adapter's own list changes only in setItems.
				for (int i = 0; i < len; i++) {
					JSONObject obj = array.getJSONObject(i);
					if (obj != null) {
						dynamic = new Dynamic();
						// getString throws when a key is absent, which jumps to the catch and ends
						// the loop; an empty string only leaves that field unset.
						String title = obj.getString("title");
						String time = obj.getString("date");
						String content = obj.getString("content_intro");
						String details = obj.getString("detail_url");
						if (title.length() != 0) {
							dynamic.setTitle(title);
						}
						if (time.length() != 0) {
							dynamic.setTime(time);
						}
						if (content.length() != 0) {
							dynamic.setContent(content);
						}
						if (details.length() != 0) {
							dynamic.setDetails(details);
						}
						list.add(dynamic);
					} else {
						LogUtil.error("zsl", Constant.EMPTY_DATA);
					}
				}
			} else {
				// Without a "data" array a failure toast shows and an empty list is returned.
				Toast.makeText(context, "加载数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}
	
	@Override
	protected void setItems(List items) {
		// The argument must be an ArrayList or this cast throws ClassCastException.
		this.dynamics = (ArrayList)items;
	}
	
	@Override
	protected List getItems() {
		return dynamics;
	}
}
