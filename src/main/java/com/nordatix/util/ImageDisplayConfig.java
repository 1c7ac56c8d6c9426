/*
 * Shared image-loader settings. Two static option sets, one for icons and one for general images,
 * both decode as RGB_565 and cache in memory and on disk. One shared listener fades an image in
 * only the first time its URI finishes loading in the process.
 */
package com.nordatix.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.sunny.app.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageDisplayConfig {
	
	/**
	 * Shows the app icon while loading, for an empty URI and on failure, then draws the bitmap
	 * without effects.
	 */
	public static DisplayImageOptions iconOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.icon)
			.showImageForEmptyUri(R.drawable.icon)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageOnFail(R.drawable.icon)
			.cacheInMemory()
			.cacheOnDisc()
			.displayer(new SimpleBitmapDisplayer())
			.build();
	
	/**
	 * Uses the loading placeholder in all three cases and draws the bitmap with rounded corners of
	 * radius 10.
	 */
	public static DisplayImageOptions loadingOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.loading_img)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.loading_img)
			.showImageOnFail(R.drawable.loading_img)
			.cacheInMemory()
			.cacheOnDisc()
			.displayer(new RoundedBitmapDisplayer(10))
			.build();
	
	public static FadeInListener fadeInListener = new FadeInListener();
	
	/**
	*private的修饰之后，外部无法使用new ImageDisplayConfig.FadeInListener
	*/
	public static class FadeInListener extends SimpleImageLoadingListener {
		/**
		 * Static, so every use of the listener shares it. It gains one entry per distinct URI that
		 * completes, and the synchronized wrapper makes each single contains or add call atomic.
		 */
		static final List displayedUris = 
				Collections.synchronizedList(new LinkedList());

		private FadeInListener() {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (null != loadedImage) {
				ImageView imageView = (ImageView) view;
				// The view is cast to ImageView. Later completions for a URI already recorded
				// display without the 500 ms fade, and a null bitmap records nothing.
				boolean firstDisplay = 
						!displayedUris.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedUris.add(imageUri);
				}
			}
		}
	}
}
