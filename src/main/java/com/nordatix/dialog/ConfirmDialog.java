/*
 * Alert dialog with OK and optional Cancel buttons that reports the user's choice to one
 * ConfirmListener. Button clicks arrive through onClick, while cancelling the dialog by other
 * means goes through the overridden cancel, so onCancel also fires for the back key. With no
 * listener set, choices just close the dialog.
 */
package com.nordatix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.sunny.vQtrBZhVKxyH.R;

/**
 * A confirm dialog.
 */
public class ConfirmDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public ConfirmDialog(Context ctx, String title, String message) {
        super(ctx);

        setTitle(title);
        setMessage(message);
        setButton(DialogInterface.BUTTON_POSITIVE, ctx.getString(R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, ctx.getString(R.string.cancel), this);
    }

    public ConfirmDialog(Context ctx, String title, String message, String okText, String cancelText) {
        super(ctx);

        setTitle(title);
        setMessage(message);
        setButton(DialogInterface.BUTTON_POSITIVE, okText, this);
        setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, this);
    }

    /**
     * Passing true gives an OK-only notice; false adds Cancel before OK, matching the two-button
     * constructors.
     */
    public ConfirmDialog(Context context, String title, String message,
                         boolean notShowCancelButton) {
        super(context);
        setTitle(title);
        setMessage(message);
        if (!notShowCancelButton)
            setButton(DialogInterface.BUTTON_NEGATIVE,
                    context.getString(R.string.cancel), this);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok),
                this);
    }

    @Override
    public void cancel() {
        if (listener != null) {
            listener.onCancel();
        }
        super.cancel();
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case DialogInterface.BUTTON_POSITIVE:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key is consumed so it cannot act while the dialog is up.
        if (keyCode == KeyEvent.KEYCODE_SEARCH)
            return true;
        return super.onKeyDown(keyCode, event);
    }

}
