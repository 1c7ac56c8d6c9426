/*
 * Handles the first load of a FlowView's image. It sizes the image view to the column width while
 * keeping the image's aspect ratio, then posts the view to its load handler so ColumnHandler can
 * place it. A failed or cancelled load sends nothing, so that item never joins a column.
 */
package com.nordatix.waterfall;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.lang.ref.WeakReference;

class FlowImageSizeListener implements ImageLoadingListener {
    final FlowView flowView;

    FlowImageSizeListener(FlowView flowView) {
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
            flowView.bitmapRef = new WeakReference(loadedImage);
            int oldWidth = loadedImage.getWidth();
            int oldHeight = loadedImage.getHeight();
            flowView.getLayoutParams();
            int targetWidth = flowView.getTargetWidth();
            // Integer math scales the height by the width ratio. For example, target width 345 and
            // a 600x800 image give 345*800/600 = 460.
            int targetHeight = targetWidth * oldHeight / oldWidth;
            LinearLayout.LayoutParams imageViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    targetHeight + 2);

            imageViewLayout.setMargins(0, 0, 5, 0);
            flowView.imageView.setLayoutParams(imageViewLayout);

            // What 1 matches ColumnHandler's 0x01 case. arg1 is the source width and arg2 the
            // scaled height.
            flowView.getLoadHandler().obtainMessage(1, oldWidth, targetHeight, flowView)
                    .sendToTarget();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
