/*
 * Tab group for the order tab; once the base group is created it pushes AppointMainTabActivity,
 * with no extras, as its first page.
 */
package com.nordatix.zxhl.interaction.activity.tab;

import android.os.Bundle;

import com.nordatix.framework.tab.BaseTabActivityGroup;
import com.nordatix.zxhl.interaction.activity.AppointMainTabActivity;

public class OrderActivityGroup extends BaseTabActivityGroup {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置Activity
		pushActivity(AppointMainTabActivity.class, null);
	}

}
