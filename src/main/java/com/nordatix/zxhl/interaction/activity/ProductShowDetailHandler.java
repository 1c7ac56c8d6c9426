/*
 * Handles messages for ProductShowDetailActivity. For message code 101 with a non-null obj, it
 * opens ImageScaleActivity on that single image address. The address is msg.obj's toString,
 * wrapped in a one-element list and sent with the HTTP resource type's ordinal. Other codes do
 * nothing.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nordatix.scale.ImageScaleActivity;
import com.nordatix.scale.resource.ResourceType;

import java.util.ArrayList;

class ProductShowDetailHandler extends Handler {
	final ProductShowDetailActivity activity;
	
	ProductShowDetailHandler(ProductShowDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 查看消息中携带的图片地址
		case 101:
			if (msg.obj != null) {
				ArrayList<String> paths = new ArrayList<String>();
				paths.add(msg.obj.toString());
				Intent intent = new Intent(activity, ImageScaleActivity.class);
				// 用intent的putExtra方法传值
				intent.putExtra("resource_type", ResourceType.RES_HTTP.ordinal());
				intent.putExtra("resource_data", paths);
				activity.startActivity(intent);
			}
			break;
		}
	}
}
