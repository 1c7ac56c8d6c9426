/*
 * Drives the sequential image loads started by CommonUtils.loadBitmaps. Each finished, failed or
 * cancelled load removes its URL from the shared pending list. If URLs remain, it requests the
 * next one through CommonUtils.currentLoadListener. Once the list is empty, it passes the loaded
 * bitmaps and half the screen width to BitmapUtil.stitchVertically and hands the result to
 * callback. Failed and cancelled images are left out; for example, three URLs with one failure
 * pass two bitmaps.
 */
package com.nordatix.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

final class ImageLoadListener implements ImageLoadingListener {
    /**
     * Backed by the caller's URL list, so each removal here also shrinks that list.
     */
    final List pendingUrls;
    final CommonUtils.BitmapsCallback callback;
    final List loadedBitmaps;

    ImageLoadListener(List pendingUrls, CommonUtils.BitmapsCallback callback, List loadedBitmaps) {
        this.pendingUrls = pendingUrls;
        this.callback = callback;
        this.loadedBitmaps = loadedBitmaps;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        pendingUrls.remove(imageUri);
        // With a null callback, the chain stops without a result once the last URL is done.
        if (pendingUrls.size() < 1 && callback != null) {
            Bitmap bitmap = BitmapUtil.stitchVertically(loadedBitmaps, ScreenMetrics.screenWidth / 2);
            callback.onBitmapsLoaded(bitmap);
        } else if (pendingUrls.size() > 0) {
            ImageLoader.getInstance().loadImage((String) pendingUrls.get(0), CommonUtils.currentLoadListener);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        pendingUrls.remove(imageUri);
        // Bitmaps are appended in completion order. This matches URL order, because each load
        // starts only after the previous one ends.
        loadedBitmaps.add(loadedImage);
        LogUtil.debug("dev", "urlList.size():" + pendingUrls.size() + "--imgListener:" + callback);
        if (pendingUrls.size() < 1 && callback != null) {
            Bitmap bitmap = BitmapUtil.stitchVertically(loadedBitmaps, ScreenMetrics.screenWidth / 2);
            callback.onBitmapsLoaded(bitmap);
        } else if (pendingUrls.size() > 0) {
            ImageLoader.getInstance().loadImage((String) pendingUrls.get(0), CommonUtils.currentLoadListener);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        pendingUrls.remove(imageUri);
        if (pendingUrls.size() < 1 && callback != null) {
            Bitmap bitmap = BitmapUtil.stitchVertically(loadedBitmaps, ScreenMetrics.screenWidth / 2);
            callback.onBitmapsLoaded(bitmap);
        } else if (pendingUrls.size() > 0) {
            ImageLoader.getInstance().loadImage((String) pendingUrls.get(0), CommonUtils.currentLoadListener);
        }
    }
}
