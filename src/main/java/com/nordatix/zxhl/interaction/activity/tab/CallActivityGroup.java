/*
 * Tab group for the call centre tab; once the base group is created it pushes CallTabActivity,
 * with no extras, as its first page.
 */
package com.nordatix.zxhl.interaction.activity.tab;

import android.os.Bundle;

import com.nordatix.framework.tab.BaseTabActivityGroup;
import com.nordatix.zxhl.interaction.activity.CallTabActivity;

/**
 * 呼叫中心ActivityGroup
 * 
 */
public class CallActivityGroup extends BaseTabActivityGroup {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置Activity
		pushActivity(CallTabActivity.class, null);
	}

	
}
