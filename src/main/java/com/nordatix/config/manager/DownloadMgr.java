/*
 * Runs one download per instance through DownloadService and reports how it ended to a
 * DownloadListener. download registers a receiver for the service's four result actions, then
 * binds the service; once bound, the connection submits url, filePath and the visibility flag. The
 * first result broadcast, or a binder of the wrong type, calls finish, which sets the finished
 * flag, unregisters the receiver and unbinds, and later callbacks see the flag and return. Call
 * setVisible and setListener before download, since the connection and receiver read those fields.
 */
package com.nordatix.config.manager;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.nordatix.util.LogUtil;
import com.nordatix.util.StorageUtil;
import com.nordatix.util.StringUtil;
import com.nordatix.zxhl.interaction.service.DownloadService;

/**
 * 下载管理：绑定DownloadService提交下载任务，并把服务发出的下载广播转给监听器
 */
public class DownloadMgr {

    public interface DownloadListener {
        void onSuccess();

        void onFailure();

        void onCancel();
    }

    private static String TAG = DownloadMgr.class.getSimpleName();

    private Context context;
    private String title;
    private boolean visible = true;
    private DownloadListener listener;
    private String url;
    private String filePath;
    private DownloadService service;
    /**
     * Set by finish; the connection and the receiver both check it, so after one outcome they do
     * nothing more.
     */
    private boolean finished = false;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (finished) {
                return;
            }
            // Only a LocalBinder yields a service object to submit to; any other binder ends the
            // download as a failure.
            if (binder instanceof DownloadService.LocalBinder) {
                service = ((DownloadService.LocalBinder) binder).getService();
                service.submitDownload(url, filePath, visible);
            } else {
                finish();
                if (listener != null) {
                    listener.onFailure();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            LogUtil.info(TAG, "download broadcast: " + action);
            if (finished) {
                return;
            }
            // Success and the two failure actions end the download the same way; they differ only
            // in which listener method runs.
            if ("com.imoyo.downloadcomplete".equals(action)) {
                finish();
                if (listener != null) {
                    listener.onSuccess();
                }
            } else if ("com.imoyo.downloadfailed".equals(action)
                    || "com.imoyo.sdcardError".equals(action)) {
                finish();
                if (listener != null) {
                    listener.onFailure();
                }
            } else if ("com.imoyo.downloadcancel".equals(action)) {
                // 服务取消任务时不发广播，由这里通知监听器
                if (service != null) {
                    service.cancelDownload(url);
                }
                finish();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }
    };

    /**
     * @param title 下载标题(服务的进度通知以应用名为标题)
     * @param description 可选的说明，可为null
     */
    public DownloadMgr(Context ctx, String title, String description) {
        this.context = ctx.getApplicationContext();
        this.title = title;
    }

    /** 是否在通知栏显示下载进度 */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setListener(DownloadMgr.DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 开始下载
     *
     * @param url 下载链接
     * @param filePath 保存路径
     * @return 链接为空或存储卡不可用时返回false
     */
    public boolean download(String url, String filePath) {
        // On a false return here nothing has been registered or bound, so no listener callback
        // follows.
        if (StringUtil.isBlank(url) || !StorageUtil.isExternalStorageMounted()) {
            return false;
        }
        this.url = url;
        this.filePath = filePath;
        LogUtil.info(TAG, "download " + title + ": " + url);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.imoyo.downloadcomplete");
        filter.addAction("com.imoyo.downloadfailed");
        filter.addAction("com.imoyo.sdcardError");
        filter.addAction("com.imoyo.downloadcancel");
        // From API 33 the exported flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts of
        // these actions from other apps away from the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }

        Intent intent = new Intent(context, DownloadService.class);
        // If the bind fails the receiver is removed again, so nothing stays registered after a
        // false return.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            context.unregisterReceiver(receiver);
            return false;
        }
        return true;
    }

    /** 下载结束后注销广播并解除绑定 */
    private void finish() {
        // Reached only after a flag check in the connection or receiver; setting the flag first
        // makes any later connection or broadcast callback return without acting.
        finished = true;
        context.unregisterReceiver(receiver);
        context.unbindService(connection);
        service = null;
    }
}
