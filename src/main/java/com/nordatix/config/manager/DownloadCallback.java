/*
 * Routes each download outcome to the callback resolved for the update's mode: success calls
 * onInstall, failure onFailure, cancel onExit, with a callback given to checkVersion taking
 * precedence.
 */
package com.nordatix.config.manager;

class DownloadCallback implements DownloadMgr.DownloadListener {
    final UpdateManager manager;
    final UpdateInfo info;

    DownloadCallback(UpdateManager manager, UpdateInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public void onSuccess() {
        manager.resolveCallback(info.getUpdateMode()).onInstall();
    }

    @Override
    public void onFailure() {
        manager.resolveCallback(info.getUpdateMode()).onFailure();
    }

    @Override
    public void onCancel() {
        manager.resolveCallback(info.getUpdateMode()).onExit();
    }
}
