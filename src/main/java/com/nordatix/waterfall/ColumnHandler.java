/*
 * Places each image-loaded FlowView into the shortest column of a WaterFallView and updates that
 * column's bookkeeping arrays directly. FlowImageSizeListener sends the messages: what is 1, arg1
 * is the image's source width, arg2 the scaled display height, and obj the view.
 */
package com.nordatix.waterfall;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

public class ColumnHandler extends Handler {

    private WaterFallView waterFallView;

    public ColumnHandler(WaterFallView waterFallView) {
        this.waterFallView = waterFallView;
    }

    /**
     * Returns the lowest index among equal minimum heights. For example, {300, 250} gives 1 and
     * {200, 200} gives 0.
     */
    private int findShortestColumn(int[] columnHeights) {
        int column = 0;
        for (int idx = 0; idx < columnHeights.length; idx++) {

            if (columnHeights[idx] < columnHeights[column]) {
                column = idx;
            }
        }
        return column;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0x01:
                // A loaded item goes into the currently shortest column.
                FlowView flowView = (FlowView) msg.obj;
                WaterFallView.logDebug("width->" + msg.arg1);
                int targetHeight = msg.arg2;
                String url = flowView.getImageUrl();
                int column = findShortestColumn(waterFallView.columnHeights);
                flowView.setColumnIndex(column);
                // The column height grows only by the scaled image height, not by the view's
                // padding or title.
                waterFallView.columnHeights[column] += targetHeight;
                // Views and URLs are keyed by the view id, which is the item's list index.
                waterFallView.itemUrls.put(flowView.getId(), url);
                waterFallView.itemViews.put(flowView.getId(), flowView);
                LinearLayout layout = (LinearLayout) waterFallView.columns.get(column);
                layout.addView(flowView);

                // Counts start at -1 in initColumns, so a column's first item gets position 0. For
                // example, an empty column receiving a 300px item records history 0 -> 300 and
                // last index 0.
                waterFallView.columnItemCounts[column]++;
                waterFallView.columnHeightHistory[column].put(waterFallView.columnItemCounts[column],
                        waterFallView.columnHeights[column]);
                waterFallView.columnLastIndex[column] = waterFallView.columnItemCounts[column];
                break;

            default:
                break;

        }
    }

    /**
     * Only delegates to Handler.
     */
    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

}
