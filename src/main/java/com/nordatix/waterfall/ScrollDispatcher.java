package com.nordatix.waterfall;

import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * Frees the bitmaps of tiles that scrolled far out of sight and reloads tiles that come back near
 * the visible part of the waterfall.
 */
public class ScrollDispatcher {

    /**
     * Tiles within this many view heights above or below the visible part keep their bitmaps.
     */
    private static final int KEEP_SCREENS = 2;

    private final WaterFallView view;

    public ScrollDispatcher(WaterFallView view) {
        this.view = view;
    }

    public void dispatchScroll(int left, int top, int oldLeft, int oldTop) {
        if (view.columns == null) {
            return;
        }
        int height = view.getHeight();
        // For example, with a height of 800 and a top of 1000, tiles between -600 and 3400 keep
        // their bitmaps.
        int keepTop = top - KEEP_SCREENS * height;
        int keepBottom = top + height + KEEP_SCREENS * height;
        for (int k = 0; k < view.columns.size(); k++) {
            LinearLayout column = (LinearLayout) view.columns.get(k);
            // The column offset is added because a child's top and bottom are relative to its
            // column.
            int columnTop = offsetInView(column);
            int firstVisible = -1;
            for (int i = 0; i < column.getChildCount(); i++) {
                View child = column.getChildAt(i);
                // Children that are not FlowView are left out of both recycling and firstVisible.
                if (!(child instanceof FlowView)) {
                    continue;
                }
                FlowView flowView = (FlowView) child;
                int childTop = columnTop + child.getTop();
                int childBottom = columnTop + child.getBottom();
                // This is the first tile whose bottom reaches the scroll top. It stays -1 when no
                // tile in the column does.
                if (firstVisible == -1 && childBottom >= top) {
                    firstVisible = i;
                }
                if (childBottom < keepTop || childTop > keepBottom) {
                    flowView.recycleImage();
                } else {
                    flowView.reloadIfRecycled();
                }
            }
            view.columnFirstVisible[k] = firstVisible;
        }
    }

    /**
     * Top of the given view in the coordinates of the scrolled content.
     */
    private int offsetInView(View child) {
        int top = 0;
        View current = child;
        // The walk stops at the waterfall view, whose own top is not added.
        while (current != null && current != view) {
            top += current.getTop();
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return top;
    }
}
