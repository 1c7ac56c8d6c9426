/*
 * Opens PushDetailActivity for a tapped row of the underway list, passing the row's TitleContent
 * as the titleContent extra. It differs from the all-list listener only in the list it is attached
 * to.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.nordatix.zxhl.interaction.data.TitleContent;

class PushUnderwayItemClickListener implements OnItemClickListener {
	final PushListActivity activity;

	PushUnderwayItemClickListener(PushListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, PushDetailActivity.class);
		intent.putExtra("titleContent", (TitleContent) parent.getAdapter().getItem(position));
		activity.startActivity(intent);
	}
}
