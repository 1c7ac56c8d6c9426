package com.nordatix.zxhl.interaction.activity;

import com.nordatix.dialog.ConfirmDialog;
import com.nordatix.zxhl.interaction.util.ApiUrls;

/**
 * On confirm, sends the cancel request for the host's orderId, and CancelAlarmCallback handles
 * the reply. Dismissing the dialog sends nothing.
 */
class DialogConfirmListener implements ConfirmDialog.ConfirmListener {

    final ReservationCancelClickListener cancelClickListener;

    DialogConfirmListener(ReservationCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    @Override
    public void onConfirm() {

        this.cancelClickListener.callback.activity.requestCancel(ApiUrls.orderCancelUrl(),
                this.cancelClickListener.callback.activity.orderId, new CancelAlarmCallback(this));

    }

    @Override
    public void onCancel() {
    }
}
