/*
 * Waits two seconds off the main thread, then posts to the main looper a new downloadApk call with
 * the manager's stored update info, reached through the callback's manager field; an interrupt
 * during the wait drops the retry.
 */
package com.nordatix.config.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * 强制更新下载失败后另起线程处理：等提示显示后回到主线程重新下载
 */
class RetryDownloadTask implements Runnable {
    final UpdateManager.ForceUpdateCallback callback;

    RetryDownloadTask(UpdateManager.ForceUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // 等待"更新失败"的提示显示出来
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.manager.downloadApk(callback.manager.updateInfo);
            }
        });
    }
}
