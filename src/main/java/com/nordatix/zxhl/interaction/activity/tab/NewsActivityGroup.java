/*
 * Tab group for the news tab; once the base group is created it pushes
 * CorporateDynamicTabActivity, with no extras, as its first page.
 */
package com.nordatix.zxhl.interaction.activity.tab;

import android.os.Bundle;

import com.nordatix.framework.tab.BaseTabActivityGroup;
import com.nordatix.zxhl.interaction.activity.CorporateDynamicTabActivity;

public class NewsActivityGroup extends BaseTabActivityGroup {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置Activity
		pushActivity(CorporateDynamicTabActivity.class, null);
	}
	

}
