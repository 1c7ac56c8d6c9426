/*
 * Opens the detail screen for one entry, passing its detail URL, title and time as extras read
 * from the adapter's list at click time.
 */
package com.nordatix.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.nordatix.util.LogUtil;
import com.nordatix.zxhl.interaction.activity.DynamicDetailActivity;
import com.nordatix.zxhl.interaction.data.Dynamic;

class DynamicClickListener implements View.OnClickListener {
	final DynamicAdapter adapter;
	final int position;

	DynamicClickListener(DynamicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		LogUtil.debug("dynamic_adapter", "is click");
		Intent intent = new Intent(adapter.context,
				DynamicDetailActivity.class);
		intent.putExtra("details", ((Dynamic) adapter.dynamics.get(position))
				.getDetails());
		intent.putExtra("title", ((Dynamic) adapter.dynamics.get(position))
				.getTitle());
		intent.putExtra("time", ((Dynamic) adapter.dynamics.get(position))
				.getTime());
		// The adapter's context need not be an Activity, and starting an activity from a
		// non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);

	}

}
