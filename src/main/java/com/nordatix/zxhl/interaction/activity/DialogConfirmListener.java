package com.nordatix.zxhl.interaction.activity;

import com.nordatix.dialog.ConfirmDialog;
import com.nordatix.zxhl.interaction.util.ApiUrls;

/**
 * On confirm, sends the cancel request for the host's orderId, and CancelAlarmCallback handles
 * the reply. Dismissing the dialog sends nothing.
 */
class DialogConfirmListener implements ConfirmDialog.ConfirmListener {

    final ReservationCancelClickListener outer;

    DialogConfirmListener(ReservationCancelClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {

        this.outer.activity.activity.requestCancel(ApiUrls.orderCancelUrl(),
                this.outer.activity.activity.orderId, new CancelAlarmCallback(this));

    }

    @Override
    public void onCancel() {
    }
}
