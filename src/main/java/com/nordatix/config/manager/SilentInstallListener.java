/*
 * After a silent download, confirming the ask screen installs the downloaded package through the
 * callback's manager; declining keeps the file and does nothing.
 */
package com.nordatix.config.manager;

import com.nordatix.dialog.ConfirmDialog;

class SilentInstallListener implements ConfirmDialog.ConfirmListener {
    final UpdateManager.SilentUpdateCallback callback;

    SilentInstallListener(UpdateManager.SilentUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        callback.manager.installApk();
    }

    @Override
    public void onCancel() {
    }
}
