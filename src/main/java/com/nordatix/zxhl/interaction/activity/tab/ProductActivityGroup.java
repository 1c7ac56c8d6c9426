/*
 * Tab group for the product showcase tab; once the base group is created it pushes
 * ProductShowCateTabActivity, with no extras, as its first page.
 */
package com.nordatix.zxhl.interaction.activity.tab;

import android.os.Bundle;

import com.nordatix.framework.tab.BaseTabActivityGroup;
import com.nordatix.zxhl.interaction.activity.ProductShowCateTabActivity;

/**
 * 
 * ProductActivityGroup 产品展示
 * 
 */
public class ProductActivityGroup extends BaseTabActivityGroup {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pushActivity(ProductShowCateTabActivity.class, null);
	}

}
