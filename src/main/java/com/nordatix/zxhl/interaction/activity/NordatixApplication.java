/*
 * Runs process-wide set-up before any screen starts. It records screen width, height and density
 * in ScreenMetrics, initializes SystemServices, publishes itself as the static instance, starts
 * the Baidu map manager and configures the universal image loader. The map listener reaches the
 * application through getInstance(), so instance must be set before initMap, which onCreate does.
 * The two static lists and the permissionOk flag are shared through the class or the instance.
 */
package com.nordatix.zxhl.interaction.activity;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nordatix.util.ScreenMetrics;
import com.nordatix.util.SystemServices;

import java.util.ArrayList;

public class NordatixApplication extends Application {

    /**
     * instance is set in onCreate, and getInstance() returns null before that.
     */
    private static NordatixApplication instance = null;
    public static ArrayList pendingBannerUrls =new ArrayList();
    public static ArrayList cachedList=new ArrayList();
    /**
     * permissionOk starts true and is cleared only when the map SDK reports permission error 300.
     */
    public boolean permissionOk = true;


    /**
     * The map manager is created on the first initMap call and reused on later calls.
     */
    public BMapManager mapManager=null;

    @Override
      public void onCreate() {
        super.onCreate();
    	 DisplayMetrics metrics = getResources().getDisplayMetrics();
    	 ScreenMetrics.screenWidth = metrics.widthPixels;
    	 ScreenMetrics.screenHeight = metrics.heightPixels;
    	 ScreenMetrics.screenDensity = metrics.density;
    	 SystemServices.init(this);
    	 // instance is assigned before initMap, because a failed map init shows its toast through
    	 // getInstance().
    	 instance = this;
    	 initMap(this);
    	 initImageLoader();
      }

    public static NordatixApplication getInstance() {
        return instance;
    }

    private void initImageLoader(){
        // threadPriority(3) puts loader threads below normal priority, LIFO loads the most
        // recently requested images first, and only one size of each image is kept in memory. Disc
        // cache file names are MD5 hashes of the image uri.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
        .threadPriority(3)
        .denyCacheImageMultipleSizesInMemory()
        .discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
        .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();

        ImageLoader.getInstance().init(config);
     }


   public void initMap(Context context) {
        // A manager that already exists is kept, so a repeated call only runs init again.
        if (mapManager == null) {
            mapManager = new BMapManager(context);
        }

        // When init returns false, a long toast is shown, and the app goes on with the manager
        // still created.
        if (!mapManager.init( "YOUR_BAIDU_MAP_KEY", new MapListener())) {
            Toast.makeText(NordatixApplication.getInstance().getApplicationContext(),
                    "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
    }

	// 常用事件监听，用来处理通常的网络错误，授权验证错误等
    static class MapListener implements MKGeneralListener {

        @Override
        public void onGetNetworkState(int iError) {
            // Only codes 2 and 3 produce a toast; any other network state is ignored.
            if (iError == 2) {
                Toast.makeText(NordatixApplication.getInstance().getApplicationContext(), "您的网络出错啦！",
                        Toast.LENGTH_LONG).show();
            }
            else if (iError == 3) {
                Toast.makeText(NordatixApplication.getInstance().getApplicationContext(), "输入正确的检索条件！",
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onGetPermissionState(int iError) {
            // Besides the toast, permissionOk is cleared so the rejected key is remembered for the
            // rest of the process.
            if (iError == 300) {
                //授权Key错误：
            	Toast.makeText(NordatixApplication.getInstance().getApplicationContext(),
            			"请在 DemoApplication.java文件输入正确的授权Key！",
                        Toast.LENGTH_LONG).show();
                NordatixApplication.getInstance().permissionOk = false;
            }
        }
    }
}
