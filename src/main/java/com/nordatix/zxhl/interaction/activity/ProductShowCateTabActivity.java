/*
 * Shows the same top-level product menu as ProductShowCateActivity, but as a page hosted in a tab
 * rather than a header screen. The tab base class draws no header, so initHeader reveals the
 * layout's own product_cate_header block, sets the TAB_PRODUCT tab name and hides both header
 * icons. The list then loads from ApiUrls.productMenuUrl(), and taps go to
 * ProductShowCateTabItemClickListener.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.tab.BaseTabItemActivity;
import com.nordatix.ui.adapter.ProductListAdapter;
import com.nordatix.zxhl.interaction.data.TabItem;
import com.nordatix.zxhl.interaction.util.ApiUrls;

/**
 * 类描述：首页Tab_产品资讯列表
 */
public class ProductShowCateTabActivity extends BaseTabItemActivity {

	// 当前列表
	private PullListLayout pullListLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_show);
		
		initHeader();
		
		pullListLayout = (PullListLayout) findViewById(R.id.pull_list);
		
		pullListLayout.setAdapter(new ProductListAdapter(this, ApiUrls.productMenuUrl()), new ProductShowCateTabItemClickListener(this));
	}
	
	private void initHeader() {
		View topBack = findViewById(R.id.product_cate_header);
		topBack.setVisibility(View.VISIBLE);
		
		TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
		headerTitle.setText(TabItem.TAB_PRODUCT.getTabName());
		
		ImageView headerLeft = (ImageView) findViewById(R.id.iv_header_left);
		// Both header icons are hidden, leaving only the title visible in this block.
		headerLeft.setVisibility(View.GONE);
		
		ImageView headerRight = (ImageView) findViewById(R.id.iv_header_right);
		headerRight.setVisibility(View.GONE);
	}
	
	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false for every request and result code; this page acts on none of them.
		return false;
	}
}
