/*
 * Rebinds a reloaded bitmap to a FlowView that is already placed; reloadIfRecycled uses it. Unlike
 * FlowImageSizeListener, it changes no layout and sends no placement message, and a failed load
 * leaves the view empty.
 */
package com.nordatix.waterfall;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.lang.ref.WeakReference;

class FlowImageListener implements ImageLoadingListener {
    final FlowView flowView;

    FlowImageListener(FlowView flowView) {
        this.flowView = flowView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            // Only a weak reference is kept, so reloadIfRecycled can tell when the bitmap has been
            // collected.
            flowView.bitmapRef = new WeakReference(loadedImage);
            flowView.imageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
