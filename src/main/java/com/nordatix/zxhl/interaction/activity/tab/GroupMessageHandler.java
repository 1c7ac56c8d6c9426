/*
 * Handler for MPlusFrameActivityGroup messages: what 200 sets the group's exitEnabled back to
 * true, and any other code is ignored.
 */
package com.nordatix.zxhl.interaction.activity.tab;

import android.os.Handler;
import android.os.Message;

class GroupMessageHandler extends Handler {
	final MPlusFrameActivityGroup group;
	GroupMessageHandler(MPlusFrameActivityGroup mainGroup) {
		this.group=mainGroup;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		// 恢复返回标志
		case 200:
			group.exitEnabled = true;
			break;
		}
	}
}
