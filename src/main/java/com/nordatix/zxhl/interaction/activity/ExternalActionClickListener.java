/*
 * On click, shows CommonUtils' call dialog for the phone number held by the given callback's
 * activity. The number is read at click time, so later changes to it are picked up.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

import com.nordatix.util.CommonUtils;

class ExternalActionClickListener implements View.OnClickListener {

    private final AppointDetailCallback callback;

    ExternalActionClickListener(AppointDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.showCallDialog(callback.activity,
                callback.activity.phoneNumber);
    }
}
