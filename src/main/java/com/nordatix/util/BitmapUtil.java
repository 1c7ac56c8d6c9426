package com.nordatix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BitmapUtil {
	
	/**
	 * On OutOfMemoryError it retries with twice the sample size, so a smaller bitmap, but the
	 * stream has already been partly read.
	 */
	public static Bitmap decodeSampled(InputStream is, final int scaling, 
			final Bitmap.Config config) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inInputShareable = true;
		options.inPurgeable = true;
        options.inSampleSize = scaling;
        options.inPreferredConfig = config;
        Bitmap bitmap = null;

        try {
        	bitmap = BitmapFactory.decodeStream(is, null, options);
		} catch (OutOfMemoryError e) {
			if (null != bitmap) {
				bitmap.recycle();
				bitmap = null;
			}
			bitmap = decodeSampled(is, scaling * 2, config);
		}
        return bitmap;
	}
	
	public static Bitmap scaleBitmap(Bitmap src, float scale) {
		if (null == src || src.isRecycled()) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(src, 0, 0, 
				src.getWidth(), src.getHeight(), matrix, true);
	}
	
	/**
	 * Scales each bitmap to maxwidth and stacks them from top to bottom. Null or recycled entries
	 * get scale 0 and are skipped.
	 */
	public static Bitmap stitchVertically(List<Bitmap> bitmaps, int maxwidth) {
		if (null == bitmaps || bitmaps.size() < 1) {
			return null;
		}

		List<Float> scales = new ArrayList<Float>();
		
		int height = 0;
		for (Bitmap bitmap : bitmaps) {
			if (null == bitmap || bitmap.isRecycled()) {
				scales.add(0.0f);
				continue;
			}
			// For example, a 480-wide bitmap with maxwidth 960 gets scale 2.0, so its height
			// doubles.
			float scale = (float) maxwidth / (float) bitmap.getWidth();
			scales.add(scale);
			// The float product is truncated toward zero when added, so drawn heights can differ
			// slightly from this total.
			height += bitmap.getHeight() * scale;
		}
		
		Bitmap large = Bitmap.createBitmap(
				maxwidth, height, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(large);
		
		int top = 0;
		int i = 0;
		int count = bitmaps.size();
		while (i < count) {
			Bitmap bitmap = bitmaps.get(i);
			if (null == bitmap || bitmap.isRecycled()) {
				i++;
				continue;
			}
			Bitmap scaled = scaleBitmap(bitmap, scales.get(i).floatValue());
			if (scaled != null) {
				canvas.drawBitmap(scaled, 0, top, null);
				top += scaled.getHeight();
				// Each temporary scaled copy is recycled right after it is drawn to limit peak
				// memory; at scale 1 createBitmap gives the caller's own bitmap, which is kept.
				if (scaled != bitmap) {
					scaled.recycle();
				}
			}
			i++;
		}

		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		
		return large;
	}
}
