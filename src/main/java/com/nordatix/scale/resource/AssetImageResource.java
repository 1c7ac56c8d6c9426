/*
 * Shows one image from a list of asset paths. The constructor picks ARGB_8888 on high-performance
 * devices and RGB_565 otherwise, and displayImage opens the path at the index from the app's
 * assets and decodes it unsampled into the ImageView.
 */
package com.nordatix.scale.resource;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nordatix.util.BitmapUtil;
import com.nordatix.util.PerfUtil;

import java.io.IOException;
import java.util.List;

public class AssetImageResource extends BaseImageResource {

	private static final long serialVersionUID = -6755216333447798684L;
	private Bitmap.Config mConfig;

	public AssetImageResource(List resources) {
		mResources = resources;
		if (PerfUtil.getInstance().getPerfLevel() == PerfUtil.PerfLevel.HIGH) {
			this.mConfig = Bitmap.Config.ARGB_8888;
		} else {
			this.mConfig = Bitmap.Config.RGB_565;
		}
	}

	@Override
	public synchronized void displayImage(Context context, ImageView iv,
			int index) {
		// An index at or past size() is ignored. Each entry is cast to a String asset path. If the
		// open fails, the stack trace is printed and the view is left unchanged.
		if (index < size()) {
			AssetManager am = context.getAssets();
			try {
				iv.setImageBitmap(BitmapUtil.decodeSampled(
						am.open((String) get(index)), 1, mConfig));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
