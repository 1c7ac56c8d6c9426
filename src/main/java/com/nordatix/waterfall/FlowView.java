/*
 * Represents one waterfall item: an image and a title inflated from layout, loaded through
 * Universal Image Loader with options rebuilt on each setTargetWidth call. The first load goes
 * through FlowImageSizeListener, which sizes the image and asks the load handler to place the
 * view. Later, recycleImage frees the bitmap and reloadIfRecycled restores it while the view stays
 * in its column. A click sends the view id to the click handler. setImageUrl, setTargetWidth and
 * setLoadHandler must be called before loadImage.
 */
package com.nordatix.waterfall;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.sunny.app.R;
import com.nordatix.util.PerfUtil;

import java.lang.ref.WeakReference;

public class FlowView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Static, so every FlowView uses the options from the latest setTargetWidth call on any
     * instance.
     */
    private static DisplayImageOptions imageOptions;
    public ImageView imageView;
    public TextView titleView;
    private String imageUrl;
    private int targetWidth;
    private int columnIndex;
    private int rowIndex;
    private Handler loadHandler;
    private Handler clickHandler;
    /**
     * Weak reference to the displayed bitmap, set by both image listeners.
     */
    public WeakReference bitmapRef;

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // WaterFallActivity.addPhotoItem later overwrites this id with the item's index, and the
        // click and placement code rely on that index.
        setId(R.id.waterfall_scroll);
        imageView = (ImageView) findViewById(R.id.water_img);
        titleView = (TextView) findViewById(R.id.water_text);
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);
    }

    public void setClickHandler(Handler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }


    @Override
    public void onClick(View v) {
        // clickHandler must be set first. The message's arg1 is this view's id.
        Message msg = clickHandler.obtainMessage(ActivityHandler.MSG_PHOTO_CLICKED);
        msg.arg1 = this.getId();
        clickHandler.sendMessage(msg);
    }

    public void loadImage() {
        ImageLoader.getInstance().displayImage(
                getImageUrl(),
                imageView, imageOptions,
                new FlowImageSizeListener(this));
    }


    public void reloadIfRecycled() {

        // Reloads when there is no reference, when the referent was collected, or when the bitmap
        // was recycled. A live bitmap that is not recycled is left as is.
        if ((bitmapRef == null) || (bitmapRef != null && (bitmapRef.get() == null || (bitmapRef.get() != null && (((Bitmap) bitmapRef.get()).isRecycled()))))) {
            ImageLoader.getInstance().displayImage(
                    getImageUrl(),
                    imageView, imageOptions,
                    new FlowImageListener(this));
        }
    }

    public void recycleImage() {
        // The image view is cleared before recycling so it never draws a recycled bitmap.
        // bitmapRef is kept so that reloadIfRecycled sees the recycled state.
        imageView.setImageBitmap(null);
        if (bitmapRef != null) {

            Bitmap bmp = (Bitmap) bitmapRef.get();
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }

    public void setColumnIndex(int index) {
        columnIndex = index;
    }

    public void setRowIndex(int index) {
        rowIndex = index;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    /**
     * Uses ARGB_8888 only at PerfLevel.HIGH and ARGB_4444 otherwise. Images are cached on disc and
     * not scaled on decode.
     */
    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
        Bitmap.Config bitmapConfig;
        if (PerfUtil.getInstance().getPerfLevel() == PerfUtil.PerfLevel.HIGH) {
             bitmapConfig = Bitmap.Config.ARGB_8888;
        } else {
            bitmapConfig = Bitmap.Config.ARGB_4444;
        }

        imageOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(bitmapConfig)
                .displayer(new SimpleBitmapDisplayer()).build();
    }

    public Handler getLoadHandler() {
        return loadHandler;
    }

    public FlowView setLoadHandler(Handler loadHandler) {
        this.loadHandler = loadHandler;
        return this;
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }
}
