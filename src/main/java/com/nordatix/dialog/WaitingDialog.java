/*
 * Progress dialog that swallows the search key and tells an optional BackPressListener about back
 * presses, then lets the base class handle back as usual, so cancellation behaves as before.
 */
package com.nordatix.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

public class WaitingDialog extends ProgressDialog {

    public interface BackPressListener {
        void onBack();
    }

    private BackPressListener listener;

    public WaitingDialog(Context context) {
        super(context);
    }

    public void setListener(BackPressListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            result = true;
        } else {
            // The listener is notified before the base handling, so it runs even if the dialog
            // then closes.
            if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
                listener.onBack();
            }
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
