/*
 * Shows the top-level product menu as a pull list in the standard header screen, titled with the
 * TAB_PRODUCT home item's name. ProductListAdapter loads from ApiUrls.productMenuUrl(), taps go to
 * ProductShowCateItemClickListener, and the left header button just goes back.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.ui.adapter.ProductListAdapter;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.util.ApiUrls;

/**
 * 类描述：一级界面_产品资讯列表
 */
public class ProductShowCateActivity extends BaseHeaderActivity {

	// 当前列表
	private PullListLayout pullListLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares activity_product_show with the second-level list screen, so the pull_list id is
		// the same.
		setContentView(R.layout.activity_product_show);
		setHeaderText(0, HomeItem.TAB_PRODUCT.getItemName(), -1);
		pullListLayout = (PullListLayout) findViewById(R.id.pull_list);
		pullListLayout.setAdapter(new ProductListAdapter(this, ApiUrls.productMenuUrl()), new ProductShowCateItemClickListener(this));
	}

	@Override
	protected void onHeaderLeftClick(View view) {
		onBackPressed();
	}

	@Override
	protected void onHeaderRightClick(View view) {
	}
}
