// Stand-in for com.handmark.pulltorefresh.library.PullListLayout (customised Android-PullToRefresh fork): a ListView
// with pull-down refresh and load-more that drives a PagedListAdapter and lets one request run at a time.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.RefreshLayout;
import com.handmark.pulltorefresh.library.internal.Utils;
import com.nordatix.ui.adapter.PagedListAdapter;

public class PullListLayout extends LinearLayout implements RefreshLayout {

	/** A pending request that no reply ends is given up after this time. */
	private static final long TIMEOUT = 15000;

	private ListView listView;
	private TextView header;
	private TextView footer;
	private PagedListAdapter adapter;
	private boolean refreshing;
	private boolean loadingMore;
	private boolean noMore;
	private float downY;
	private int touchSlop;
	private int threshold;

	private final Runnable timeout = new Runnable() {
		public void run() {
			onRefreshComplete();
		}
	};

	/** The first refresh only notifies the adapter, so a data change also ends the pending request. */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			onRefreshComplete();
		}
	};

	public PullListLayout(Context context) {
		super(context);
		init(context);
	}

	public PullListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		header = newStateText(context);
		footer = newStateText(context);
		listView = new ListView(context);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
				if (state == SCROLL_STATE_IDLE && adapter != null && adapter.getCount() > 0
						&& view.getLastVisiblePosition() >= adapter.getCount() - 1) {
					loadMore();
				}
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
		// Header and footer stay outside the ListView, so item clicks only reach adapter rows.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private TextView newStateText(Context context) {
		TextView text = new TextView(context);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(0xff888888);
		text.setVisibility(GONE);
		return text;
	}

	/** Attaches (or replaces) the adapter and starts the first refresh. */
	public void setAdapter(PagedListAdapter adapter, AdapterView.OnItemClickListener listener) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		removeCallbacks(timeout);
		this.adapter = adapter;
		refreshing = false;
		loadingMore = false;
		noMore = false;
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
		adapter.registerDataSetObserver(observer);
		adapter.setRefreshLayout(this);
		pullDown();
	}

	public void onRefreshComplete() {
		idle();
		footer.setVisibility(GONE);
	}

	public void onNoMoreData() {
		idle();
		noMore = true;
		show(footer, "没有更多数据了");
	}

	public void onNoNewData() {
		idle();
	}

	private void idle() {
		removeCallbacks(timeout);
		refreshing = false;
		loadingMore = false;
		header.setVisibility(GONE);
	}

	private void show(TextView text, String message) {
		text.setText(message);
		text.setVisibility(VISIBLE);
	}

	public boolean pullDown() {
		if (adapter == null || refreshing || loadingMore) {
			return false;
		}
		refreshing = true;
		noMore = false;
		footer.setVisibility(GONE);
		show(header, "正在刷新...");
		postDelayed(timeout, TIMEOUT);
		adapter.loadData(Utils.LOAD_DATA_TYPE.REFRESH);
		return true;
	}

	public boolean loadMore() {
		if (adapter == null || refreshing || loadingMore || noMore) {
			return false;
		}
		loadingMore = true;
		show(footer, "正在加载...");
		postDelayed(timeout, TIMEOUT);
		adapter.loadData(Utils.LOAD_DATA_TYPE.LOAD);
		return true;
	}

	public ListView getListView() {
		return listView;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public boolean isLoadingMore() {
		return loadingMore;
	}

	private boolean atTop() {
		return listView.getChildCount() == 0 || (listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	private boolean atBottom() {
		int count = listView.getChildCount();
		return count == 0 || (listView.getLastVisiblePosition() >= listView.getCount() - 1
				&& listView.getChildAt(count - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			return (dy > touchSlop && atTop()) || (dy < -touchSlop && atBottom());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (dy > 0 && !refreshing && !loadingMore) {
				show(header, dy > threshold ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!refreshing) {
				header.setVisibility(GONE);
			}
			if (dy > threshold) {
				pullDown();
			} else if (dy < -threshold) {
				loadMore();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (!refreshing) {
				header.setVisibility(GONE);
			}
			break;
		}
		return true;
	}
}
