/*
 * Shows a pager of banner images whose URLs were stored earlier and asks the server for a newer
 * set in the background. onCreate loads the stored URLs; if they are missing or empty, it opens
 * the main activity instead of the pager. requestBanners posts the stored banner date to the
 * slideshow endpoint. parseBannerJson collects the URLs from a response and starts a thread that
 * downloads them into the directory picked by chooseCacheDir. A leftward fling on the last page
 * also leaves for the main activity, and the static cacheDir exposes the chosen directory to other
 * classes.
 */
package com.nordatix.zxhl.interaction.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.sunny.app.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.download.ImageDownloader;
import com.nordatix.util.AppPreferences;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.LogUtil;
import com.nordatix.util.NetworkUtil;
import com.nordatix.util.ScreenMetrics;
import com.nordatix.zxhl.interaction.banner.BannerInfo;
import com.nordatix.zxhl.interaction.banner.BannerPagerAdapter;
import com.nordatix.zxhl.interaction.util.ApiUrls;
import com.nordatix.zxhl.interaction.viewpagerindicator.IconPageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerActivity extends FragmentActivity {
	ImageDownloader bannerLoader;
	private BannerPagerAdapter bannerAdapter;
	private ViewPager viewPager;
	String TAG = "BannerActivity";
	private ImageView skipView;
	private GestureDetector gestureDetector;
	int currentPage = 0;
	private int bannerCount;
	private List bannerUrls;
	private BannerInfo[] banners;
	AppPreferences prefs;
	String bannerDate;
	ImageDownloader reportingDownloader;
	int downloadedSize = 0;
	/**
	 * 1024 * 1024 * 10 = 10485760 bytes must be available before chooseCacheDir picks a directory.
	 */
	private long requiredFreeSpace = 1024 * 1024 * 10;
	ArrayList imageUrls = new ArrayList();
	/**
	 * Static so getBannerCacheDir can return it without an instance; it keeps the last directory
	 * chosen.
	 */
	private static File cacheDir;
	private static String cacheFolder = File.separator + "nordatix";
	protected ArrayList bannerList = new ArrayList();
	Handler handler = new BannerHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner);
		gestureDetector = new GestureDetector(new SwipeListener());
		prefs = AppPreferences.getInstance(this);
		bannerUrls = prefs.loadBannerUrls();
		// bannerCount stays 0 when nothing is stored, and showBanners then opens the main
		// activity.
		if (bannerUrls != null) {
			bannerCount = bannerUrls.size();
		}
		initBannerViews();
		requestBanners();
		// Picked after the request is sent; parseBannerJson picks again before downloading.
		cacheDir = chooseCacheDir();
	}

	private void initBannerViews() {
		if (bannerUrls != null) {
			showBanners();
		} else {
			CommonUtils.openMainActivity(this);
		}
	}

	private void requestBanners() {
		// Without a network only a log entry is written, and the banners already shown stay in
		// place.
		if (CommonUtils.isNetworkAvailable(this)) {
			bannerDate = prefs.getBannerDate();
			// 手动添加bannerdate=0
			if (bannerDate == null) {
				bannerDate = "0";
			}
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("bannerdate", bannerDate));
			NetworkUtil.postData(ApiUrls.slideshowUrl(), params, new BannerCallback(this));
		} else {
			LogUtil.error(TAG, "error: network not avaliable!");
		}
	}

	/**
	 * 解析json数据 格式是：{"slideshow":["imageUrls","imageUrls"],...}
	 */
	final synchronized void parseBannerJson(String result) {
		// Synchronized on the activity so that overlapping responses are parsed one at a time. A
		// "config" of 0 or an "update" of 0 stops with a log entry; slideshow URLs are read only
		// when both are non-zero.
		try {
			JSONObject jsonObject = new JSONObject(result);
			int flag = jsonObject.optInt("config");
			int update = jsonObject.optInt("update");
			bannerDate = jsonObject.optString("bannerdate");
			if (flag == 0) {
				LogUtil.error(TAG, getString(R.string.Banner_toast1));
			} else if (update == 0) {
				LogUtil.error(TAG, getString(R.string.Banner_toast2));
			} else {
				JSONArray jsonArray = jsonObject.optJSONArray("slideshow");
				if (jsonArray != null && jsonArray.length() > 0) {
					int length = jsonArray.length();
					// 先清空之前集合里的数据
					if (imageUrls != null) {
						imageUrls.clear();
					} else {
						imageUrls = new ArrayList();
					}
					// 数组解析
					for (int j = 0; j < length; j++) {
						String imageUrl = jsonArray.getString(j);
						imageUrls.add(imageUrl);
						// Each URL is also appended to two application-wide lists, which are not
						// cleared here, so they grow with every response.
						NordatixApplication.pendingBannerUrls.add(imageUrl);
						NordatixApplication.cachedList.add(imageUrl);
					}
					// chooseCacheDir returns null when space is short, and that null is passed to
					// the download task.
					downloadImages(imageUrls, chooseCacheDir());
				} else {
					Toast.makeText(BannerActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showBanners() {
		skipView = (ImageView) findViewById(R.id.iv_skip);
		skipView.setOnClickListener(new BannerSkipClickListener(this));
		banners = new BannerInfo[bannerCount];
		if (bannerCount != 0) {
			for (int i = 0; i < bannerCount; i++) {
				// The name is the text after the last slash: "img/b1.jpg" gives "b1.jpg". With no
				// slash, lastIndexOf returns -1 and the whole URL is used.
				banners[i] = new BannerInfo(((String) bannerUrls.get(i)).substring(((String) bannerUrls.get(i)).lastIndexOf("/") + 1), (String) bannerUrls.get(i));
				bannerList.add(banners[i]);
			}
			bannerAdapter = new BannerPagerAdapter(getSupportFragmentManager(), bannerList);
			viewPager = (ViewPager) findViewById(R.id.pager);
			viewPager.setAdapter(bannerAdapter);
			IconPageIndicator indicator = (IconPageIndicator) findViewById(R.id.indicator);
			indicator.setViewPager(viewPager);
			indicator.setOnPageChangeListener(new BannerPageListener(this));
		} else {
			CommonUtils.openMainActivity(this);
		}
	}

	private class SwipeListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// Acts only on the last page. A mostly horizontal fling whose start x exceeds its end
			// x by at least a fifth of the screen width opens the main activity; on a 1080-pixel
			// screen that is 216 pixels to the left. Rightward flings and flings on other pages
			// fall through to the pager.
			if (currentPage == bannerCount - 1) {
				if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
					if (e1.getX() - e2.getX() <= -ScreenMetrics.screenWidth / 5 || e1.getX() - e2.getX() >= ScreenMetrics.screenWidth / 5) {
						if (e1.getX() - e2.getX() >= ScreenMetrics.screenWidth / 5) {
							CommonUtils.openMainActivity(BannerActivity.this);
							return true;
						}
					}
				}
			}
			return false;
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector consumes a fling, the event becomes ACTION_CANCEL before dispatch, so
		// the pager drops the gesture instead of also scrolling.
		if (gestureDetector.onTouchEvent(ev)) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses and resumes the Umeng analytics session along with the activity.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	/**
	 * 设置存储的路径（sd卡、系统存储）
	 */
	public File chooseCacheDir() {
		// External storage is preferred when it is mounted with more than requiredFreeSpace free,
		// computed as available blocks times block size. Otherwise the app files directory is used
		// when the reported available memory exceeds the same amount. Either shortage returns null
		// and leaves the static field untouched.
		String sdState = Environment.getExternalStorageState();
		boolean sdAvailable = sdState.equals(Environment.MEDIA_MOUNTED);
		if (sdAvailable) {
			File sdDirectory = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(sdDirectory.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			long availableCache = availableBlocks * blockSize;
			if (availableCache > requiredFreeSpace) {
				String packageName = getPackageName();
				// A folder named after the package under the storage root, with a banner
				// subfolder.
				String sdCache = sdDirectory.getPath() + "/" + packageName + "/banner";
				cacheDir = new File(sdCache);
				return cacheDir;
			} else {
				return null;
			}
		} else {
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(outInfo);
			if (outInfo.availMem > requiredFreeSpace) {
				cacheDir = new File(getFilesDir() + cacheFolder);
				return cacheDir;
			} else {
				return null;
			}
		}

	}

	/**
	 * 下载图片
	 */
	private void downloadImages(ArrayList imageUrls, File cacheDir) {
		// Each call starts its own thread, so downloading never blocks the UI thread.
		new Thread(new ImageDownloadTask(this, imageUrls, cacheDir)).start();
	}

	public static File getBannerCacheDir() {
		return cacheDir;
	}
}
