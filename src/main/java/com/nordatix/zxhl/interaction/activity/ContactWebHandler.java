/*
 * Opens the image viewer for a picture tapped in a contact web page. A message with what 101 and a
 * non-null obj becomes a one-item url list, which is passed to ImageScaleActivity as an HTTP
 * resource.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nordatix.scale.ImageScaleActivity;
import com.nordatix.scale.resource.ResourceType;

import java.util.ArrayList;

/**
 * 处理图片点击事件
 * 
 */
class ContactWebHandler extends Handler {

	final ContactWebActivity activity;
	
	ContactWebHandler(ContactWebActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 101:
			// A null obj is ignored instead of opening a viewer with no image.
			if(msg.obj == null) {
				return;
			}
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(msg.obj.toString());
			Intent intent = new Intent(activity, ImageScaleActivity.class);
			// The resource type travels as its ordinal, so the receiver must decode it with the
			// same ResourceType order.
			intent.putExtra("resource_type", ResourceType.RES_HTTP.ordinal());
			intent.putExtra("resource_data", imageUrls);
			activity.startActivity(intent);
			break;
		}
	}
}
