/*
 * Shows one image from a list of URL strings through the shared ImageLoader. The constructor
 * builds the display options once: ARGB_8888 on high-performance devices and RGB_565 otherwise,
 * with disk caching and a plain displayer. displayImage then hands the URL at the index to the
 * loader along with those options.
 */
package com.nordatix.scale.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nordatix.util.PerfUtil;

import java.util.List;

public class HttpImageResource extends BaseImageResource {

	private static final long serialVersionUID = -4950696682058723337L;
	private DisplayImageOptions mScaleOptions;

	public HttpImageResource(List resources) {
		mResources = resources;

		Bitmap.Config config = PerfUtil.getInstance().getPerfLevel() == PerfUtil.PerfLevel.HIGH
				? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;

		// No scaling, so long images keep their full height.
		mScaleOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(config)
				.cacheOnDisc().displayer(new SimpleBitmapDisplayer()).build();
	}

	@Override
	public synchronized void displayImage(Context context, ImageView iv,
			int index) {
		// An index at or past size() is ignored. Each call makes a new HttpImageLoadListener,
		// which blackens the view's background once the load completes.
		if (index < size()) {
			ImageLoader.getInstance().displayImage((String) get(index), iv, mScaleOptions,
					new HttpImageLoadListener(this));
		}
	}
}
