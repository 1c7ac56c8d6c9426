/*
 * Shows the reservation menu as a grid of four images and opens a screen for the tapped cell. The
 * first three cells open SelectSubActivity with an order_intent extra naming the reservation kind;
 * the fourth opens AppointMyActivity. The header shows the TAB_ORDER item name and a visible back
 * button handled by AppointBackClickListener.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.ui.adapter.ImageAdapter;
import com.nordatix.framework.BaseActivity;
import com.nordatix.zxhl.interaction.data.HomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The reservation of main page Activity
 * 
 */
public class AppointMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {//APP首页选择栏的预约OnItemClickListener
	
	private GridView gridView;
	private ImageAdapter adapter;//图片适配
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		initHeader();
		gridView = (GridView) findViewById(R.id.order_grid);
		gridView.setCacheColorHint(0);
		// onItemClick compares each grid item with these ids, so an id added here without a
		// matching case opens nothing when tapped.
		List drawableIds = new ArrayList();
		drawableIds.add(R.drawable.order_maintain);
		drawableIds.add(R.drawable.order_service);
		drawableIds.add(R.drawable.order_drive);
		drawableIds.add(R.drawable.my_order);
		adapter = new ImageAdapter(this, drawableIds);//将每项放入适配器
		gridView.setAdapter(adapter);//放入适配器
		gridView.setOnItemClickListener(this);
	}

	/**
	 * 初始化头部
	 */
	private void initHeader() {
		findViewById(R.id.order_header).setVisibility(View.VISIBLE);
		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(HomeItem.TAB_ORDER.getItemName());//View中默认第一个预约为TAB_ORDER即预约
		ImageView backButton = (ImageView) findViewById(R.id.iv_header_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new AppointBackClickListener(this));
		ImageView rightButton = (ImageView) findViewById(R.id.iv_header_right);
		rightButton.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = null;
		
		// The item is cast to int, so it must be an Integer drawable id. A null item throws
		// NullPointerException and any other type throws ClassCastException.
		switch ((int) parent.getItemAtPosition(position)) {
		case R.drawable.order_maintain:
			intent = new Intent(this, SelectSubActivity.class);//跳转到子页面 SelectSubActivity
			// The order_intent value is passed as this exact string, and SelectSubActivity
			// receives it unchanged.
			intent.putExtra("order_intent", "预约保养");
	
			break;
			
		case R.drawable.order_service:
			intent = new Intent(this, SelectSubActivity.class);//跳转到子页面 SelectSubActivity
			intent.putExtra("order_intent", "预约维修");
	
			break;
			
			
			
		case R.drawable.order_drive:
			intent = new Intent(this, SelectSubActivity.class);//跳转到子页面 SelectSubActivity
			intent.putExtra("order_intent", "预约试驾");
			
			break;
		case R.drawable.my_order:
			intent = new Intent(this, AppointMyActivity.class);//跳转到子页面
			break;
			
		}
		
		// intent stays null only when the item matches no case, and then no screen is started.
		if (null != intent) {
			startActivity(intent);
		}
	}

	

	
	
}
