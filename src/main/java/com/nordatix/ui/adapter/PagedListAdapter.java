/*
 * Runs paged pull-to-refresh loading for list adapters whose subclasses parse, store and fetch the
 * data. loadData chooses a page and calls loadPage with a RefreshCallback. The response goes
 * through handleResult, which posts a coded message to the MessageHandler built in the
 * constructor, and that handler calls applyRefresh or applyLoadMore. A parsed response replaces
 * the stored list whole, and setRefreshLayout must be called before responses arrive.
 */
package com.nordatix.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.extras.PageLoadCallback;
import com.handmark.pulltorefresh.library.extras.RefreshLayout;
import com.handmark.pulltorefresh.library.internal.Utils;

import java.util.List;

/**
 * 下拉刷新的列表项(ListItem)适配器基类
 * 
 */
public abstract class PagedListAdapter extends BaseAdapter {

	/** List Item */
	private List items;

	/** 判断是否add到list当中 */
	private boolean loadEnabled = true;
	/** 处理消息的handler */
	protected Handler handler;
	/** 下拉刷新容器 */
	protected RefreshLayout refreshLayout;
	/** 每页大小 */
	protected int pageSize = 10;
	/** 当前页 */
	protected int pageIndex = 1;
	/** 最后一页数据量 */
	protected int lastPageCount = 0;
	/** 新的List Item */
	private List newItems;

	/**
	 * 无参构造函数
	 */
	public PagedListAdapter() {
		// Handler() binds to the constructing thread's looper, so the adapter is built on the UI
		// thread and the apply methods run there.
		handler = new MessageHandler(this);
	}

	public void setRefreshLayout(RefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	/**
	 * 刷新数据
	 */
	public void loadData(Utils.LOAD_DATA_TYPE type) {
		switch (type) {
		case LOAD:
			if (items != null) {
				// A load-more advances the page only when the stored items fill whole pages. With
				// pageSize 10, 20 items give remainder 0 and pageIndex grows by one, while 13
				// items give remainder 3, keep the page and set lastPageCount to 3.
				lastPageCount = items.size() % pageSize;
				if (lastPageCount == 0) {
					pageIndex++;
				}
			} else {
				type = Utils.LOAD_DATA_TYPE.REFRESH;
			}
			break;
		case REFRESH:
		default:
			break;
		}
		// The page number sent is capped at 15.
		loadPage("" + Math.min(pageIndex, 15), new RefreshCallback(this, type));
	}

	/**
	 * 分析消息内容
	 */
	protected void handleResult(Utils.LOAD_DATA_TYPE type, String result) {
		Message msg = Message.obtain();
		// An empty body or the text "null" counts as no data, giving code 4 for a refresh and 5
		// for a load-more. Any other body is passed on as msg.obj with code 2 or 3.
		if (result.equals("")
				|| result.equals("null")) {
			if (type == Utils.LOAD_DATA_TYPE.REFRESH) {
				msg.what = 4;
			} else {
				msg.what = 5;
			}
		} else {
			if (type == Utils.LOAD_DATA_TYPE.REFRESH) {
				msg.what = 2;
			} else {
				msg.what = 3;
			}
			msg.obj = result;
		}
		handler.sendMessage(msg);
	}

	/**
	 * 下拉刷新
	 */
	protected void applyRefresh(String data) {
		if (loadEnabled) {
			items = getItems();
			if (items == null) {
				items = parseItems(data);
				setItems(items);
				notifyDataSetChanged();
				return;
			}
			newItems = parseItems(data);
			if (null != newItems) {
				if (newItems.size() > 0) {
					// Same size below a full page counts as unchanged: 7 stored and 7 received
					// with pageSize 10 report no new data, while 10 and 10 replace the list.
					if (items.size() == newItems.size()
							&& newItems.size() < pageSize) {
						refreshLayout.onNoNewData();
					} else {
						items = newItems;
						setItems(items);
					}
				}
			}
		}
		notifyDataSetChanged();
		refreshLayout.onRefreshComplete();
	}

	/**
	 * 加载新列表
	 */
	protected void applyLoadMore(String data) {
		if (loadEnabled) {
			items = getItems();
			newItems = parseItems(data);
			if (null != newItems) {
				if (newItems.size() > 0) {
					// With 13 stored and lastPageCount 3, a response of 3 or of 13 items reports
					// no more data, while 20 items replace the list.
					if (newItems.size() == lastPageCount) {
						refreshLayout.onNoMoreData();
					} else if (items.size() == newItems.size()) {
						refreshLayout.onNoMoreData();
					} else {
						items = newItems;
						setItems(items);
						notifyDataSetChanged();
						refreshLayout.onRefreshComplete();
					}
				} else {
					refreshLayout.onNoMoreData();
				}
			}
		}
	}

	/**
	 * 解析数据
	 */
	protected abstract List parseItems(String str);

	/**
	 * 设置数据
	 */
	protected abstract void setItems(List item);

	/**
	 * 获取数据
	 */
	protected abstract List getItems();

	/**
	 * 加载下一页的数据
	 */
	protected abstract void loadPage(String page, PageLoadCallback callback);
}
