/*
 * Shows a second-level product list for one menu entry, which the launching Intent must carry as a
 * TitleContent under "titleContent". The entry's title fills the header. Its content string goes
 * into the same ProductListAdapter slot that ProductShowCateActivity fills with the menu URL, so
 * that string names the list to load, and item taps go to ProductShowItemClickListener.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.ui.adapter.ProductListAdapter;
import com.nordatix.zxhl.interaction.data.TitleContent;

/**
 * 类描述：二级界面_产品资讯列表
 */
public class ProductShowActivity extends BaseHeaderActivity {

	// 当前列表
	private PullListLayout pullListLayout;
	private TitleContent titleContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_show);
		
		pullListLayout = (PullListLayout) findViewById(R.id.pull_list);
		
		titleContent = (TitleContent) this.getIntent().getSerializableExtra("titleContent");
		
		setHeaderText(0, titleContent.getTitle(), -1);
		
		pullListLayout.setAdapter(new ProductListAdapter(this, titleContent.getContent()), new ProductShowItemClickListener(this));
	}

	@Override
	protected void onHeaderLeftClick(View view) {
		onBackPressed();
	}

	@Override
	protected void onHeaderRightClick(View view) {
	}
}
