/*
 * Load listener that HttpImageResource passes to the shared image loader. Of its four callbacks,
 * only successful completion acts: it paints the target view's background black. Start, failure
 * and cancellation do nothing, so a failed load leaves the background as it was.
 */
package com.nordatix.scale.resource;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class HttpImageLoadListener implements ImageLoadingListener {

	final HttpImageResource owner;

	HttpImageLoadListener(HttpImageResource resource) {
		owner = resource;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		 
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		view.setBackgroundColor(Color.BLACK);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		 
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		 
	}

}
