/*
 * Forwards share SDK results to ContactUsTabActivity's handler as messages. arg1 encodes the
 * outcome (1 complete, 2 error, 3 cancel), arg2 holds the action and obj the Platform, and
 * ContactUsTabShareHandler decodes the same codes. Sending a message delivers each result on the
 * handler's thread.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 分享事件回调监听
 * 
 */
class ShareActionListener implements PlatformActionListener {
	final ContactUsTabActivity activity;
	
	ShareActionListener(ContactUsTabActivity activity){
		this.activity = activity;
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// The result map res is not forwarded; only the outcome, action and platform reach the
		// handler.
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// The stack trace is printed, but the Throwable itself is not passed to the handler.
		t.printStackTrace();
		
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = platform;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		activity.handler.sendMessage(msg);
	}
}
