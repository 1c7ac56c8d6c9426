/*
 * Runs one DownloadService.DownloadTask on the service's thread pool. When the server's content
 * length is not positive, or is not smaller than free storage, it drops the task from the
 * service's task map and broadcasts "com.imoyo.sdcardError". Otherwise it attaches a fresh buffer
 * and HttpDownloader to the task, with the task as data, progress and result listener, and shows a
 * 0% notification. It then starts a resumable download from the current file length.
 */
package com.nordatix.zxhl.interaction.service;

import android.content.Intent;

import com.nordatix.http.HttpDownloader;
import com.nordatix.util.NetworkUtil;
import com.nordatix.util.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** Download Runnable. */
class DownloadRunnable implements Runnable {

	final DownloadService.DownloadTask task;

	DownloadRunnable(DownloadService.DownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// check phone storage
		long availableStorage = StorageUtil.getAvailableStorageBytes();
		long neededStorage = NetworkUtil.getContentLength(NetworkUtil.getHeaders(task.url));
		// Example: needed 50,000,000 bytes with 40,000,000 free aborts, and so does a length of 0.
		// The equal case aborts too, because of <=.
		if ( neededStorage <= 0 || availableStorage <= neededStorage ) {
			// Removing the url lets a later submitDownload for it create a new task.
			task.getService().tasks.remove(task.url);
			Intent intent = new Intent("com.imoyo.sdcardError");
			// show error message
			task.getService().sendBroadcast(intent);
			return;
		}

		// A new buffer and client are created on every run, because the task's retry path calls
		// start() again.
		task.buffer = new ByteArrayOutputStream();
		task.client = new HttpDownloader();
		task.client.setResumable(true);
		task.client.setOnDataListener(task);
		task.client.setOnProgressListener(task);

		// show progress bar before the download can report 100%
		task.showProgressNotification("0%");
		// The resume offset is the bytes already on disk. The task constructor deletes any old
		// file, so the first run starts at 0, and a retry resumes after what onDataReady has
		// appended.
		task.client.download(task.url, task.buffer, new File(task.filePath).length(), task);
	}
}
