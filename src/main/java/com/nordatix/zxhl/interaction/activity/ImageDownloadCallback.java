package com.nordatix.zxhl.interaction.activity;

import android.os.Message;

import com.nordatix.download.DownloadCallback;
import com.nordatix.download.ImageDownloader;

//图片下载的回调
class ImageDownloadCallback implements DownloadCallback {
	final ImageDownloadTask task;
	final ImageDownloader downloader;
	ImageDownloadCallback(ImageDownloadTask bannerLoadTask, ImageDownloader downloader) {
		this.task=bannerLoadTask;
		this.downloader=downloader;
	}

	@Override
	public void onSize(int size) {
		Message message = new Message();
		message.what = 900;
		message.getData().putInt("size", size);
		// Sends the downloader this callback belongs to, so its own size is compared.
		message.obj = downloader;
		// Message code 900 carries the size under the key "size" to the activity's handler.
		task.activity.handler.sendMessage(message);
	}
}
