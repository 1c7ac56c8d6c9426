/*
 * Shows the management team. onCreate sets the header from HomeItem.TEAMS, finds the list view and
 * asks the base class to load the team list URL with TeamManagerCallback. The adapter reads the
 * shared staffs list. For each row it binds the photo, name, post and description, and reuses
 * recycled rows through a ViewHolder kept as the view's tag.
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
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.data.Staff;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;

/**
 * Lists the management team: photo, name, post and description of each member.
 */
public class TeamManagerActivity extends BaseHeaderActivity {

	/**
	 * Raw list; getView casts each element to Staff, so any other element type fails there with
	 * ClassCastException. It starts empty, so the list shows no rows until it is filled.
	 */
	ArrayList staffs = new ArrayList();

	ListView teamList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_manager);
		// The title is the TEAMS menu name, which toHomeItems may have replaced with a configured
		// label.
		setHeaderText(0, HomeItem.TEAMS.getItemName(), 0);
		teamList = (ListView) findViewById(R.id.team_list);
		loadData(ApiUrls.teamListUrl(), new TeamManagerCallback(this));
	}

	@Override
	protected void onHeaderLeftClick(View view) {
		onBackPressed();
	}

	/**
	 * The right header icon triggers no action on this screen.
	 */
	@Override
	protected void onHeaderRightClick(View view) {
	}

	class TeamManagerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return staffs.size();
		}

		@Override
		public Object getItem(int position) {
			return staffs.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, so ids shift when the list contents change.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflating with a null parent means the row root's layout params from XML are not
				// applied.
				convertView = LayoutInflater.from(TeamManagerActivity.this).inflate(R.layout.team_manager_item, null);
				holder.photoView = (ImageView) convertView.findViewById(R.id.team_item_img);
				holder.nameView = (TextView) convertView.findViewById(R.id.team_item_name);
				holder.postView = (TextView) convertView.findViewById(R.id.team_item_post);
				holder.describeView = (TextView) convertView.findViewById(R.id.team_item_describe);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Staff staff = (Staff) staffs.get(position);
			// Universal Image Loader loads the photo asynchronously. Rebinding the recycled
			// ImageView makes its latest request the one that counts, so an older image does not
			// land on this row.
			ImageLoader.getInstance().displayImage(staff.getImgUrl(), holder.photoView, ImageDisplayConfig.iconOptions);
			holder.nameView.setText(staff.getName());
			holder.postView.setText(staff.getPost());
			holder.describeView.setText(staff.getDescribe());
			return convertView;
		}

		class ViewHolder {
			ImageView photoView;
			TextView nameView;
			TextView postView;
			TextView describeView;
		}
	}
}
