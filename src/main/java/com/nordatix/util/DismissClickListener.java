/*
 * Dialog button handler that only dismisses the dialog; it serves as the call dialog's cancel
 * button.
 */
package com.nordatix.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
