/*
 * Turns share results posted by ShareActionListener into a toast on the contact tab screen. In
 * each message, arg1 carries the outcome (1 completed, 2 error, 3 canceled), arg2 carries the
 * action code that actionName turns into text, and obj carries the Platform.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

/**
 * 分享事件回调(显示回调信息，弹出提示框)
 * 
 */
class ContactUsTabShareHandler extends Handler {

	final ContactUsTabActivity activity;
	
	ContactUsTabShareHandler(ContactUsTabActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		
		// obj must be a Platform; cases 1 to 3 call plat.getName(), so a null obj throws there.
		Platform plat = (Platform) msg.obj;
		String text = ContactUsTabActivity.actionName(msg.arg2);
		// An arg1 outside 1 to 3 leaves text as the bare action name, and that is still shown.
		switch (msg.arg1) {
	        case 1: {
	            // 成功
	        	text = plat.getName() + " completed at " + text+"关注成功！";
	            break;
	        }
	        case 2: {
	            // 失败
	        	text = plat.getName() + " caught error at " + text+"关注失败";
	            break;
	        }
	        case 3: {
	            // 取消
	        	text = plat.getName() + " canceled at " + text+"取消关注";
	            break;
	        }
	    }

		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
	
}
