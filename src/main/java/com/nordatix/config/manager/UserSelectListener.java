/*
 * Listener for the optional-update dialog: confirming starts downloading the stored update,
 * cancelling leaves the app as it is.
 */
package com.nordatix.config.manager;

import com.nordatix.dialog.ConfirmDialog;

class UserSelectListener implements ConfirmDialog.ConfirmListener {
    final UpdateManager manager;

    UserSelectListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConfirm() {
        manager.downloadApk(manager.updateInfo);
    }

    @Override
    public void onCancel() {
    }
}
