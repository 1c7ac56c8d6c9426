/*
 * Forwards each bitmap delivered through CommonUtils.BitmapsCallback to
 * DynamicDetailActivity.handleBitmap and adds no logic of its own.
 */
package com.nordatix.zxhl.interaction.activity;

import android.graphics.Bitmap;

import com.nordatix.util.CommonUtils;

class DynamicDetailBitmapCallback implements CommonUtils.BitmapsCallback {

    private final DynamicDetailActivity activity;

    DynamicDetailBitmapCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapsLoaded(Bitmap bitmap) {

        activity.handleBitmap(bitmap);

    }
}
