/*
 * Same reservation grid and click routing as AppointMainActivity, built as a BaseTabItemActivity.
 * Its header shows TAB_ORDER's tab name with both header icons hidden. Tapping a cell starts the
 * same screens with the same order_intent extras.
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
import com.nordatix.framework.tab.BaseTabItemActivity;
import com.nordatix.zxhl.interaction.data.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The reservation of main page Activity
 * 
 */
public class AppointMainTabActivity extends BaseTabItemActivity implements AdapterView.OnItemClickListener {//APP首页tab栏的预约OnItemClickListener
	
	private GridView gridView;
	private ImageAdapter adapter;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		initHeader();
		gridView = (GridView) findViewById(R.id.order_grid);
		gridView.setCacheColorHint(0);
		List drawableIds = new ArrayList();
		drawableIds.add(R.drawable.order_maintain);
		drawableIds.add(R.drawable.order_service);
		drawableIds.add(R.drawable.order_drive);
		drawableIds.add(R.drawable.my_order);
		
		adapter = new ImageAdapter(this, drawableIds);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Returns false for every request and result code, and takes no action on results.
		return false;
	}

	/**
	 *初始化头部 
	 */
	private void initHeader() {
		findViewById(R.id.order_header).setVisibility(View.VISIBLE);
		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(TabItem.TAB_ORDER.getTabName());//预约为TAB_ORDER
		//隐藏icon
		ImageView leftButton = (ImageView) findViewById(R.id.iv_header_left);
		// Unlike AppointMainActivity, the left icon is hidden, so this page has no header back
		// button.
		leftButton.setVisibility(View.GONE);

		ImageView rightButton = (ImageView) findViewById(R.id.iv_header_right);
		rightButton.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = null;
		
		// The cast requires the item to be an Integer drawable id. A null item throws
		// NullPointerException and any other type throws ClassCastException.
		switch ((int) parent.getItemAtPosition(position)) {
		case R.drawable.order_maintain:
			intent = new Intent(this, SelectSubActivity.class);
			intent.putExtra("order_intent", "预约保养");
	
			break;
			
		case R.drawable.order_service:
			intent = new Intent(this, SelectSubActivity.class);
			intent.putExtra("order_intent", "预约维修");
	
			break;
			
			
			
		case R.drawable.order_drive:
			intent = new Intent(this, SelectSubActivity.class);
			intent.putExtra("order_intent", "预约试驾");
			
			break;
		case R.drawable.my_order:
			intent = new Intent(this, AppointMyActivity.class);
			break;
			
		}
		
		// intent is null only when no case matched, and then nothing is started.
		if (null != intent) {
			startActivity(intent);
		}
	}

	

	
	
}
