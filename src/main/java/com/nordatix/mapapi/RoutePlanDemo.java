/*
 * Shows a driving route on a map, from the device's position to a destination passed in the
 * intent, and draws transit or walking results the same way when they arrive. onCreate sets up the
 * map and a location client. Once a position is known, either from Constant or from a fix polled
 * each second by LocateRetryTask, searchRoute starts an asynchronous driving search. Fixes arrive
 * in LocationReceiver, which updates liveLocation in place, and search results arrive in
 * SearchResultListener, which replaces the map's overlays with the route. The paused flag, set by
 * the lifecycle methods, stops fixes from being applied while paused or after destruction.
 */
package com.nordatix.mapapi;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.sunny.app.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.zxhl.interaction.activity.NordatixApplication;
import com.nordatix.zxhl.interaction.data.MapData;
import com.nordatix.zxhl.interaction.util.Constant;
import com.nordatix.zxhl.interaction.view.MapPopupWindow;

public class RoutePlanDemo extends BaseHeaderActivity {

    /**
     * Start point used by searchRoute. It is static, so a value set by LocateRetryTask stays for
     * later instances of this activity.
     */
    static LocationData currentLocation = new LocationData();
    /**
     * LocationReceiver writes each fix into this object, and LocateRetryTask reads it until both
     * coordinates are nonzero.
     */
    LocationData liveLocation = null;
    /**
     * MapView 是地图主控件
     */
    private MyRouteMapView mapView = null;
    private MapController mapController = null;
    /**
     * 搜索模块
     */
    private MKSearch searcher = null;

    private ImageView headerRightView;

    private NordatixApplication app;

    private MKPlanNode startNode;
    private String address = null;
    private MKPlanNode endNode;
    private MapData mapData = null;
    /**
     * Pixel offsets that showAsDropDown uses to place the header popup.
     */
    private int popupOffsetX = -52;
    private int popupOffsetY = 15;
    private double longitude;
    private double latitude;

    /**
     * Kind of route drawn last: 0 driving, 1 transit, 2 walking; -1 until a result arrives.
     */
    private int routeType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        app = (NordatixApplication) getApplication();
        setContentView(R.layout.routeplan);
        setHeaderText(0, getString(R.string.map_navigator), R.drawable.head_operation);
        headerRightView = (ImageView) findViewById(R.id.iv_header_right);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Destination coordinates; without extras both stay 0.
            longitude = extras.getDouble("jingdu");
            latitude = extras.getDouble("weidu");
        }
        mapView = (MyRouteMapView) findViewById(R.id.bmapView);
        mapController = mapView.getController();
        mapView.getController().setZoom(12);
        mapView.getController().enableClick(true);
        mapView.setBuiltInZoomControls(true);


        locationClient = new LocationClient(this);
        liveLocation = new LocationData();
        intentLocation = new LocationData();
        intentLocation.latitude = latitude;
        intentLocation.longitude = longitude;
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll coordinates match the GeoPoints built in searchRoute.
        option.setCoorType("bd09ll");
        // The client is asked for a fix every 5000 ms, while the retry polls every 1000 ms, so the
        // retry may run several times before the first fix.
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
        locationClient.start();

        // Created before the checks below, because searchRoute writes their pt fields.
        startNode = new MKPlanNode();
        endNode = new MKPlanNode();

        // 已有定位时直接检索路线，否则每秒重试一次
        if ((Constant.latitude != 0 && Constant.longitude != 0)) {
            searchRoute();
        } else if (liveLocation.latitude != 0 && liveLocation.longitude != 0) {
            searchRoute();
        } else {
            // locateRetry reposts itself until a fix arrives, and onDestroy removes it.
            handler.postDelayed(locateRetry, 1000);
        }

    }

    /**
     * Each call builds a new MKSearch with a new listener, so onHeaderRightClick hands the popup
     * the searcher of the latest search. Coordinates become GeoPoints in millionths of a degree,
     * truncated: a latitude of 30.5 gives 30500000. mapData carries the destination and the
     * current location to MapPopupWindow. The result comes later in onGetDrivingRouteResult.
     */
    final void searchRoute() {
        searcher = new MKSearch();
        searcher.init(app.mapManager, new SearchResultListener());
        startNode.pt = new GeoPoint((int) (currentLocation.latitude * 1E6), (int) (currentLocation.longitude * 1E6));
        endNode.pt = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));

        mapData = new MapData();
        mapData.setJing(longitude);
        mapData.setWei(latitude);
        mapData.setLocData(currentLocation);
        // Both city arguments are null because the nodes are given by point.
        searcher.drivingSearch(null, startNode, null, endNode);// 汽车
    }

    @Override
    protected void onPause() {
        // Set before the map pauses, so LocationReceiver drops fixes from here on.
        paused = true;
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        paused = false;
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        if (locationClient != null)
            locationClient.stop();
        // No fix comes after this, so a pending retry would repost itself for ever.
        handler.removeCallbacks(locateRetry);
        // 退出时销毁定位
        paused = true;
        mapView.destroy(); // 释放地图资源
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mapView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onHeaderLeftClick(View view) {
        finish();
    }


    @Override
    protected void onHeaderRightClick(View view) {
        // The popup needs a finished searcher and route data; before searchRoute has run, the
        // click does nothing.
        if (searcher != null && mapData != null) {
            MapPopupWindow popupWindow = new MapPopupWindow(this, searcher, mapData);
            popupWindow.showAsDropDown(headerRightView, popupOffsetX, popupOffsetY);
            // 设置窗体消失的动画效果
            popupWindow.setAnimationStyle(R.style.pop_anim_style);
        }
    }


    // 地图定位
    private LocationClient locationClient;
    public LocationReceiver locationListener = new LocationReceiver();
    /**
     * Cleared on the first fix that is applied.
     */
    boolean locating = true;
    boolean paused = false;
    /**
     * RouteHandler ignores messages; here it posts and removes locateRetry.
     */
    Handler handler = new RouteHandler(this);
    /**
     * The same instance is posted from onCreate and reposted by itself, so removeCallbacks in
     * onDestroy finds it.
     */
    Runnable locateRetry = new LocateRetryTask(this);
    private LocationData intentLocation = null;

    /**
     * Receives fixes from locationClient. A null fix, or one that arrives while paused is true, is
     * dropped and leaves liveLocation unchanged.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || paused)
                return;
            // 更新定位数据
            liveLocation.latitude = (location.getLatitude());
            liveLocation.longitude = (location.getLongitude());
            liveLocation.accuracy = (location.getRadius());
            liveLocation.direction = (location.getDerect());
            // 更新地图
            mapView.refresh();
            // 第一次定位
            if (locating) {
                locating = false;
            }
        }

        /**
         * POI callbacks from the location client are ignored.
         */
        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }

    }

    /**
     * Receives the results of searches started on searcher. Each drawing branch clears all
     * overlays first, so only the latest route stays on the map.
     */
    public class SearchResultListener implements MKSearchListener {
        @Override
        public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
            // 错误号可参考MKEvent中的定义
            if (error != 0 || res == null) {
                Toast.makeText(RoutePlanDemo.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                return;
            }
            // 驾车路线结果
            else {
                // Recorded before drawing, so routeType names the route now shown.
                routeType = 0;
                RouteOverlay routeOverlay = new RouteOverlay(RoutePlanDemo.this, mapView);
                // 此处仅展示一个方案作为示例
                routeOverlay.setData(res.getPlan(0).getRoute(0));
                // 清除其他图层
                mapView.getOverlays().clear();
                // 添加路线图层
                mapView.getOverlays().add(routeOverlay);
                // 执行刷新使生效
                mapView.refresh();
                // 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
                mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
                // 移动到某经纬度
                mapView.getController().animateTo(res.getStart().pt);

            }
        }

        @Override
        public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
            // 错误号可参考MKEvent中的定义
            if (error != 0 || res == null) {
                Toast.makeText(RoutePlanDemo.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                return;
            }
            // 公交换乘路线结果
            else {
                // The transit overlay takes a whole plan, not one route within it as the driving
                // and walking branches do.
                routeType = 1;
                TransitOverlay transitOverlay = new TransitOverlay(RoutePlanDemo.this, mapView);
                // 此处仅展示一个方案作为示例
                transitOverlay.setData(res.getPlan(0));
                // 清除其他图层
                mapView.getOverlays().clear();
                // 添加路线图层
                mapView.getOverlays().add(transitOverlay);
                // 执行刷新使生效
                mapView.refresh();
                // 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
                mapView.getController().zoomToSpan(transitOverlay.getLatSpanE6(), transitOverlay.getLonSpanE6());
                // 移动到某经纬度
                mapView.getController().animateTo(res.getStart().pt);

            }
        }

        @Override
        public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
            // 错误号可参考MKEvent中的定义
            if (error != 0 || res == null) {
                Toast.makeText(RoutePlanDemo.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                return;
            }
            // 步行路线结果
            else {
                routeType = 2;
                RouteOverlay routeOverlay = new RouteOverlay(RoutePlanDemo.this, mapView);
                // 此处仅展示一个方案作为示例
                routeOverlay.setData(res.getPlan(0).getRoute(0));
                // 清除其他图层
                mapView.getOverlays().clear();
                // 添加路线图层
                mapView.getOverlays().add(routeOverlay);
                // 执行刷新使生效
                mapView.refresh();
                // 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
                mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
                // 移动到某经纬度
                mapView.getController().animateTo(res.getStart().pt);
            }
        }

        @Override
        public void onGetAddrResult(MKAddrInfo res, int error) {
            // Any nonzero error shows its number and returns; res is read only after this check.
            if (error != 0) {
                String str = String.format("错误号：%d", error);
                Toast.makeText(RoutePlanDemo.this, str, Toast.LENGTH_LONG).show();
                return;
            }
            // 地理编码
            if (res.type == 0) {
                // Dividing the E6 values by 1e6 gives degrees.
                String strInfo = String.format("纬度：%f 经度：%f", res.geoPt.getLatitudeE6() / 1e6, res.geoPt.getLongitudeE6() / 1e6);
            } else if (res.type == 1) {        // 反地理编码：通过坐标点检索详细地址及周边poi
                address = res.strAddr;
                // Transit search needs a city name: from after the province ("省") or region ("区")
                // before the first "市", or from the start, up to and including "市", e.g. "XX市".
                if (address.contains("市")) {
                    // For "A省B市C区", cityEnd is 4. The last "省" at or before 4 is at 1 and there is
                    // no "区" there (-1), so cityStart is 2 and the city is "B市". With neither
                    // marker, cityStart is 0.
                    int cityEnd = address.indexOf("市") + 1;
                    int cityStart = Math.max(address.lastIndexOf("省", cityEnd), address.lastIndexOf("区", cityEnd)) + 1;
                    // Uses the nodes set by the last searchRoute; the answer comes to
                    // onGetTransitRouteResult.
                    searcher.transitSearch(address.substring(cityStart, cityEnd), startNode, endNode);// 公交
                }
            }
        }

        /**
         * POI, bus-line, suggestion and POI-detail results are ignored.
         */
        @Override
        public void onGetPoiResult(MKPoiResult res, int type, int error) {
        }

        @Override
        public void onGetBusDetailResult(MKBusLineResult busLineResult, int iError) {
        }

        @Override
        public void onGetSuggestionResult(MKSuggestionResult result, int type) {
        }

        @Override
        public void onGetPoiDetailSearchResult(int type, int error) {
        }

    }

}
