/*
 * Shows one shop's sellers, loaded through loadData from the group-list URL built from the
 * Distributor's getUrl value; SellerListCallback and SellerListItemClickListener are both given
 * this activity. SellerListAdapter casts each entry of sellers to TitleContent and renders two
 * view types: a plain TextView title row when height is -1 and a photo-and-name row otherwise.
 * Only seller rows are enabled for clicks, and the header's right button does nothing.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.util.ImageDisplayConfig;
import com.nordatix.zxhl.interaction.data.Distributor;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.data.TitleContent;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;

/**
 * Sellers of one shop grouped by section: a title row per section, then its sellers with photo and
 * name. Without a Distributor extra the list is asked for with an empty shop id.
 */
public class SellerListActivity extends BaseHeaderActivity {

	ArrayList sellers = new ArrayList();

	ListView sellerList;

	Distributor distributor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_list);
		setHeaderText(0, HomeItem.SELLER.getItemName(), 0);
		distributor = (Distributor) getIntent().getSerializableExtra("Distributor");
		sellerList = (ListView) findViewById(R.id.seller_list);
		sellerList.setOnItemClickListener(new SellerListItemClickListener(this));
		loadData(ApiUrls.salesGroupListUrl(distributor == null ? "" : distributor.getUrl()),
				new SellerListCallback(this));
	}

	@Override
	protected void onHeaderLeftClick(View view) {
		onBackPressed();
	}

	@Override
	protected void onHeaderRightClick(View view) {
	}

	/**
	 * Entries with height -1 are section titles; the others are sellers.
	 */
	class SellerListAdapter extends BaseAdapter {

		private static final int TYPE_HEADER = 0;
		private static final int TYPE_SELLER = 1;

		@Override
		public int getCount() {
			return sellers.size();
		}

		@Override
		public Object getItem(int position) {
			return sellers.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id, since entries carry no id used here.
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types make the ListView recycle title rows and seller rows separately, so a
			// convertView always has the layout its position expects.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			Integer height = ((TitleContent) sellers.get(position)).getHeight();
			// A null height counts as a seller row.
			return height != null && height == -1 ? TYPE_HEADER : TYPE_SELLER;
		}

		@Override
		public boolean isEnabled(int position) {
			// Title rows are disabled so the ListView neither selects them nor passes their clicks
			// to the item listener.
			return getItemViewType(position) == TYPE_SELLER;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TitleContent content = (TitleContent) sellers.get(position);
			if (getItemViewType(position) == TYPE_HEADER) {
				if (convertView == null) {
					// The header layout's root must be a TextView, since it is cast directly
					// below.
					convertView = LayoutInflater.from(SellerListActivity.this).inflate(R.layout.seller_list_header, null);
				}
				((TextView) convertView).setText(content.getTitle());
				return convertView;
			}
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(SellerListActivity.this).inflate(R.layout.seller_list_item, null);
				holder.photoView = (ImageView) convertView.findViewById(R.id.seller_item_img);
				holder.nameView = (TextView) convertView.findViewById(R.id.seller_item_name);
				// The holder keeps the two child views so a recycled row skips findViewById.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Runs for recycled rows as well, loading this position's photo into the reused
			// ImageView.
			ImageLoader.getInstance().displayImage(content.getImgUrl(), holder.photoView, ImageDisplayConfig.iconOptions);
			holder.nameView.setText(content.getTitle());
			return convertView;
		}

		class ViewHolder {
			ImageView photoView;
			TextView nameView;
		}
	}
}
