/*
 * Mirror of the all-tab listener. It highlights the underway tab, resets the all tab's background,
 * and swaps visibility so only the underway list shows. The two tab listeners each set all four
 * properties, which keeps the tabs in step.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

import com.sunny.vQtrBZhVKxyH.R;

class PushUnderwayTabClickListener implements View.OnClickListener {
	final PushListActivity activity;
	
	PushUnderwayTabClickListener(PushListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.underwayTab.setBackgroundResource(R.drawable.underway_push_head_bg_onfcus);
		activity.allTab.setBackgroundResource(R.drawable.all_push_head_bg_nomarl);
		activity.allListView.setVisibility(View.INVISIBLE);
		activity.underwayListView.setVisibility(View.VISIBLE);
	}
}
