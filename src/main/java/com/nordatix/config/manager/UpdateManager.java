/*
 * Drives in-app upgrades: checkVersion posts the app id, type and current version to the update
 * endpoint, and the parsed reply reaches showUpdateDialog, which picks a dialog or a direct
 * download by update mode. downloadApk fetches the package to apkPath, and its outcomes return
 * through DownloadCallback to resolveCallback, which yields the caller's UpdateCallback or a
 * mode-specific inner one that installs, reports or exits. showUpdateDialog must run before any
 * download, because it stores updateInfo and sets apkPath, which the listeners and installApk
 * read.
 */
package com.nordatix.config.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.config.AppConfig;
import com.nordatix.dialog.AskDialogActivity;
import com.nordatix.dialog.ConfirmDialog;
import com.nordatix.util.NetworkUtil;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 软件升级管理器
 */
public class UpdateManager {

    public interface UpdateCallback {
        void onFailure();

        void onInstall();

        void onExit();
    }

    Context context;
    /**
     * Default target in external storage; showUpdateDialog replaces it with a name built from app
     * name and version, and installApk reads whatever path the last download used.
     */
    private String apkPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "MPlus.apk";
    /**
     * Set by every checkVersion call, possibly to null; when non-null it handles all download
     * outcomes regardless of update mode.
     */
    private UpdateCallback callback;
    UpdateInfo updateInfo;

    private UpdateManager(Context context) {
        this.context = context;
    }

    /**
     * Picks the handler for a download outcome: the caller's callback wins; otherwise a new
     * instance is made per call for USER_SELECT, SILENT_UPDATE or FORCE_UPDATE, and null is
     * returned for other modes.
     */
    UpdateCallback resolveCallback(UpdateMode updateMode) {
        if (callback != null) {
            return callback;
        }

        switch (updateMode) {
            case USER_SELECT:
                return new UserSelectCallback();

            case SILENT_UPDATE:
                return new SilentUpdateCallback();

            case FORCE_UPDATE:
                return new ForceUpdateCallback();

            default:
                return null;
        }
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    public void checkVersion(UpdateCallback callback, boolean silent) {
        this.callback = callback;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            // The installed versionName is sent as appversion; if the package lookup fails, the
            // error is only printed and no request is made.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("appid", AppConfig.getAppId()));
            params.add(new BasicNameValuePair("apptype", "0"));
            params.add(new BasicNameValuePair("appversion", pi.versionName));
            NetworkUtil.postData(ApiUrls.apkUrl(), params, new VersionCheckCallback(this, silent));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showUpdateDialog(UpdateInfo updateInfo, boolean silent) {
        if (updateInfo != null) {
            this.updateInfo = updateInfo;
            setApkPath(context.getString(R.string.app_name), this.updateInfo.getVersion());

            switch (this.updateInfo.getUpdateMode()) {
                // Nothing to install: a notice with only an OK button is shown for manual checks
                // and skipped when silent.
                case NO_NEED:
                case UNKNOWN:
                    if (!silent) {
                        new ConfirmDialog(context, context.getString(R.string.update), this.updateInfo.getContent(), true)
                                .show();
                    }
                    break;

                // Optional and forced updates show a dialog even when silent is true; only the
                // listener differs.
                case USER_SELECT:
                    ConfirmDialog selectDialog = new ConfirmDialog(context, context.getString(R.string.update), this.updateInfo.getContent());
                    selectDialog.setListener(new UserSelectListener(this));
                    selectDialog.show();
                    break;

                case FORCE_UPDATE:
                    ConfirmDialog forceDialog = new ConfirmDialog(context, context.getString(R.string.update), this.updateInfo.getContent());
                    forceDialog.setListener(new ForceUpdateListener(this));
                    forceDialog.show();
                    break;

                case SILENT_UPDATE:
                    downloadApk(this.updateInfo);
                    break;
            }
        }
    }

    void downloadApk(UpdateInfo updateInfo) {
        DownloadMgr mgr = new DownloadMgr(context, context.getString(R.string.app_name), null);
        // The download is hidden only for SILENT_UPDATE; every other mode downloads visibly.
        mgr.setVisible(!UpdateMode.SILENT_UPDATE.equals(updateInfo.getUpdateMode()));
        mgr.setListener(new DownloadCallback(this, updateInfo));
        // When download returns false, the mode's failure handler runs immediately.
        if (!mgr.download(updateInfo.getUrl(), apkPath)) {
            resolveCallback(updateInfo.getUpdateMode()).onFailure();
        }
    }

    /**
     * Example: title Foo and version 2.1 give <storage>/Foo2.1.apk, with no separator between the
     * two.
     */
    private void setApkPath(String title, String version) {
        apkPath = Environment.getExternalStorageDirectory().getPath() + File.separator + title + version + ".apk";
    }

    /**
     * 由用户选择是否更新：下载成功后安装，失败时提示
     */
    public class UserSelectCallback implements UpdateManager.UpdateCallback {

        public void onInstall() {
            installApk();
        }

        public void onExit() {
        }

        public void onFailure() {
            Toast.makeText(context,
                    context.getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 静默更新，只处理下载成功：询问用户是否安装
     */
    public class SilentUpdateCallback implements UpdateManager.UpdateCallback {

        // 供安装询问的回调访问外部管理器
        final UpdateManager manager = UpdateManager.this;

        /**
         * The listener is set statically before starting AskDialogActivity, which reads it on a
         * button click; the update notes become the question text.
         */
        public void onInstall() {
            AskDialogActivity.setListener(new SilentInstallListener(this));
            Intent intent = new Intent(context, AskDialogActivity.class);
            intent.putExtra(AskDialogActivity.MESSAGE_KEY, updateInfo.getContent());
            context.startActivity(intent);
        }

        public void onExit() {
        }

        public void onFailure() {
        }
    }

    /**
     * 强制更新：成功后安装，失败时提示并另起线程处理，取消时退出
     */
    public class ForceUpdateCallback implements UpdateManager.UpdateCallback {

        // 供重试下载的任务访问外部管理器
        final UpdateManager manager = UpdateManager.this;

        public void onInstall() {
            installApk();
        }

        public void onExit() {
            exitApp();
        }

        /**
         * Shows the failure toast, then runs RetryDownloadTask on a new thread, giving it this
         * callback and through it the manager.
         */
        public void onFailure() {
            Toast.makeText(context,
                    context.getString(R.string.update_failed), Toast.LENGTH_SHORT).show();

            new Thread(new RetryDownloadTask(this)).start();
        }
    }

    /**
     * Returns silently when the file is missing or is not a package of this app; otherwise hands
     * it to the package installer via ACTION_VIEW in a new task, which a non-Activity context
     * requires.
     */
    final void installApk() {
        File apkfile = new File(apkPath);
        if (!apkfile.exists()) {
            return;
        }
        if (!isUpdateOfThisApp(apkfile)) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkfile),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 仅安装本应用自身的更新包，由系统安装程序校验签名是否一致
     */
    private boolean isUpdateOfThisApp(File apkfile) {
        // getPackageArchiveInfo yields null for a file that cannot be parsed as a package, which
        // counts as a mismatch.
        PackageInfo archiveInfo = context.getPackageManager()
                .getPackageArchiveInfo(apkfile.getPath(), 0);
        return archiveInfo != null && context.getPackageName().equals(archiveInfo.packageName);
    }

    final void exitApp() {
        // Kills this process outright; System.exit follows as a second path to termination.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
