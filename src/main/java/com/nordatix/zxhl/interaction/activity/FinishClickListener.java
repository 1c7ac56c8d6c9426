/*
 * Click listener that closes the given CallActivity by calling finish on it, whatever view was
 * clicked.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

//点击后关闭页面
class FinishClickListener implements View.OnClickListener {
	final CallActivity activity;

	FinishClickListener(CallActivity callActivity) {
		this.activity = callActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
