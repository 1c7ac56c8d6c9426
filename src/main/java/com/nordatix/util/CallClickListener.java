/*
 * Dialog button handler that places a call to the stored number. It fires an
 * android.intent.action.CALL intent with a tel: URI built from that number, started from the given
 * activity.
 */
package com.nordatix.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class CallClickListener implements DialogInterface.OnClickListener {
    final String phone;
    final Activity activity;

    CallClickListener(String phone, Activity activity) {
        this.phone = phone;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
        activity.startActivity(phoneIntent);
    }
}
