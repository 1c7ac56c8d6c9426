/*
 * Opens ProductShowActivity for the tapped category row. The row's adapter item is cast to
 * TitleContent and sent as the titleContent extra. The list's adapter must therefore return
 * TitleContent objects, or the cast throws ClassCastException.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.nordatix.zxhl.interaction.data.TitleContent;

class ProductShowCateItemClickListener implements OnItemClickListener {
	final ProductShowCateActivity activity;
	
	ProductShowCateItemClickListener(ProductShowCateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ProductShowActivity.class);

		intent.putExtra("titleContent", (TitleContent) parent.getAdapter().getItem(position));
		activity.startActivity(intent);
	}
}
