/*
 * Tab group for the contact-us tab; once the base group is created it pushes ContactUsTabActivity,
 * with no extras, as its first page.
 */
package com.nordatix.zxhl.interaction.activity.tab;

import android.os.Bundle;

import com.nordatix.framework.tab.BaseTabActivityGroup;
import com.nordatix.zxhl.interaction.activity.ContactUsTabActivity;

/**
 * 联系我们ActivityGroup
 * 
 */
public class ContactUsActivityGroup extends BaseTabActivityGroup {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置Activity
		pushActivity(ContactUsTabActivity.class, null);
	}

	
}
