/*
 * A ScrollView whose single child can be dragged past the top or bottom edge and then eases back
 * when released. At either edge, a move shifts the child's own scroll offset by 40% of the
 * finger's travel. On release, the offset goes to ScrollHandler, which steps it back to zero every
 * 5 ms through the shared fields remainingScroll, scrollStep and isScrollingBack.
 */
package com.nordatix.zxhl.interaction.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * @描述 自定义ScrollView实现滚动到顶部和底部后能够留边，之后再回弹的效果
 * 
 */
public class CustomerScrollView extends ScrollView {
	// ScrollView的唯一子View,我们将要移动它
	View contentView;
	// 垂直方向上一次Touch事件最后的位置
	private float lastTouchY;
	int remainingScroll = 0;
	boolean isScrollingBack = false;

	int scrollStep = 0;

	Handler scrollHandler = new ScrollHandler(this);

	Context context;

	public CustomerScrollView(Context context) {
		super(context);
		this.context = context;
	}

	public CustomerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CustomerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		// 重要语句，设置ScrollView内部子View的高度至少为ScrollView可视界面的高度；
		// 如果子View的高本身就比ScrollView可视界面的高，则使用它本身测定的高度,若不重写onMeasure方法的话。
		this.setFillViewport(true);

		// The platform over-scroll effect is turned off because the bounce comes from shifting the
		// child.
		this.setOverScrollMode(View.OVER_SCROLL_NEVER);
		setVerticalScrollBarEnabled(false);

		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (MotionEvent.ACTION_DOWN == ev.getAction()) {
			// The down position is taken here because onTouchEvent may never see ACTION_DOWN when
			// a child consumes it.
			lastTouchY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (null == contentView) {
			return super.onTouchEvent(ev);
		} else {
			handleTouchMove(ev);
			return super.onTouchEvent(ev);
		}
	}

	private void handleTouchMove(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			if (0 != contentView.getScrollY()) {
				// 手指松开时触发回弹
				isScrollingBack = true;
				startScrollBack();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float curTouchY = ev.getY();
			// Positive dy means the finger moved up. Example: a 50 px move with the child at 190
			// shifts it by 20, to 210. The ±200 test runs before the shift, so further moves are
			// then blocked.
			int dy = (int) (lastTouchY - curTouchY);
			lastTouchY = curTouchY;
			if (isAtEdge()) {
				int contentScrollY = contentView.getScrollY();
				// 只允许拉到200
				if (contentScrollY < 200 && contentScrollY > -200) {
					contentView.scrollBy(0, (int) (dy * 0.4f));
					// Clearing the flag stops a running bounce-back, since ScrollHandler reposts
					// only while it is true.
					isScrollingBack = false;
				}
			}
			break;
		default:
			break;
		}
	}

	private boolean isAtEdge() {
		// height is the maximum scroll offset. With fillViewport set, a short child gives 0, so
		// the top counts as both edges.
		final int height = contentView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		if (0 == scrollY || scrollY == height) {
			return true;
		}
		return false;
	}

	/**
	 * 开始回到最近的边界
	 */
	private void startScrollBack() {
		// 要滚动的距离可以是此时contentView的左上角与ScrollView可视界面的左上角的距离的相反数，也可以是0与此距离的相反数
		remainingScroll = contentView.getScrollY();
		// 描述每次滚动的距离，这个距离由ScrollView从当前位置滚动到0处所需要滚动的距离和所需要的时间共同决定
		scrollStep = remainingScroll / 10;
		// Integer division: an offset of 95 gives a step of 9, while any offset smaller than 10 in
		// size gives 0, so the whole offset is taken in one step.
		if (0 == scrollStep) {
			scrollStep = remainingScroll;
		}
		// 交给scrollHandler逐步回滚
		scrollHandler.sendEmptyMessage(0);
	}

}
