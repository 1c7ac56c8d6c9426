/*
 * Shows a yes/no question taken from Intent extras and reports the answer to a listener held in a
 * static field, since the listener object cannot travel in the Intent. Callers must call
 * setListener before starting the activity; the listener is cleared after the first button click,
 * so each launch serves one answer.
 */
package com.nordatix.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.util.StringUtil;

public class AskDialogActivity extends Activity {

    /**
     * Shared across all instances; set by setListener and reset to null in onBtnClick.
     */
    private static ConfirmDialog.ConfirmListener listener;
    public static String MESSAGE_KEY = "message";
    public static String TITLE_KEY = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_dialog);

        showAskDialog(getIntent().getStringExtra(AskDialogActivity.TITLE_KEY),
                getIntent().getStringExtra(AskDialogActivity.MESSAGE_KEY));
    }

    private void showAskDialog(String title, String message) {
        if (!StringUtil.isBlank(title)) {
            TextView titleView = (TextView) findViewById(R.id.tv_title);
            titleView.setText(title);
        }

        // The message view is made visible only when there is text to show.
        if (!StringUtil.isBlank(message)) {
            TextView messageView = (TextView) findViewById(R.id.tv_message);
            messageView.setVisibility(TextView.VISIBLE);
            messageView.setText(message);
        }
    }

    public void onBtnClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }

        listener = null;
        finish();
    }

    public static void setListener(ConfirmDialog.ConfirmListener listener) {
        AskDialogActivity.listener = listener;
    }
}
