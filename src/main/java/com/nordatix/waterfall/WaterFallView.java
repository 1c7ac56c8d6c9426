/*
 * Scroll container that holds the waterfall's columns and their shared state, which ColumnHandler
 * and WaterFallActivity read and write through public fields. applyConfig copies the layout
 * parameters and creates the scroll dispatcher. When the scroll view has a child, applyConfig also
 * creates a scroll handler and the column layouts; it must run before any item is placed. Scroll
 * changes go to the listener and the dispatcher, and flings run at a quarter of their velocity.
 */
package com.nordatix.waterfall;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class WaterFallView extends ScrollView {

    /**
     * applyConfig replaces these defaults.
     */
    public int columnCount = 2;
    public int columnWidth;
    public int pageSize = 10;
    public int scrollOffset = 0;
    public int pageIndex = 0;
    /**
     * applyConfig sets this from WaterFallParams.scrollDuration.
     */
    public int loadThreshold = 1000;
    /**
     * WaterFallActivity increments this for each added item and uses it to compute row numbers.
     */
    public int itemCount = 0;
    public int[] columnFirstVisible;
    public int[] columnHeights;
    public int[] columnItemCounts;
    public int[] columnLastIndex;
    /**
     * For each column, maps every item's position in that column to the column height right after
     * it was added.
     */
    public SparseIntArray[] columnHeightHistory;
    public SparseArray itemViews;
    public SparseArray itemUrls;
    public ArrayList columns;
    public ViewGroup container;
    public View contentView;
    public ScrollDispatcher itemScrollHandler;
    public Handler handler;
    protected WaterFallListener scrollCallback;
    /**
     * initColumns installs this on the view.
     */
    View.OnTouchListener touchListener = new WaterFallTouchListener(this);

    public WaterFallView(Context context) {
        super(context);

    }

    public WaterFallView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public WaterFallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Discards its argument, so debug calls produce no output.
     */
    public static void logDebug(String str) {

    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft,
                                   int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // The dispatcher is called only when a listener is set, and applyConfig must have created
        // it by then.
        if (this.scrollCallback != null) {
            this.scrollCallback.onWaterFallScrolled(left, top,
                    oldLeft, oldTop);
            this.itemScrollHandler.dispatchScroll(left, top, oldLeft,
                    oldTop);
        }
    }

    /**
     * Requires container, which applyConfig sets first. Item counts and last indexes start at -1,
     * so ColumnHandler's first increment gives position 0. Each column is a vertical LinearLayout
     * of columnWidth added to container.
     */
    private void initColumns() {
        this.setOnTouchListener(this.touchListener);
        this.columnHeights = new int[this.columnCount];
        this.itemViews = new SparseArray();
        this.itemUrls = new SparseArray();
        this.columnHeightHistory = new SparseIntArray[this.columnCount];
        this.columnItemCounts = new int[this.columnCount];
        this.columnLastIndex = new int[this.columnCount];
        this.columnFirstVisible = new int[this.columnCount];
        for (int i = 0; i < this.columnCount; ++i) {
            this.columnItemCounts[i] = -1;
            this.columnLastIndex[i] = -1;
        }
        this.columns = new ArrayList();
        for (int j = 0; j < this.columnCount; ++j) {
            LinearLayout column = new LinearLayout(this.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    columnWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            column.setPadding(10, 20, 10, 10);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setLayoutParams(layoutParams);
            columns.add(column);
            container.addView(column);
            columnHeightHistory[j] = new SparseIntArray();
        }
    }

    public void applyConfig(WaterFallParams params, WaterFallView view) {
        this.columnCount = params.columnCount;
        this.columnWidth = params.columnWidth;
        this.container = params.container;
        this.pageSize = params.pageSize;
        this.loadThreshold = params.scrollDuration;
        this.itemScrollHandler = new ScrollDispatcher(view);
        // Without a first child, no handler is created and the column arrays stay null.
        this.contentView = this.getChildAt(0);
        if (this.contentView != null) {
            this.handler = new ScrollHandler(this.contentView, this);
            this.initColumns();
        }
    }

    public void setScrollCallback(WaterFallListener listener) {
        this.scrollCallback = listener;
    }

    @Override
    public void fling(int velocityY) {
        // A fling of 4000 is applied as 1000; integer division truncates.
        super.fling(velocityY / 4);
        logDebug("velocity-->" + velocityY);
    }

    /**
     * Host callbacks that WaterFallActivity implements; this view itself invokes only
     * onWaterFallScrolled, from onScrollChanged.
     */
    public interface WaterFallListener {
        public void onWaterFallScrolled(int left, int top, int oldLeft, int oldTop);

        public void onColumnsReady();

        public void onScrollEnd();

        public void loadNextPage();
    }
}
