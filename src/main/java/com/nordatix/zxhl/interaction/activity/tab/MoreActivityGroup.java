/*
 * Tab group for the "more" tab; once the base group is created it pushes MoreActivity, with no
 * extras, as its first page.
 */
package com.nordatix.zxhl.interaction.activity.tab;

import android.os.Bundle;

import com.nordatix.framework.tab.BaseTabActivityGroup;
import com.nordatix.zxhl.interaction.activity.MoreActivity;

public class MoreActivityGroup extends BaseTabActivityGroup {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置Activity
		pushActivity(MoreActivity.class, null);
	}

}
