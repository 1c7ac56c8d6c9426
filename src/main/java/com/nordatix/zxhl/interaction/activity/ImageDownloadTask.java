package com.nordatix.zxhl.interaction.activity;

import com.nordatix.download.ImageDownloader;
import com.nordatix.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

//图片下载的任务
class ImageDownloadTask implements Runnable {
	/**
	 * Only its size is read; the URLs themselves come from activity.imageUrls, so both lists must
	 * be the same length.
	 */
	final ArrayList imageList;
	final File cacheDir;
	final BannerActivity activity;
	
	ImageDownloadTask(BannerActivity bannerActivity, ArrayList list, File dir) {
		activity = bannerActivity;
		imageList = list;
		cacheDir = dir;
	}

	@Override
	public void run() {
		try {
			int size = imageList.size();
			for (int i = 0; i < size; i++) {
				// Each pass replaces bannerLoader, so only the last downloader stays referenced by
				// the activity; each callback keeps its own downloader.
				activity.bannerLoader = new ImageDownloader(activity
						, (String) activity.imageUrls.get(i), this.cacheDir, 1);
				activity.bannerLoader.setCallback(new ImageDownloadCallback(this, activity.bannerLoader));
			}

		} catch (Exception e) {
			// Any failure ends the loop and is only logged, so later images are not requested.
			LogUtil.error(activity.TAG, e.toString());
		}
	}
}
