/*
 * Shows company news as a tab page: an image banner with left and right arrows and a caption under
 * it. onCreate hides the header's back button, sets the tab title, wires the arrows and has the
 * base class load the news menu URL into corpor_layout via a CorporateDynamicListCallback.
 * showBanners builds one pager page per item in dynamics. The click listener shares currentIndex,
 * titles and count with it to step between pages or open DynamicListActivity.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.ui.adapter.BannerPagerAdapter;
import com.nordatix.framework.tab.BaseTabItemActivity;
import com.nordatix.util.ImageDisplayConfig;
import com.nordatix.util.LogUtil;
import com.nordatix.zxhl.interaction.banner.BannerInfo;
import com.nordatix.zxhl.interaction.data.Dynamic;
import com.nordatix.zxhl.interaction.data.TabItem;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class CorporateDynamicTabActivity extends BaseTabItemActivity {
	
	private ImageView leftButton;
	private ImageView rightButton;
	TextView dynamicText;
	private ViewPager pager;
	private int count;

	private DynamicClickListener clickListener = new DynamicClickListener();
	
	String tag = CorporateDynamicTabActivity.class.getSimpleName();

	/**
	 * Index of the current page and caption; the arrows keep it within 0 through count - 1.
	 */
	int currentIndex = 0;
	
	private BannerInfo[] banners;	
	
	/**
	 * Holds Dynamic items as raw objects; showBanners and the click listener cast every element to
	 * Dynamic.
	 */
	ArrayList dynamics = new ArrayList();
	
	List imageUrls;
	List titles;
	
	protected ArrayList bannerList = new ArrayList();
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic);
		initHeader();
		pager = (ViewPager)findViewById(R.id.dynamic_view);
		dynamicText = (TextView)findViewById(R.id.dynamic_txt);
		leftButton = (ImageView)findViewById(R.id.dynamic_left_btn);
		rightButton = (ImageView)findViewById(R.id.dynamic_right_btn);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		loadDynamics();
	}

	
	private void loadDynamics(){
		loadDataListInGroup(ApiUrls.newsMenuUrl(), null, new CorporateDynamicListCallback(this), (ViewGroup)findViewById(R.id.corpor_layout));
	}
	
	/**
	 * Call only once dynamics is filled. For each item it takes the name as caption and the first
	 * image URL as picture. bannerList keeps growing across calls because it is never cleared
	 * here.
	 */
	final void showBanners(){
		   titles = new ArrayList();
		   imageUrls = new ArrayList();
		   count = dynamics.size();
		   banners= new BannerInfo[count];
		   for(int i = 0;i<count;i++){
			   titles.add(((Dynamic) dynamics.get(i)).getName());
			   imageUrls.add(((Dynamic) dynamics.get(i)).getImgUrl().get(0));
			   banners[i] = new BannerInfo((String)titles.get(i),(String)imageUrls.get(i));
			   bannerList.add(banners[i]);
		   }
		   
		   ArrayList allBanners = new ArrayList();
			ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
			// Both are set to -1, ViewPager's MATCH_PARENT value, so every image spans the whole
			// page.
			lp.height = -1;
			lp.width = -1;

			for (int i = 0; i < count; i++) {
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(lp);
				imageView.setAdjustViewBounds(false);
				// all banner images share this id, the click listener opens the current item's details
				imageView.setId(273);
				
				imageView.setOnClickListener(clickListener);
			    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				allBanners.add(imageView);
				// 加载图片         
				imageLoader.displayImage((String) imageUrls.get(i),  imageView, ImageDisplayConfig.iconOptions,
						ImageDisplayConfig.fadeInListener);
			}
			// Pages are added in dynamics order, so page i, titles entry i and dynamics entry i
			// all refer to the same item.
			pager.setAdapter(new BannerPagerAdapter(allBanners));
			pager.setOnClickListener(clickListener);
			pager.setCurrentItem(currentIndex);
			// No caption is set when there are no items, since titles.get(0) would throw on an
			// empty list.
			if(titles.size() != 0){
				dynamicText.setText((CharSequence) titles.get(currentIndex));
			}
			pager.setOnPageChangeListener(new CorporateDynamicTabPageListener(this));
	   
	} 

	   @Override
	    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
	        // Returns false for every request; this tab does not consume activity results.
	        return false;
	    }

	    private void initHeader() {
	        ImageView button_back = (ImageView) findViewById(R.id.iv_header_left);
	        button_back.setVisibility(View.GONE);
	        TextView viewTitle = (TextView) findViewById(R.id.tv_header_title);
	        viewTitle.setText(TabItem.TAB_NEWS.getTabName());
	    }
	    
	    private class DynamicClickListener implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.dynamic_left_btn:
					if(currentIndex != 0){
						currentIndex --;
						pager.setCurrentItem(currentIndex);
						dynamicText.setText((CharSequence) titles.get(currentIndex));
					}
					break;
				case R.id.dynamic_right_btn:
					// Example: with 4 items maxIndex is 3. At index 3 the right arrow is ignored;
					// at 2 it advances to 3 and shows that item's caption.
					int maxIndex = count - 1;
					if(currentIndex < maxIndex){
						currentIndex ++;
						pager.setCurrentItem(currentIndex);
						dynamicText.setText((CharSequence) titles.get(currentIndex));
					}
					break;
				// Every banner image carries id 273, so a tap on any page lands here. It opens the
				// item at currentIndex and passes its details under the details extra.
				case 273:
					LogUtil.debug(tag, "go");
					Intent dynamic = new Intent(CorporateDynamicTabActivity.this,DynamicListActivity.class);
					dynamic.putExtra("details", ((Dynamic) dynamics.get(currentIndex)).getDetails());
					LogUtil.debug("details", currentIndex +"");
					startActivity(dynamic);
					break;
				default:
					break;
				}

			}
			 
		 }

}
