package com.nordatix.download;

/**
 * Progress of one ImageDownloader: called with the bytes written so far; the last call carries
 * ImageDownloader.getSize().
 */
public interface DownloadCallback {
	/**
	 * Called on the downloader's background thread, not on the main thread.
	 */
	void onSize(int size);
}
