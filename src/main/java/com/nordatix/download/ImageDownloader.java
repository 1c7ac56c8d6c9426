/*
 * Fetches one image on its own thread into a .tmp file beside the target and renames it once the
 * stream ends. While reading, it reports the bytes written only when the server gave a length and
 * the count is still below it; after the rename it sets size to the bytes actually written and
 * makes one final report. A non-200 response or an I/O error is only logged, with no callback.
 */
package com.nordatix.download;

import android.content.Context;

import com.nordatix.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一张图片到目录dir，文件名取URL最后一个"/"之后的部分。下载在setCallback之后于后台线程开始，
 * 每写入一段就把已下载的字节数报告给回调。
 */
public class ImageDownloader implements Runnable {
	private static final String TAG = "ImageDownloader";

	private final String url;
	private final File dir;
	private DownloadCallback callback;
	/**
	 * Stays -1 until a Content-Length is known or the download ends; getSize reads it from other
	 * threads, hence volatile.
	 */
	private volatile int size = -1;

	/**
	 * threadCount: the file is fetched by a single worker thread (callers pass 1).
	 */
	public ImageDownloader(Context context, String url, File dir, int threadCount) {
		this.url = url;
		this.dir = dir;
	}

	/**
	 * 设置回调并开始下载；没有可用的缓存目录时不下载
	 */
	public void setCallback(DownloadCallback callback) {
		this.callback = callback;
		if (dir == null) {
			LogUtil.error(TAG, "no cache dir for " + url);
			return;
		}
		new Thread(this).start();
	}

	/**
	 * 文件的总字节数，在第一次报告进度之前已确定
	 */
	public int getSize() {
		return size;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
		File temp = new File(dir, file.getName() + ".tmp");
		try {
			if (!dir.exists()) {
				dir.mkdirs();
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.error(TAG, url + " response " + conn.getResponseCode());
				return;
			}
			int length = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(temp);
			byte[] buffer = new byte[4096];
			int downloaded = 0;
			int len;
			if (length >= 0) {
				size = length;
			}
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				downloaded += len;
				// Interim reports stop short of the full length so the last report always follows
				// the rename; with length 100 read as 60 then 40 bytes, only 60 is reported here.
				// With an unknown length there are no interim reports.
				if (length >= 0 && downloaded < length) {
					callback.onSize(downloaded);
				}
			}
			out.close();
			out = null;
			// Any earlier file is removed first so the temp file can be renamed into its place.
			file.delete();
			temp.renameTo(file);
			size = downloaded;
			callback.onSize(downloaded);
		} catch (IOException e) {
			LogUtil.error(TAG, url + " " + e.toString());
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
