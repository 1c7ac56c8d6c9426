/*
 * Streams one GET on a new thread into a caller-supplied OutputStream. After a 200 or 206 status
 * it calls onHeaders once, then notifies the data and progress listeners each time at least
 * CHUNK_SIZE new bytes are written and once more at the end, then calls onComplete; other statuses
 * and I/O errors go to onError. With resumption on and a positive offset it sends a Range header
 * and, if the server answers 200, drops the bytes already held. cancel sets a volatile flag and
 * disconnects the live connection; the worker checks the flag after connecting and on each read
 * and then returns without onComplete or onError.
 */
package com.nordatix.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载器：在独立线程中以GET下载，可从指定位置续传，数据按块写入缓存后通知监听器
 */
public class HttpDownloader {

	public interface OnDataListener {
		/** 缓存中有新数据，取走后应清空缓存 */
		void onDataReady();
	}

	public interface OnProgressListener {
		/** @param downloadedBytes 累计已下载字节数(含续传起点) */
		void onProgress(long downloadedBytes);
	}

	public interface OnResultListener {
		void onHeaders(String mimeType, long fileSize, String filename);

		void onComplete();

		void onError(int errorCode, String errorMessage);
	}

	/** 网络或读写错误 */
	public static final int ERROR_IO = 1;
	/** 响应码不是200/206 */
	public static final int ERROR_HTTP = 2;

	// 每攒够一块数据通知一次
	private static final int CHUNK_SIZE = 64 * 1024;

	/**
	 * Read by the worker thread when the request is built, so it must be set before download.
	 */
	private boolean resumable = false;
	private OnDataListener dataListener;
	private OnProgressListener progressListener;
	private volatile boolean cancelled = false;
	private volatile HttpURLConnection connection;

	public void setResumable(boolean resumable) {
		this.resumable = resumable;
	}

	public void setOnDataListener(OnDataListener listener) {
		this.dataListener = listener;
	}

	public void setOnProgressListener(OnProgressListener listener) {
		this.progressListener = listener;
	}

	/**
	 * 开始下载，立即返回
	 *
	 * @param url 下载链接
	 * @param buffer 数据缓存
	 * @param startOffset 续传起点(已下载的字节数)
	 * @param listener 结果监听
	 */
	public void download(final String url, final OutputStream buffer, final long startOffset,
			final OnResultListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				doDownload(url, buffer, startOffset, listener);
			}
		}, "HttpDownloader").start();
	}

	/** 取消下载，可重复调用；取消后不再回调结果 */
	public void cancel() {
		cancelled = true;
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	private void doDownload(String url, OutputStream buffer, long startOffset,
			OnResultListener listener) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(ChineseUrlEncoder.encodeUrl(url)).openConnection();
			// Stored before the cancelled check, so a cancel racing with setup either finds this
			// connection to disconnect or is caught by the check.
			connection = conn;
			if (cancelled) {
				return;
			}
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Range is sent only when resumption is on and there is something already held;
			// otherwise the whole body is written from offset zero.
			boolean ranged = resumable && startOffset > 0;
			if (ranged) {
				conn.setRequestProperty("Range", "bytes=" + startOffset + "-");
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				if (!cancelled) {
					listener.onError(ERROR_HTTP, "http status " + code);
				}
				return;
			}

			long contentLength = conn.getContentLength();
			long offset = ranged ? startOffset : 0;
			// 服务器不支持续传时返回全部内容，跳过已下载的部分
			long skip = (ranged && code == HttpURLConnection.HTTP_OK) ? startOffset : 0;
			long fileSize = contentLength;
			// For a 206 the length covers only the remainder: offset 1000 and Content-Length 500
			// give fileSize 1500. For a 200 it is the body length, or -1 if the server sent none.
			if (code == HttpURLConnection.HTTP_PARTIAL && contentLength >= 0) {
				fileSize = offset + contentLength;
			}
			listener.onHeaders(conn.getContentType(), fileSize, getFileName(conn, url));

			in = conn.getInputStream();
			byte[] buf = new byte[8192];
			long downloaded = offset;
			int pending = 0;
			int n;
			while ((n = in.read(buf)) != -1) {
				if (cancelled) {
					return;
				}
				int from = 0;
				// Skipping can span reads: with skip 10000 and 8192-byte reads, the first read is
				// dropped entirely and the next drops 1808 bytes.
				if (skip > 0) {
					from = (int) Math.min(skip, n);
					skip -= from;
				}
				buffer.write(buf, from, n - from);
				pending += n - from;
				downloaded += n - from;
				// pending resets to zero rather than being reduced, so each notification covers at
				// least CHUNK_SIZE bytes since the previous one.
				if (pending >= CHUNK_SIZE) {
					pending = 0;
					notifyData(downloaded);
				}
			}
			if (cancelled) {
				return;
			}
			// Hands over whatever remains below CHUNK_SIZE, and fires even when nothing remains.
			notifyData(downloaded);
			listener.onComplete();
		} catch (IOException e) {
			if (!cancelled) {
				listener.onError(ERROR_IO, e.getMessage());
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
			// Cleared so a later cancel does not try to disconnect a finished connection.
			connection = null;
		}
	}

	private void notifyData(long downloaded) {
		if (dataListener != null) {
			dataListener.onDataReady();
		}
		if (progressListener != null) {
			progressListener.onProgress(downloaded);
		}
	}

	/** 取Content-Disposition中的文件名，没有时取链接的最后一段 */
	private static String getFileName(HttpURLConnection conn, String url) {
		String disposition = conn.getHeaderField("Content-Disposition");
		if (disposition != null) {
			int index = disposition.indexOf("filename=");
			if (index >= 0) {
				// Takes everything after "filename=" with quotes removed, so attachment;
				// filename="a.apk" gives a.apk.
				return disposition.substring(index + 9).replace("\"", "").trim();
			}
		}
		// The query string is cut before taking the last path segment, so ".../app.apk?v=2" gives
		// app.apk.
		String path = url;
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
