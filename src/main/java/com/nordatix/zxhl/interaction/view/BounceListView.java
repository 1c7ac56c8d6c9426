/*
 * ListView whose content can be dragged up to 200 dp beyond its first or last item, because
 * overScrollBy always receives that distance as the vertical over-scroll limit.
 */
package com.nordatix.zxhl.interaction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class BounceListView extends ListView {

	private int maxOverScrollDistance;

	private Context context;

	public BounceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		computeMaxOverScroll();
	}

	public BounceListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		computeMaxOverScroll();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		computeMaxOverScroll();
		this.context = getContext();
	}

	/**
	 * Depends on context already being set, which is why the constructors assign it first.
	 * Example: density 1.5 gives (int) 300.0, so 300 px.
	 */
	private void computeMaxOverScroll() {
		float density = context.getResources().getDisplayMetrics().density;

		maxOverScrollDistance = (int) (200 * density);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollDistance, isTouchEvent);
	}
}
