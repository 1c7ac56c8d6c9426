/*
 * Listener for the forced-update dialog: confirming downloads the stored update, while declining,
 * by button or by cancelling the dialog, kills the app.
 */
package com.nordatix.config.manager;

import com.nordatix.dialog.ConfirmDialog;

class ForceUpdateListener implements ConfirmDialog.ConfirmListener {
    final UpdateManager manager;

    ForceUpdateListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConfirm() {
        manager.downloadApk(manager.updateInfo);
    }

    @Override
    public void onCancel() {
        manager.exitApp();
    }
}
