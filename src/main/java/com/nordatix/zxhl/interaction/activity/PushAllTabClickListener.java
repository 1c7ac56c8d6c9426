/*
 * Switches PushListActivity to the all tab. It gives the all tab the focused background and the
 * underway tab the normal one, then shows the all list and hides the underway list. INVISIBLE
 * keeps the hidden list's layout space.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

import com.sunny.vQtrBZhVKxyH.R;

class PushAllTabClickListener implements View.OnClickListener {
	final PushListActivity activity;
	
	PushAllTabClickListener(PushListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.allTab.setBackgroundResource(R.drawable.all_push_head_bg_onfcus);
		activity.underwayTab.setBackgroundResource(R.drawable.underway_push_head_bg_nomorl);
		activity.allListView.setVisibility(View.VISIBLE);
		activity.underwayListView.setVisibility(View.INVISIBLE);
	}
}
