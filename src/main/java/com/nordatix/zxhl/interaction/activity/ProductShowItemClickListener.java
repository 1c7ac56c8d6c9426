/*
 * Routes a tapped product row to one of two screens using the detailstyle query parameter of the
 * item's content address. Only the exact value "1" opens ProductShowDetailActivity; any other
 * value, or no parameter, opens ImageScaleActivity with the product-tab flag.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.nordatix.scale.ImageScaleActivity;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.data.TitleContent;

class ProductShowItemClickListener implements OnItemClickListener {
	final ProductShowActivity activity;
	
	ProductShowItemClickListener(ProductShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TitleContent titleContent = (TitleContent) parent.getAdapter().getItem(position);
		
		// Android's Uri throws UnsupportedOperationException from getQueryParameter when the
		// content is not a hierarchical URI.
		Uri itemUri = Uri.parse(titleContent.getContent());
		// Example: a query containing detailstyle=1 gives "1" and the detail screen.
		// detailstyle=2, or no such parameter, gives "2" or null, and both lead to the image
		// viewer.
		String style = itemUri.getQueryParameter("detailstyle");
		if ("1".equals(style)) {
			Intent intent = new Intent(activity, ProductShowDetailActivity.class);
			intent.putExtra("titleContent", titleContent);
			activity.startActivity(intent);
			
		} else {
			Intent intent = new Intent(activity, ImageScaleActivity.class);
			intent.putExtra("home_item", HomeItem.TAB_PRODUCT);
			intent.putExtra("titleContent", titleContent);
			activity.startActivity(intent);
		}
	}
}
