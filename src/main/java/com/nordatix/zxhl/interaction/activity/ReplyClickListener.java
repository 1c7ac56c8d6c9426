/*
 * Handles the reply screen's header buttons. The left one closes ReplyActivity, and the right one
 * opens MessageActivity for a result under request code 808, which ReplyActivity's result handling
 * must match.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;

import com.sunny.vQtrBZhVKxyH.R;

class ReplyClickListener implements View.OnClickListener {
	
	final ReplyActivity activity;
	
	ReplyClickListener(ReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_header_left:
				activity.finish();
				break;
			case R.id.iv_header_right:
				Intent intent = new Intent(activity, MessageActivity.class);
				activity.startActivityForResult(intent, 808);
				break;
			default:
				break;
		}
	}
}
