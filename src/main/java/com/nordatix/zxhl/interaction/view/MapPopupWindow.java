/*
 * Popup with drive, bus and walk buttons for reaching the place held in MapData from the user's
 * current location. Each tap rebuilds both endpoints from mapData, then issues one request on the
 * MKSearch passed in, which is shared with the caller.
 */
package com.nordatix.zxhl.interaction.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.zxhl.interaction.data.MapData;

public class MapPopupWindow extends PopupWindow implements
		View.OnClickListener {
	private Activity activity = null;

	private ImageView driveButton;
	private ImageView busButton;
	private ImageView walkButton;

	private MKPlanNode startNode = new MKPlanNode();
	private MKPlanNode endNode = new MKPlanNode();

	private MKSearch search;

	private MapData mapData;

	private View contentView;

	public MapPopupWindow(Activity activity, MKSearch search, MapData mapData) {
		super(activity);

		this.activity = activity;
		this.search = search;
		this.mapData = mapData;

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = inflater.inflate(R.layout.map_pop, null);
		this.setContentView(contentView);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);
		// Giving the focusable popup a non-null background lets it close on touches outside it and
		// on the back key.
		this.setBackgroundDrawable(new BitmapDrawable());

		initViews();

	}

	private void initViews() {
		busButton = (ImageView) contentView.findViewById(R.id.bus);
		driveButton = (ImageView) contentView.findViewById(R.id.drive);
		walkButton = (ImageView) contentView.findViewById(R.id.walk);

		busButton.setOnClickListener(this);
		driveButton.setOnClickListener(this);
		walkButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {

		// Degrees are multiplied by 1E6 and truncated to the integer units GeoPoint takes, so a
		// latitude of 39.9 becomes 39900000. getWei supplies the end latitude and getJing the end
		// longitude, following GeoPoint's latitude-first order.
		startNode.pt = new GeoPoint(
				(int) (mapData.getLocData().latitude * 1E6),
				(int) (mapData.getLocData().longitude * 1E6));
		endNode.pt = new GeoPoint((int) (mapData.getWei() * 1e6),
				(int) (mapData.getJing() * 1e6));

		switch (view.getId()) {
		case R.id.drive:
			search.drivingSearch(null, startNode, null, endNode);
			break;
		case R.id.bus:
			// The bus choice reverse-geocodes the start point only; endNode is not passed.
			search.reverseGeocode(startNode.pt);
			break;
		case R.id.walk:
			search.walkingSearch(null, startNode, null, endNode);
			break;
		}
	}

}
