/*
 * Tests the route screen against a location supplied through system properties. The screen waits
 * for a location, stores it in Constant, and draws one route overlay whose type follows the travel
 * mode picked in the title-bar popup. Other cases check that a stored location lets the search run
 * at once, that closing the screen before any location cancels the pending retry, and that a
 * destination of 0, 0 ends in a no-result toast.
 */
package com.nordatix.mapapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.nordatix.host.AppHost;
import com.nordatix.zxhl.interaction.util.Constant;
import com.baidu.mapapi.map.LocationData;
import com.sunny.vQtrBZhVKxyH.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The route from the phone's location to a branch, by car, bus or on foot. */
public class RoutePlanTest extends AppHost.Case {
	@Override
	@Before
	public void setUp() throws Exception {
		super.setUp();
		// A new process: no fix cached yet.
		Constant.latitude = 0;
		Constant.longitude = 0;
		// A fresh LocationData drops the static location that an earlier test left on the screen
		// class.
		RoutePlanDemo.currentLocation = new LocationData();
		// The screen's location comes from these properties, which is how later asserts can expect
		// 31.95 in Constant.latitude.
		System.setProperty("baidu.location.lat", "31.95");
		System.setProperty("baidu.location.lon", "118.80");
		System.setProperty("baidu.location.addr", "江苏省南京市江宁区双龙大道");
	}

	private static RoutePlanDemo open(double lon, double lat) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutePlanDemo.class)
				.putExtra("jingdu", lon).putExtra("weidu", lat);
		return Robolectric.buildActivity(RoutePlanDemo.class, intent).setup().get();
	}

	private static MapView map(RoutePlanDemo route) {
		return (MapView) route.findViewById(R.id.bmapView);
	}

	/** The popup window's view of the given id (popups live in windows of their own). */
	private static View popupView(int id) {
		// WindowManagerGlobal holds the root view of every window in mViews; a popup's content is
		// found only there, not under the activity's own window.
		List<View> roots = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
		// Searching from the last root lets the most recently added window, the open popup, win
		// over older windows that share the id.
		for (int i = roots.size() - 1; i >= 0; i--) {
			View v = roots.get(i).findViewById(id);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	@Test
	public void drivingRouteOnceLocatedThenBusAndWalkFromThePopup() throws Exception {
		RoutePlanDemo route = open(118.8321, 31.9412);
		AppHost.settle(200);
		assertTrue("waits for a fix", map(route).getOverlays().isEmpty());
		AppHost.settle(1200);
		// After 1.4 seconds in all, the location has arrived and exactly one overlay, the driving
		// route, is on the map.
		assertEquals(1, map(route).getOverlays().size());
		assertTrue(map(route).getOverlays().get(0) instanceof RouteOverlay);
		assertEquals(31.95, Constant.latitude, 1e-9);

		// Each mode chosen in the popup replaces the overlay, so index 0 always holds the current
		// route.
		route.findViewById(R.id.iv_header_right).performClick();
		popupView(R.id.bus).performClick();
		AppHost.settle(100);
		assertTrue(map(route).getOverlays().get(0) instanceof TransitOverlay);
		popupView(R.id.walk).performClick();
		AppHost.settle(100);
		assertTrue(map(route).getOverlays().get(0) instanceof RouteOverlay);

		RoutePlanDemo again = open(120.7321, 31.2998);
		AppHost.settle(100);
		assertEquals("a cached fix searches at once", 1, map(again).getOverlays().size());
	}

	@Test
	public void closedBeforeAFixStopsWaitingForIt() throws Exception {
		// No fix: the screen counts a zero position as none.
		System.setProperty("baidu.location.lat", "0");
		System.setProperty("baidu.location.lon", "0");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutePlanDemo.class);
		RoutePlanDemo route = Robolectric.buildActivity(RoutePlanDemo.class, intent).setup().pause().stop().destroy().get();
		AppHost.settle(1200);
		// After the time a location would take to arrive, the retry runnable must no longer be
		// queued on the screen's handler.
		assertFalse(route.handler.hasCallbacks(route.locateRetry));
	}

	@Test
	public void unknownDestinationSaysNoResult() throws Exception {
		RoutePlanDemo route = open(0, 0);
		AppHost.settle(1400);
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
		assertTrue(map(route).getOverlays().isEmpty());
	}
}
