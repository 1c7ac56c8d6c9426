/*
 * Shows one seller from the TitleContent extra and fetches two things for its id: the details
 * through loadData with SellerDetailDataCallback, and the schedule through NetworkUtil.getData
 * with SellerScheduleCallback; both callbacks are given this activity. The header's right button
 * opens AppointmentActivity with a booking type chosen from the seller's width, the seller id as a
 * string, and the Distributor extra passed on unchanged.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.util.ImageDisplayConfig;
import com.nordatix.util.NetworkUtil;
import com.nordatix.zxhl.interaction.data.Distributor;
import com.nordatix.zxhl.interaction.data.TitleContent;
import com.nordatix.zxhl.interaction.util.ApiUrls;

/**
 * One seller: photo, type and name, phone, description and the schedule cards. The header's right
 * button books an appointment with this seller at the shop the list was opened for.
 */
public class SellerDetailActivity extends BaseHeaderActivity {

	TextView sellerTypeText;

	TextView phoneText;

	TextView introText;

	LinearLayout appointLayout;

	private TitleContent titleContent;

	private Distributor distributor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_detail);
		Intent intent = getIntent();
		// titleContent must be present, since its title, image URL and id are used right away; the
		// Distributor extra is only passed on and may be null.
		titleContent = (TitleContent) intent.getSerializableExtra("titleContent");
		distributor = (Distributor) intent.getSerializableExtra("Distributor");
		setHeaderText(0, titleContent.getTitle(), R.drawable.head_submit);

		ImageView photoView = (ImageView) findViewById(R.id.seller_detail_img);
		sellerTypeText = (TextView) findViewById(R.id.seller_detail_type);
		phoneText = (TextView) findViewById(R.id.seller_detail_tel);
		introText = (TextView) findViewById(R.id.seller_detail_intro);
		appointLayout = (LinearLayout) findViewById(R.id.seller_detail_appoint);
		ImageLoader.getInstance().displayImage(titleContent.getImgUrl(), photoView, ImageDisplayConfig.iconOptions);

		loadData(ApiUrls.salesGroupDetailUrl(titleContent.getId()), new SellerDetailDataCallback(this));
		NetworkUtil.getData(ApiUrls.salesGroupScheduleUrl(titleContent.getId()), new SellerScheduleCallback(this));
	}

	@Override
	protected void onHeaderLeftClick(View view) {
		onBackPressed();
	}

	/**
	 * Pre-sales advisers (width -1) take test-drive bookings, the others maintenance bookings.
	 */
	@Override
	protected void onHeaderRightClick(View view) {
		// width is an Integer and may be null; null counts as not -1 and gives a maintenance
		// booking.
		Integer width = titleContent.getWidth();
		Intent intent = new Intent(this, AppointmentActivity.class);
		intent.putExtra("order_intent", width != null && width == -1 ? "预约试驾" : "预约保养");
		// The id is sent as a String, not as an int.
		intent.putExtra("usrid", String.valueOf(titleContent.getId()));
		intent.putExtra("Distributor", distributor);
		startActivity(intent);
	}
}
