package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;

import com.nordatix.mapapi.RoutePlanDemo;

/**
 * Opens route planning for a row, passing slots 3 and 4 as doubles.
 */
class OrganizationRoutePlanClickListener implements View.OnClickListener {
	final OrganizationActivity.OrganAdapter adapter;
	final String[] item;
	
	OrganizationRoutePlanClickListener(OrganizationActivity.OrganAdapter adapter, String[] item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, RoutePlanDemo.class);
		// parseDouble throws on an empty or non-numeric coordinate, so a row without x or y
		// crashes this tap.
		intent.putExtra("jingdu", Double.parseDouble(item[3]));
		intent.putExtra("weidu", Double.parseDouble(item[4]));
		adapter.activity.startActivity(intent);
	}
}
