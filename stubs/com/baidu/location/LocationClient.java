// Stand-in for Baidu location SDK's LocationClient: no GPS or network; start() reports a fixed position to the
// registered listeners on the main looper, then again every scanSpan ms (when >= 1000, as the SDK does) until stop().
// The position is set by the system properties "baidu.location.lat" / "baidu.location.lon" (degrees, read at
// every fix); default central Beijing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();

    private final Runnable report = new Runnable() {
        public void run() {
            BDLocation fix = new BDLocation(Double.parseDouble(System.getProperty("baidu.location.lat", "39.915")),
                    Double.parseDouble(System.getProperty("baidu.location.lon", "116.404")), 30f);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(fix);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
