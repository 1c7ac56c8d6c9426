/*
 * Defines the bottom tabs of the main frame. Each tab has an indicator drawable, the class shown
 * as its content and a display name. The enum also parses a config string into the ordered tabs to
 * show, with the same rules as HomeItem.toHomeItems.
 */
package com.nordatix.zxhl.interaction.data;

import com.nordatix.framework.IntentData;
import com.nordatix.zxhl.interaction.activity.tab.CallActivityGroup;
import com.nordatix.zxhl.interaction.activity.tab.ContactUsActivityGroup;
import com.nordatix.zxhl.interaction.activity.tab.HomeActivityGroup;
import com.nordatix.zxhl.interaction.activity.tab.MoreActivityGroup;
import com.nordatix.zxhl.interaction.activity.tab.NewsActivityGroup;
import com.nordatix.zxhl.interaction.activity.tab.OrderActivityGroup;
import com.nordatix.zxhl.interaction.activity.tab.ProductActivityGroup;
import com.sunny.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主框架底部的tab项：指示图片、tab内容（ActivityGroup）和名称。
 */
public enum TabItem {
	TAB_HOME(R.drawable.tab_home, HomeActivityGroup.class, "首页"),
	TAB_NEWS(R.drawable.tab_news, NewsActivityGroup.class, "企业动态"),
	TAB_PRODUCT(R.drawable.tab_product, ProductActivityGroup.class, "产品展示"),
	TAB_ORDER(R.drawable.tab_order, OrderActivityGroup.class, "在线预约"),
	TAB_CONTACT(R.drawable.tab_contact, ContactUsActivityGroup.class, "联系我们"),
	TAB_CALLING(R.drawable.tab_calling, CallActivityGroup.class, "一键呼叫"),
	TAB_MORE(R.drawable.tab_more, MoreActivityGroup.class, "更多");

	private final int imgResource;
	/**
	 * Raw Class, so the compiler accepts any class here; each constant passes one of the tab group
	 * classes.
	 */
	private final Class tabContent;
	/**
	 * Not final: a label from toTabItems replaces the shared constant's name for the whole
	 * process.
	 */
	private String tabName;

	private TabItem(int imgResource, Class tabContent, String tabName) {
		this.imgResource = imgResource;
		this.tabContent = tabContent;
		this.tabName = tabName;
	}

	public int getImgResource() {
		return imgResource;
	}

	public Class getTabContent() {
		return tabContent;
	}

	/**
	 * 没有tab需要传给首个页面的数据
	 */
	public IntentData getItemIntent() {
		// Returns null for every tab, so callers must cope with having no intent data.
		return null;
	}

	public String getTabName() {
		return tabName;
	}

	/**
	 * 配置格式：以逗号分隔的项名，可带名称"NAME:名称"；未知项忽略，配置为空时返回全部项。
	 */
	public static List<TabItem> toTabItems(String config) {
		if (config == null || config.trim().length() == 0) {
			// A null or blank config returns all 7 tabs in declaration order.
			return new ArrayList<TabItem>(Arrays.asList(values()));
		}
		List<TabItem> items = new ArrayList<TabItem>();
		for (String entry : config.split(",")) {
			// "TAB_MORE:Settings" keeps TAB_MORE and renames it Settings. An unknown or empty
			// entry throws in valueOf and is skipped after its stack trace is printed.
			String[] parts = entry.trim().split(":", 2);
			try {
				TabItem item = valueOf(parts[0].trim());
				if (parts.length > 1) {
					item.tabName = parts[1].trim();
				}
				items.add(item);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return items;
	}
}
