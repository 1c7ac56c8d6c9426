/*
 * Lists distributor organizations and lets the user filter them by city. onCreate loads the list
 * through an OrganizationDataCallback that holds this activity. The choice button opens a city
 * dialog built from cityItems, and picking a city reloads the list from the URL passed as that
 * city's tag. OrganAdapter renders organItems, where each entry is a String array of name, phone
 * and address, and wires phone and address taps to their own listeners.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.dialog.ListDialogAdapter;
import com.nordatix.dialog.SelectDialog;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;

public class OrganizationActivity extends BaseHeaderActivity implements DialogInterface.OnDismissListener,
		ListDialogAdapter.OnSelectedListener {
	ListView organList;

	private ImageView choiceButton;

	private SelectDialog cityDialog;

	/**
	 * Each entry must be a String array with at least three elements, because getView reads
	 * indexes 0, 1 and 2.
	 */
	ArrayList organItems = new ArrayList();

	private TextView cityView;

	/**
	 * A raw list handed to ListDialogAdapter. While it is null or empty, showCityDialog shows a
	 * network error toast instead of a dialog.
	 */
	ArrayList cityItems = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.organization_layout);
		setHeaderText(0, HomeItem.ORGANIZATION.getItemName(), 0);
		organList = (ListView) findViewById(R.id.list_organ);

		choiceButton = (ImageView) findViewById(R.id.img_organ_choice);
		cityView = (TextView) findViewById(R.id.txt_organi_city);
		choiceButton.setOnClickListener(new OrganizationClickListener(this));
		loadOrganizations(ApiUrls.distributorListUrl());
	}

	private void loadOrganizations(String url) {
		loadData(url, new OrganizationDataCallback(this));
	}

	/**
	 * Builds a new adapter and a new dialog on every call and overwrites cityDialog, so onSelected
	 * dismisses the most recently built dialog.
	 */
	final void showCityDialog() {
		if (cityItems != null && cityItems.size() > 0) {
			ListDialogAdapter adapter = new ListDialogAdapter(this, cityItems);
			adapter.setOnSelectedListener(this);

			cityDialog = new SelectDialog.Builder(this)
					.setAdapter(adapter).setOnDismissListener(this).create();
			cityDialog.show();
		} else {
			Toast.makeText(getApplicationContext(), getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * getItem returns null and getItemId returns 0 for every position; only getCount and getView
	 * read organItems.
	 */
	class OrganAdapter extends BaseAdapter {
		final OrganizationActivity activity = OrganizationActivity.this;

		@Override
		public int getCount() {
			return organItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are recycled: a new view and holder are created only when convertView is null,
			// and otherwise the holder stored in the tag is reused.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.organ_list_item, null);
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_organ_item_name);
				viewHolder.telView = (TextView) convertView.findViewById(R.id.txt_organ_item_tel);
				viewHolder.addressView = (TextView) convertView.findViewById(R.id.txt_organ_item_address);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			final String[] organItem = (String[]) organItems.get(position);
			viewHolder.nameView.setText(organItem[0]);
			viewHolder.telView.setText("电话：" + organItem[1]);
			viewHolder.addressView.setText(organItem[2]);
			// The listeners are replaced on every bind, so a recycled row acts on the entry it
			// shows now, not on the one it showed first.
			viewHolder.telView.setOnClickListener(new OrganizationPhoneClickListener(this, organItem));
			viewHolder.addressView.setOnClickListener(new OrganizationRoutePlanClickListener(this, organItem));
			return convertView;
		}

		class ViewHolder {
			TextView nameView;
			TextView telView;
			TextView addressView;
		}
	}

	@Override
	protected void onHeaderLeftClick(View v) {
		this.onBackPressed();
	}

	@Override
	protected void onHeaderRightClick(View v) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(OrganizationActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(OrganizationActivity.this);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}

	/**
	 * Shows the chosen text, then treats the tag as the URL to reload from and dismisses the
	 * dialog. This depends on showCityDialog having set cityDialog.
	 */
	@Override
	public void onSelected(String text, String tag) {
		cityView.setText(text);
		loadOrganizations(tag);
		cityDialog.dismiss();
	}
}
