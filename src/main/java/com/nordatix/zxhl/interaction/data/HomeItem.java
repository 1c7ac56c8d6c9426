/*
 * Lists the home menu entries, each with an icon drawable and a display name. It also turns a
 * comma-separated config string into the ordered list of entries to show.
 */
package com.nordatix.zxhl.interaction.data;

import com.sunny.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页功能菜单项；itemId 是菜单图标的 drawable id。
 */
public enum HomeItem {
	COMPANY_INTRODUCE(R.drawable.home_company_profile, "公司简介"),
	CULTURE(R.drawable.home_corporate_culture, "企业文化"),
	ORGANIZATION(R.drawable.home_embranchment, "分支机构"),
	TEAMS(R.drawable.home_manage_team, "管理团队"),
	JOIN_US(R.drawable.home_enterprise_recruitment, "企业招聘"),
	SMS(R.drawable.home_sharesms, "短信分享"),
	PUSH(R.drawable.home_push_the_list, "推送列表"),
	TAB_CALLING(R.drawable.home_phone, "一键呼叫"),
	TAB_CONTACT(R.drawable.home_navigation, "联系我们"),
	MYMESSAGE(R.drawable.home_my_message, "我的留言"),
	DEVELOPMENT(R.drawable.home_development_history, "发展历程"),
	STAFFPRE(R.drawable.home_staff_presence, "员工风采"),
	TAB_PRODUCT(R.drawable.home_product_display, "产品展示"),
	TAB_NEWS(R.drawable.home_news, "企业动态"),
	TAB_ORDER(R.drawable.home_my_order, "在线预约"),
	SELLER(R.drawable.home_sales, "经销商"),
	WEB_INSIDE1(R.drawable.home_insideweb1, "内部链接1"),
	WEB_INSIDE2(R.drawable.home_insideweb2, "内部链接2"),
	WEB_INSIDE3(R.drawable.home_insideweb3, "内部链接3"),
	WEB_OUTSIDE1(R.drawable.home_outsideweb1, "外部链接1"),
	WEB_OUTSIDE2(R.drawable.home_outsideweb2, "外部链接2");

	private final int itemId;
	/**
	 * Not final because toHomeItems overwrites it. Enum constants are single shared instances, so
	 * a new label shows everywhere for the rest of the process.
	 */
	private String itemName;

	private HomeItem(int itemId, String itemName) {
		this.itemId = itemId;
		this.itemName = itemName;
	}

	public int getItemId() {
		return itemId;
	}

	public String getItemName() {
		return itemName;
	}

	/**
	 * 配置格式：以逗号分隔的项名，可带名称"NAME:名称"；未知项忽略，配置为空时返回全部项。
	 */
	public static List<HomeItem> toHomeItems(String config) {
		// A null or blank config returns all 21 items in declaration order, in a new mutable list.
		if (config == null || config.trim().length() == 0) {
			return new ArrayList<HomeItem>(Arrays.asList(values()));
		}
		List<HomeItem> items = new ArrayList<HomeItem>();
		for (String entry : config.split(",")) {
			// The limit of 2 keeps later colons in the label, so "SMS:a:b" gives the label "a:b".
			String[] parts = entry.trim().split(":", 2);
			try {
				// valueOf is case-sensitive. Unknown or empty names throw
				// IllegalArgumentException, which is printed and the entry skipped. For example,
				// "TEAMS:Team,FOO,CULTURE" yields TEAMS labelled Team, then CULTURE.
				HomeItem item = valueOf(parts[0].trim());
				if (parts.length > 1) {
					item.itemName = parts[1].trim();
				}
				// Duplicates are not removed. A name listed twice appears twice, both showing the
				// last label given.
				items.add(item);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return items;
	}
}
