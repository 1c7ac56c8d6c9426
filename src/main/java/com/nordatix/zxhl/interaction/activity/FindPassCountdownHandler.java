/*
 * Runs a one-second countdown on the code button by sending message 500 back to itself. Each
 * message decrements activity.countdown. While countdown is above zero, the button shows the
 * seconds left and the next message is scheduled 1000 ms later. At zero, the button shows a retry
 * label and is enabled again.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Handler;
import android.os.Message;

class FindPassCountdownHandler extends Handler {

    private final FindPassActivity activity;

    FindPassCountdownHandler(FindPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        case 500:// 倒计时

            activity.countdown--;

            // For example, a countdown starting at 60 shows 59 down to 1 over 59 messages, and the
            // 60th message reaches 0 and resets the button.
            if (activity.countdown > 0) {

                activity.codeText.setText(activity.countdown + " 秒");
                Message m = this.obtainMessage();
                m.what = 500;

                this.sendMessageDelayed(m, 1000);

            } else {
                activity.codeText.setText("重新获取验证码");
                activity.codeText.setEnabled(true);

            }
            break;
        }

    }

}
