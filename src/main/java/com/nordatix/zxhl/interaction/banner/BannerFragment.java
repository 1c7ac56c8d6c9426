/*
 * Fragment that shows one banner image: newInstance stores a BannerInfo under the
 * "BannerFragment:Content" key, and onCreateView reads it back, builds a path in BannerActivity's
 * banner cache directory from its name and lets the Universal Image Loader show that file in a
 * full-size ImageView on a white layout.
 */
package com.nordatix.zxhl.interaction.banner;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordatix.zxhl.interaction.activity.BannerActivity;

import java.io.File;

/**
 * 
 * BannerFragment
 * 
 */
public final class BannerFragment extends Fragment {

	private final static String TAG = BannerFragment.class.getSimpleName();

	public static BannerFragment newInstance(BannerInfo content) {
		BannerFragment fragment = new BannerFragment();
		Bundle args = new Bundle();
		// Content goes into arguments so the framework can recreate the fragment with the same
		// BannerInfo, which is Serializable for this.
		args.putSerializable("BannerFragment:Content", content);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
			Bundle savedInstanceState) {
		ImageView iv = new ImageView(getActivity());
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// 背景颜色设置为白色
		layout.setBackgroundColor(Color.WHITE);

		iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		iv.setAdjustViewBounds(false);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

		layout.addView(iv);

		Bundle args = getArguments();
		// With no arguments or no content key, the white layout is returned with an empty image
		// view.
		if (args != null) {
			if (args.containsKey("BannerFragment:Content")) {
				BannerInfo info = (BannerInfo) args
						.getSerializable("BannerFragment:Content");
				String fileName = info.getName();
				File file = new File(BannerActivity.getBannerCacheDir(), fileName);
				String filePath = "file://" + file.getAbsolutePath();
				ImageLoader.getInstance().displayImage(filePath, iv);
			}
		}

		return layout;

	}
}
