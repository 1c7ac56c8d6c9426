/*
 * Starts the route planning screen for one organization row. Indices 3 and 4 of the row hold the
 * reply's "x" and "y" strings, and they are sent as the double extras jingdu and weidu.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;

import com.nordatix.mapapi.RoutePlanDemo;

class OrganizationRoutePlanClickListener implements View.OnClickListener {
	final OrganizationActivity.OrganAdapter adapter;
	final String[] item;
	
	OrganizationRoutePlanClickListener(OrganizationActivity.OrganAdapter adapter, String[] item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The route opens only when both coordinates are present, as on the contact screen.
		if (item[3].length() == 0 || item[4].length() == 0)
			return;
		Intent intent = new Intent(adapter.activity, RoutePlanDemo.class);
		// Example: "1.5" and "2.25" arrive as 1.5 and 2.25. A non-numeric string makes parseDouble
		// throw NumberFormatException.
		intent.putExtra("jingdu", Double.parseDouble(item[3]));
		intent.putExtra("weidu", Double.parseDouble(item[4]));
		adapter.activity.startActivity(intent);
	}
}
