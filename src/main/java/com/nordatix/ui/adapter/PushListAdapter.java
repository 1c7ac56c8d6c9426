/*
 * Lists push messages with pull-to-refresh paging. loadPage builds the request URL with a limit
 * and, when a user is stored, that user's ID. parseItems turns the "data" array into TitleContent
 * rows whose content is a formatted date range, and getView shows that range under each title.
 */
package com.nordatix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.PageLoadCallback;
import com.sunny.app.R;
import com.nordatix.util.AppPreferences;
import com.nordatix.util.NetworkUtil;
import com.nordatix.zxhl.interaction.data.TitleContent;
import com.nordatix.zxhl.interaction.data.User;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushListAdapter extends PagedListAdapter {

	private String baseUrl;

	private ArrayList pushItems = new ArrayList();

	Context context;

	public PushListAdapter(Context ctx, String baseUrl) {
		this.context = ctx;
		this.baseUrl = baseUrl;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.push_list_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.txt_pushitem_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.txt_pushitem_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleView.setText(((TitleContent) this.pushItems.get(position))
				.getTitle());
		holder.timeView.setText(((TitleContent) this.pushItems.get(position))
				.getContent());
		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		TextView timeView;
	}

	@Override
	protected List parseItems(String result) {
		// A new list is returned, so the caller can compare it with the current one.
		ArrayList list = pushItems;
		try {
			JSONObject json = new JSONObject(result);
			JSONArray array = json.optJSONArray("data");
			// If "data" is missing, the old list is returned as it was.
			if (array != null) {
				list = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.optJSONObject(i);
					// Each row holds the title, the "start--end" date text as content, and
					// "des_url" as its third field.
					list.add(new TitleContent(item.optString("title"),
							this.formatDateRange(item.optString("start"),
									item.optString("end")), item
									.optString("des_url")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	private String formatDateRange(String start, String end) {
		SimpleDateFormat sf;
		String startDate = "";
		String endDate = "";
		sf = new SimpleDateFormat("yyyy-MM-dd");
		// The literal "null", an empty or any other non-numeric value leaves that side empty.
		if (start.matches("\\d+")) {
			// Timestamps are in seconds, hence the times 1000: "86400" gives 1970-01-02 in a UTC
			// zone, and the formatter uses the device's default time zone.
			startDate = sf.format(new Date(Long.parseLong(start) * 1000));
		}
		if (end.matches("\\d+")) {
			endDate = sf.format(new Date(Long.parseLong(end) * 1000));
		}
		// When both sides are empty the result is just "--".
		return startDate + "--" + endDate;

	}

	@Override
	protected void setItems(List list) {
		// Takes the list by reference; the ArrayList cast holds for lists produced by parseItems.
		pushItems = (ArrayList) list;
	}

	@Override
	protected List getItems() {
		return pushItems;
	}

	@Override
	protected void loadPage(String page, PageLoadCallback callback) {
		String userParam = "";
		User user = AppPreferences.getInstance(this.context).loadUser();
		// Without a stored user or user ID the request is sent with no user_id parameter.
		if (user != null && user.getId() != null) {
			userParam = "&user_id=" + user.getId();
		}
		// Page "2" with user ID 5 gives "...&limit=20&user_id=5".
		NetworkUtil.getData(ApiUrls.pushListUrl(baseUrl) + "&limit="
				+ Integer.parseInt(page) * 10 + userParam, new PushLoadCallback(
				this, callback));
	}

	public int getCount() {
		return pushItems.size();
	}

	public Object getItem(int position) {
		return pushItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

}
