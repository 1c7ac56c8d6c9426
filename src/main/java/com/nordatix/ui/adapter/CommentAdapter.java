/*
 * Shows comments fetched page by page, where a CommentMode supplies the request URL, the JSON root
 * key and the field names. loadPage sends the request, CommentLoadCallback hands the raw response
 * on, parseItems turns it into Comment objects, and setItems and getItems swap and expose the
 * backing list that getView reads.
 */
package com.nordatix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.extras.PageLoadCallback;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.util.LogUtil;
import com.nordatix.util.NetworkUtil;
import com.nordatix.zxhl.interaction.activity.CommentActivity;
import com.nordatix.zxhl.interaction.data.Comment;
import com.nordatix.zxhl.interaction.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 留言适配器
 */
public class CommentAdapter extends PagedListAdapter {

	private LayoutInflater inflater;
	/**
	 * Supplies the URL and the JSON keys used by loadPage and parseItems.
	 */
	private CommentActivity.CommentMode mode;
	private ArrayList comments = new ArrayList();
	Context context;

	public CommentAdapter(Context context, CommentActivity.CommentMode mode) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.mode = mode;
	}

	public int getCount() {
		return comments.size();
	}

	public Object getItem(int position) {
		return comments.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new CommentViewHolder();
			convertView = inflater.inflate(R.layout.comment_item, null);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.comment_name);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.comment_content);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.comment_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommentViewHolder) convertView.getTag();
		}

		// A missing or empty name falls back to the user name, so the row still shows who wrote
		// it.
		if (((Comment) comments.get(position)).getName() == null
				|| ((Comment) comments.get(position)).getName().equals("")) {
			viewHolder.nameText.setText(((Comment) comments.get(position))
					.getUserName());
		} else {
			viewHolder.nameText.setText(((Comment) comments.get(position))
					.getName());
		}
		viewHolder.contentText.setText(((Comment) comments.get(position))
				.getContent());
		viewHolder.timeText.setText(((Comment) comments.get(position))
				.getTime());
		return convertView;
	}

	public class CommentViewHolder {
		private TextView nameText;
		private TextView contentText;
		private TextView timeText;
	}

	@Override
	protected void loadPage(String page, PageLoadCallback callback) {
		// The page number becomes a total count, not an offset: page "3" requests limit=30. A
		// non-numeric page makes Integer.parseInt throw NumberFormatException.
		NetworkUtil.getData(mode.getUrl() + "&limit=" + (Integer.parseInt(page) * 10), new CommentLoadCallback(this, callback));
	}

	@Override
	protected List parseItems(String result) {
		List list = new ArrayList();
		JSONObject json;
		try {
			json = new JSONObject(result);
			// optJSONArray gives null when the root key is absent or isn't an array; that case
			// shows a failure toast and returns an empty list.
			JSONArray array = json.optJSONArray(mode.getRoot());
			if (array != null) {
				for (int i = 0, len = array.length(); i < len; i++) {
					JSONObject obj = array.getJSONObject(i);
					if (obj != null) {
						Comment comment = new Comment();
						// With a null fallback an absent key gives null, so the matching setter is
						// skipped below.
						String name = obj.optString(mode.getName(), null);
						String content = obj.optString(mode.getContent(), null);
						String time = obj.optString("time", null);
						if (name != null) {
							comment.setName(name);
						}
						if (content != null) {
							comment.setContent(content);
						}
						if (time != null) {
							comment.setTime(time);
						}
						list.add(comment);
					} else {
						LogUtil.error("zsl", Constant.EMPTY_DATA);
					}
				}
			} else {
				Toast.makeText(context, "加载数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}
	
	@Override
	protected void setItems(List items) {
		// Replaces the whole list; the argument must be an ArrayList or this cast throws
		// ClassCastException.
		this.comments = (ArrayList)items;
	}
	
	@Override
	protected List getItems() {
		return comments;
	}
}
