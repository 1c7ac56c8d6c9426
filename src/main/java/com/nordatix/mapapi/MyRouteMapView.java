/*
 * A map view that hides a shared popup overlay when the map itself does not handle the release of
 * a touch.
 */
package com.nordatix.mapapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

public class MyRouteMapView extends MapView {

    /**
     * Static, so every instance shares one popup; null means there is nothing to hide.
     */
    static PopupOverlay popupOverlay = null;

    public MyRouteMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyRouteMapView(Context context) {
        super(context);
    }

    public MyRouteMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The map gets first claim on the event, and the popup closes only on ACTION_UP. Returning
        // true whatever the map did marks every touch as consumed.
        if (!super.onTouchEvent(event)) {
            if (popupOverlay != null && event.getAction() == MotionEvent.ACTION_UP) {
                popupOverlay.hidePop();
            }
        }
        return true;
    }
}
