package com.nordatix.zxhl.interaction.activity;

import android.os.Message;

import com.nordatix.download.DownloadCallback;

//图片下载的回调
class ImageDownloadCallback implements DownloadCallback {
	final ImageDownloadTask task;
	ImageDownloadCallback(ImageDownloadTask bannerLoadTask) {
		this.task=bannerLoadTask;
	}

	@Override
	public void onSize(int size) {
		Message message = new Message();
		message.what = 900;
		message.getData().putInt("size", size);
		// Sends whichever downloader bannerLoader holds when the size arrives, not necessarily the
		// one reporting it.
		message.obj = task.activity.bannerLoader;
		// Message code 900 carries the size under the key "size" to the activity's handler.
		task.activity.handler.sendMessage(message);
	}
}
