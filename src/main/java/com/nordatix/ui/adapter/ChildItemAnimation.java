/*
 * Animation subclass with no behaviour of its own; it only keeps the adapter that creates it.
 */
package com.nordatix.ui.adapter;

import android.view.animation.Animation;

class ChildItemAnimation extends Animation {
	final TitleContentAdapter adapter;
	ChildItemAnimation(TitleContentAdapter adapter) {
		this.adapter = adapter;
	}
}
