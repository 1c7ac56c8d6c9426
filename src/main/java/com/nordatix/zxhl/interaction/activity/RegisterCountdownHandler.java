/*
 * Drives the verification-code button countdown on RegisterFirstActivity. Each message with code
 * 500 decrements countdown. While it stays above zero, the button shows the seconds left and
 * another 500 is posted one second later; at zero, the button is re-enabled.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler extends Handler {
	final RegisterFirstActivity activity;
	
	RegisterCountdownHandler(RegisterFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 验证码倒计时，每秒一次
		case 500:
			// Example: starting at 3, the first message shows 2 and the second shows 1. The third
			// reaches 0 and stops rescheduling.
			activity.countdown--;
			if (activity.countdown > 0) {
				activity.codeButton.setText(activity.countdown + " 秒");
				Message nextMsg=obtainMessage();
				nextMsg.what=500;
	            sendMessageDelayed(nextMsg, 1000);
			} else {
				activity.codeButton.setText("重新获取验证码");
				activity.codeButton.setEnabled(true);
			}
			break;
			default:
				break;
		}
	}
}
