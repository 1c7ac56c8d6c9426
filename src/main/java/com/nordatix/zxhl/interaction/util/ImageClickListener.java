/*
 * Opens a full-size image viewer when a view is clicked. The single URL given at construction is
 * wrapped in a one-element list, and the viewer is started on index 0. The resource type is passed
 * as an enum ordinal and the list as a serializable extra.
 */
package com.nordatix.zxhl.interaction.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nordatix.scale.ImageScaleActivity;
import com.nordatix.scale.resource.ResourceType;

import java.util.ArrayList;

/**
 * 对图片的点击事件监听
 * 注册对图片的点击事件后，点击此图片的View组件后，打开原大图显示页面
 *
 */
public class ImageClickListener implements View.OnClickListener {

	//当前上下文
	private Context context;
	//打开大图地址集合
	private ArrayList imageUrls;
	//当前放大显示图片的索引
	private int displayIndex;

	/**
	 * 构造
	 * @param context 当前上下文
	 * @param imageUrl 大图地址
	 */
	public ImageClickListener(Context context, String imageUrl) {
		this.context = context;
		// A raw ArrayList is used so it can be passed whole as a Serializable extra.
		this.imageUrls = new ArrayList();
		this.imageUrls.add(imageUrl);
		// Always 0, since the list holds exactly one URL.
		this.displayIndex = 0;
	}

	@Override
	public void onClick(View view) {
		// A null URL makes the click do nothing.
		if ((imageUrls == null) || (imageUrls.get(0) == null)) {
			return;
		}
		Intent intent = new Intent(context, ImageScaleActivity.class);
		// Sent as an ordinal, so reordering ResourceType constants would change which type the
		// viewer reads.
		intent.putExtra("resource_type", ResourceType.RES_HTTP.ordinal());
		intent.putExtra("resource_data", imageUrls);
		intent.putExtra("display_index", displayIndex);
		context.startActivity(intent);
	}
}
