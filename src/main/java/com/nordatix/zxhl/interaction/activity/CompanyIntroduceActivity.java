/*
 * Shows either the company introduction or the company culture, chosen by the HomeItem passed as
 * "show_flag". Each choice sets the header text and requests its own endpoint with a matching
 * callback. bindCompany then draws the logo, name and HTML body from the company field, which must
 * be set before it runs. Any other HomeItem loads nothing.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.util.ImageDisplayConfig;
import com.nordatix.zxhl.interaction.data.Company;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.util.ApiUrls;
import com.nordatix.zxhl.interaction.util.ImageClickListener;
import com.nordatix.zxhl.interaction.view.WebViewUtil;

public class CompanyIntroduceActivity extends BaseHeaderActivity {
	Company company;
	private ImageView logoImage;
	private TextView nameText;

	private WebViewUtil introWebView;
	private HomeItem showFlag;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_introduce_layout);
		initViews();
		showFlag = (HomeItem) getIntent().getSerializableExtra("show_flag");
		switch (showFlag) {
		case COMPANY_INTRODUCE:
			loadIntroduce();
			break;
		case CULTURE:
			loadCulture();
			break;
		default:
			break;
		}

	}

	private void loadIntroduce() {
		setHeaderText(0, HomeItem.COMPANY_INTRODUCE.getItemName(), 0);  
		 loadDataList(ApiUrls.comIntroUrl(),  
	                null, new CompanyIntroCallback(this));  
	}
	
	private void loadCulture() {
		setHeaderText(0, HomeItem.CULTURE.getItemName(), 0);  
		 loadDataList(ApiUrls.comCultureUrl(),  
	                null, new CompanyCultureCallback(this));   
	}

	private void initViews() {
		logoImage = (ImageView) findViewById(R.id.img_company);
		nameText = (TextView) findViewById(R.id.txt_company_name);

		introWebView = (WebViewUtil) findViewById(R.id.iv_news_details_web);
	}

	final void bindCompany() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) logoImage
				.getLayoutParams();
		// The logo's height is half its current width in integer math: 721 px wide gives 721*36/72
		// = 360. getWidth returns 0 until the view is laid out, which would make the height 0.
		lp.height = logoImage.getWidth() * 36 / 72;
		logoImage.setLayoutParams(lp);
		ImageLoader.getInstance().displayImage(company.getImgUrl(), logoImage,
				ImageDisplayConfig.iconOptions);

		// Tapping the logo hands its image url to ImageClickListener.
		logoImage.setOnClickListener(new ImageClickListener(this, company
				.getImgUrl()));

		// A null name hides the name line, while an empty name still shows an empty line.
		if (company.getName() == null) {
			nameText.setVisibility(View.GONE);
		} else {
			nameText.setText(company.getName());
		}

		// The HTML is handed to WebViewUtil before the bundled asset page index.html is loaded.
		introWebView.setHtmlContent(company.getIntroduce());
		introWebView.loadUrl("file:///android_asset/index.html");
	}

	@Override
	protected void onHeaderLeftClick(View header) {
		onBackPressed();
	}

	@Override
	protected void onHeaderRightClick(View header) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
