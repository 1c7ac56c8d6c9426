package com.nordatix.zxhl.interaction.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.sunny.app.R;
import com.nordatix.http.HttpDownloader;
import com.nordatix.util.LogUtil;
import com.nordatix.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 更新程序版本下载服务 */
public class DownloadService extends Service {

	/** 下载存储位置 */
	public static final String apkPath = Environment.getExternalStorageDirectory().getPath() +
			File.separator + "MPlus.apk";

	// debug tag string
	private static String TAG = DownloadService.class.getSimpleName();

	// download progress format
	private DecimalFormat progressFormat = new DecimalFormat("###");

	// pending intent
	private PendingIntent pendingIntent;

	// for notification
	private NotificationManager notificationManager = null;

	// thread pool
	private ExecutorService executor;

	// download task list
	WeakHashMap tasks;

	/** 下载服务的binder */
	private LocalBinder binder = new LocalBinder();

	// 下载停止原因
	public enum StopFlag {
		CANCEL, // 主动取消
		ERROR, // 下载错误
		COMPLETE // 正常完成
	}

	public class LocalBinder extends Binder{

		/**
		 * 取得当前Service对象
		 *
		 * @return Service对象
		 */
		public DownloadService getService() {
			return DownloadService.this;
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();

		LogUtil.info(TAG, "create service");
		// using thread pool for downloading
		executor = Executors.newCachedThreadPool();
		// notification to show progress bar or ringtones
		notificationManager = (NotificationManager)getSystemService(
				Context.NOTIFICATION_SERVICE);
		// Keyed by URL. A URL already present is not submitted again.
		tasks = new WeakHashMap();
	}

	/**
	 * 每次request来的起动处理
	 *
	 * @param  flags 起动标志
	 * @param  startId 起动ID
	 * @return 父类的返回值
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		// 服务被系统自动重启时intent为空
		if(null != intent){
			// The progress notification's PendingIntent starts this service with this extra. The
			// cancel is only rebroadcast here; no task is stopped in this method.
			boolean cancel = intent.getBooleanExtra("com.imoyo.downloadcancel", false);

			if(cancel){
				sendBroadcast(new Intent("com.imoyo.downloadcancel"));
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.info(TAG, "bind service");
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtil.info(TAG, "unbind service");
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 添加一个下载任务
	 *
	 * @param url 下载链接
	 * @param filePath 下载到本地路径
	 * @param shouldNotify 是否显示通知
	 */
	public void submitDownload(final String url, String filePath, boolean shouldNotify) {
		LogUtil.info(TAG, "submit download task url: " + url + ", path: " + filePath);
		if(!tasks.containsKey(url)) {
			new DownloadTask(url, filePath, shouldNotify).start();
		}
	}

	/**
	 * 手动取消下载任务
	 * @param url 下载链接
	 */
	public void cancelDownload(final String url) {
		LogUtil.info(TAG, "cancel download task url: " + url);
		DownloadTask task = (DownloadTask) tasks.get(url);
		if(task != null) {
			task.finish(StopFlag.CANCEL);
		}
	}

	/** A download task. */
	class DownloadTask implements HttpDownloader.OnDataListener, HttpDownloader.OnResultListener,
			HttpDownloader.OnProgressListener {

		// download url
		String url;

		// whether to notify UI
		private boolean showNotification;

		// http client
		HttpDownloader client;

		// file path
		String filePath = apkPath;

		// retry count
		private int retryCount = 0;

		// download progress
		private long downloadedBytes = 0;
		/**
		 * Stays 0 until onHeaders, and onProgress reports nothing while it is 0.
		 */
		private long totalBytes = 0;
		// download progress
		private int progress;

		// buffer
		ByteArrayOutputStream buffer;

		/**
		 * 构造一个Download任务
		 *
		 * @param url 下载链接
		 * @param filePath 下载到本地路径
		 * @param shouldNotify 是否显示通知
		 */
		public DownloadTask(String url, String filePath, boolean shouldNotify) {

			this.url = url;
			this.showNotification = shouldNotify;

			// intent and pending intent to launch up progress in notification bar
			Intent intent = new Intent(DownloadService.this, DownloadService.class);

			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("com.imoyo.downloadcancel", true);
			// pendingIntent is shared by the whole service, so each new task overwrites it.
			// Request code 0 with FLAG_UPDATE_CURRENT updates the existing intent's extras rather
			// than making a new one.
			pendingIntent = PendingIntent.getService(DownloadService.this,
									0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			if (!StringUtil.isBlank(filePath)) {
				this.filePath = filePath;
			}

			// Writes append to the file, so old content must go first or the new download would
			// follow it.
			File f = new File(this.filePath);
			if (f.exists()) {
				f.delete();
			}

			// Registered before start(), so a duplicate submit during the download is ignored.
			tasks.put(url, this);
		}

		/** The service this task belongs to. */
		DownloadService getService() {
			return DownloadService.this;
		}

		/** Start to download. */
		public void start() {
			executor.execute(new DownloadRunnable(this));
		}

		/**
		 * Finished stop the download task
		 *
		 * @param stopFlag StopFlag.CANCEL(手动停止)，StopFlag.ERROR(出错结束)，StopFlag.COMPLETE(下载正常完成)
		 */
		public void finish(StopFlag stopFlag) {
			try {
				// the client and buffer are created by the runnable, maybe not yet
				if (client != null)
					client.cancel();
				if (buffer != null)
					buffer.close();
				// Frees the URL so it can be submitted again.
				tasks.remove(url);
				Intent intent = null;

				// COMPLETE keeps the notification, which shows 100% and opens the installer. ERROR
				// and CANCEL hide it, and CANCEL sends no broadcast.
				switch (stopFlag) {
					case ERROR:
						// hide progress bar
						hideNotification();
						intent = new Intent("com.imoyo.downloadfailed");
						break;
					case COMPLETE:
						intent = new Intent("com.imoyo.downloadcomplete");
						break;
					case CANCEL:
						// hide progress bar
						hideNotification();
						break;
				}

				// notify download listener
				if(intent != null)
					sendBroadcast(intent);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/** {@inheritDoc} */
		@Override
		public void onDataReady() {
			// Data arriving resets the retry budget.
			retryCount = 0;
			if (StringUtil.isBlank(filePath)) {
				filePath = apkPath;
			}

			writeToFile(filePath, buffer);
		}

		/** {@inheritDoc} */
		@Override
		public void onProgress(long downloadBytes) {
			downloadedBytes = downloadBytes;
			if(totalBytes > 0) {
				// Float division, truncated. For example, 512000 of 2048000 bytes gives 25.
				progress = (int) ( downloadedBytes / (float) totalBytes * 100 );

				Intent intent = new Intent();
				intent.setAction("com.imoyo.updatedownloadprogress");
				intent.putExtra("progress", progress);
				sendBroadcast(intent);

				// Only 1 to 99 are drawn here. 0% is shown by the runnable and 100% by onComplete.
				if(progress > 0 && progress < 100)
					showProgressNotification(progressFormat.format(progress) + "%");
			}
		}

		/** {@inheritDoc} */
		@Override
		public void onHeaders(final String mimeType, long fileSize, final String filename) {
			totalBytes = fileSize;
		}

		/** {@inheritDoc} */
		@Override
		public void onComplete() {
			// after download complete
			Intent intent = new Intent();
			File file = new File(filePath);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction("android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			// Must run before showProgressNotification below, which reads this field; the final
			// notification then installs the downloaded file.
			pendingIntent = PendingIntent.getActivity(DownloadService.this, 0, intent, 0);

			// update progress
			showProgressNotification("100%");
			finish(StopFlag.COMPLETE);
		}

		/** {@inheritDoc} */
		@Override
		public void onError(int errorCode, String errorMessage) {
			// retry only when nothing has been downloaded yet
			if ( retryCount < 10 && downloadedBytes <= 0
					&& errorCode != 3 ) {
				// Allows at most 10 retries, and only while no bytes have arrived; error code 3
				// always ends the task. Each retry is a new DownloadRunnable, which repeats the
				// storage check.
				retryCount++;
				client.cancel();
				client = null;
				start();
			} else {
				finish(StopFlag.ERROR);
			}
		}

		/**
		 * use NotificationManager instead of ProgressDialog can be more
		 * convenient to get download progress when activity is pause or
		 * restart
		 */
		void showProgressNotification(String message) {
			// Once hideNotification has run this stays false, so late progress callbacks cannot
			// bring the notification back.
			if (!showNotification) {
				return;
			}

			int icon = android.R.drawable.stat_sys_download;
			CharSequence tickerText = "";
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, tickerText, when);
			notification.flags = Notification.FLAG_AUTO_CANCEL; // 点击自动取消

			// title of notification
			Context context = DownloadService.this;
			String contentTitle = getString(R.string.app_name);
			notification.setLatestEventInfo(context, contentTitle, message, pendingIntent);
			// The task's hashCode is the notification id, so each task updates its own entry.
			// hideNotification cancels the same id.
			notificationManager.notify(this.hashCode(), notification);
		}

		/** remove the notification */
		private void hideNotification() {
			this.showNotification = false;
			notificationManager.cancel(this.hashCode());
		}

		/**
		 * @param filePath 下载文件将写到此路径 (包括文件名称)
		 * @param buffer 下载的内容缓存
		 */
		private void writeToFile(final String filePath, final ByteArrayOutputStream buffer) {
			FileOutputStream fos = null;
			try {
				// Append mode, because each onDataReady delivers only the next chunk.
				fos = new FileOutputStream(filePath, true);
				buffer.writeTo(fos);
			} catch (IOException e) {
					e.printStackTrace();
					finish(StopFlag.ERROR);
			} finally {
				// Cleanup only runs when the file was opened.
				if (fos != null) {
					try {
						buffer.flush();
						// Clearing the buffer after each write keeps a chunk from being written
						// twice. Closing a ByteArrayOutputStream has no effect, so it stays
						// usable.
						buffer.reset();
						buffer.close();
						fos.flush();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
