/*
 * Lists the signed-in user's guestbook questions with their replies and times under
 * pull-to-refresh paging. loadPage posts a limit and the user ID, and parseItems turns the
 * "guestbook" array into Reply objects. getView writes each Reply as a question line and a reply
 * line, each behind a label string, plus the time.
 */
package com.nordatix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.extras.PageLoadCallback;
import com.sunny.app.R;
import com.nordatix.util.AppPreferences;
import com.nordatix.util.LogUtil;
import com.nordatix.util.NetworkUtil;
import com.nordatix.zxhl.interaction.data.Reply;
import com.nordatix.zxhl.interaction.data.User;
import com.nordatix.zxhl.interaction.util.ApiUrls;
import com.nordatix.zxhl.interaction.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyListAdapter extends PagedListAdapter {

	private ArrayList replies = new ArrayList();

	private LayoutInflater inflater;
	Context context;

	/**
	 * The inflater is taken from the context once and reused for every row.
	 */
	public ReplyListAdapter(Context ctx) {
		inflater = LayoutInflater.from(ctx);
		this.context = ctx;
	}

	public int getCount() {
		return this.replies.size();
	}

	public Object getItem(int position) {
		return this.replies.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		public TextView questionView;
		public TextView replyView;
		public TextView timeView;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.reply_item, null);
			holder.questionView = (TextView) convertView
					.findViewById(R.id.reply_item_text1);
			holder.replyView = (TextView) convertView
					.findViewById(R.id.reply_item_text2);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.reply_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// reply_text0 and reply_text01 are prefix strings placed before the question and the reply
		// text.
		holder.questionView.setText(context.getString(R.string.reply_text0)
				+ ((Reply) this.replies.get(position)).getQuestion());
		holder.replyView.setText(context.getString(R.string.reply_text01)
				+ ((Reply) this.replies.get(position)).getReply());
		holder.timeView.setText(((Reply) this.replies.get(position)).getTime());

		return convertView;
	}

	@Override
	protected List parseItems(String results) {
		List list = new ArrayList();
		try {
			JSONObject object = new JSONObject(results);
			JSONArray array = object.optJSONArray("guestbook");
			if (array != null) {
				int len = array.length();
				for (int i = 0; i < len; i++) {
					// getJSONObject throws on a non-object entry, which ends parsing and returns
					// the replies read so far.
					JSONObject jsonObject = array.getJSONObject(i);
					if (jsonObject != null) {
						Reply reply = new Reply();
						// A key absent from an entry leaves that Reply field at its default
						// instead of storing null.
						String question = jsonObject.optString("message", null);
						String reply_str = jsonObject
								.optString("reply", null);
						String time = jsonObject.optString("time", null);
						if (question != null) {
							reply.setQuestion(question);
						}
						if (reply_str != null) {
							reply.setReply(reply_str);
						}
						if (time != null) {
							reply.setTime(time);
						}
						list.add(reply);
					} else {
						LogUtil.error("zsl", Constant.PARSE_ERROR);
					}

				}
			} else {
				// 加载数据不成功
				Toast.makeText(context, "加载数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected void setItems(List list) {
		replies = (ArrayList) list;
	}

	@Override
	protected List getItems() {
		return replies;
	}

	@Override
	protected void loadPage(String page, PageLoadCallback callback) {
		// 获取用户
		User user = AppPreferences.getInstance(this.context)
				.loadUserWithConstants();
		// Without a stored user nothing is sent, so no callback runs for this load.
		if (user != null) {
			ArrayList pairs = new ArrayList();
			// Page "3" posts limit=30 alongside user_id.
			BasicNameValuePair limitPair = new BasicNameValuePair("limit", ""
					+ Integer.parseInt(page) * 10);

			BasicNameValuePair userPair = new BasicNameValuePair("user_id",
					user.getId());
			pairs.add(limitPair);
			pairs.add(userPair);
			NetworkUtil.postData(ApiUrls.guestbookSelectUrl(), pairs,
					new ReplyLoadCallback(this, callback));
		}

	}
}
