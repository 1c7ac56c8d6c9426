/*
 * Shows the comment list for a news item or product whose url arrives in the launching intent.
 * onCreate picks a CommentMode from the url's "mod" query parameter, stores the url in it and
 * hands it to a CommentAdapter in the pull-to-refresh list. A positive result for request 812
 * refreshes the list, and that code is passed back to this screen's caller on back.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.framework.BaseActivity;
import com.nordatix.ui.adapter.CommentAdapter;

public class CommentActivity extends BaseActivity {
	String url, title;

	private String tag = "CommentActivity";
	private CommentMode mode;

	private ImageView rightButton;

	private View.OnClickListener clickListener = new CommentClickListener(
			this);

	int resultCode;

	private PullListLayout pullList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);

		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		// With a missing or empty url no mode is set and the list gets no adapter, so nothing is
		// listed.
		if (url != null && url.length() != 0) {
			Uri uri = Uri.parse(url);
			// The match ignores case: "mod=news" or "mod=NEWS" gives NEWS, while any other value,
			// or no "mod" at all, gives PRODUCTS.
			mode = "News".equalsIgnoreCase(uri.getQueryParameter("mod")) ? CommentMode.NEWS
					: CommentMode.PRODUCTS;
			mode.setUrl(url);
		}

		pullList = (PullListLayout) findViewById(R.id.pull_list);
		initViews();
		if (mode != null) {
			pullList.setAdapter(
					new CommentAdapter(getApplicationContext(), mode), null);
		}
	}

	private void initViews() {
		ImageView backButton = ((ImageView) findViewById(R.id.iv_header_left));
		backButton.setVisibility(View.VISIBLE);
		rightButton = ((ImageView) findViewById(R.id.iv_header_right));
		rightButton.setImageResource(R.drawable.head_edit);
		rightButton.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_header_title))
				.setText(getString(R.string.comment_title));
		backButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
	}

	@Override
	public void onBackPressed() {
		// resultCode stays 0, which is RESULT_CANCELED, until a refresh for request 812 stores a
		// positive value, such as the comment count CommentSendActivity sets on success.
		setResult(resultCode);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 812 && resultCode > 0) {
			this.resultCode = resultCode;

			pullList.pullDown();
		}
	}

	/**
	 * Each constant carries four fixed strings plus a url. Enum constants are single shared
	 * instances, so setUrl and the other setters change the value for every user of that constant,
	 * and the last url set wins.
	 */
	public static enum CommentMode {
		PRODUCTS("productcomment", "name", "content", "time"), NEWS(
				"newscomment", "username", "content", "time");

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getRoot() {
			return root;
		}

		public void setRoot(String root) {
			this.root = root;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		private String url, root, name, content, time;

		private CommentMode(String root, String name, String content,
				String time) {

			this.root = root;
			this.name = name;
			this.content = content;
			this.time = time;
		}
	}

	/**
	 * Umeng analytics is told of each pause and resume so it can time the page session.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
