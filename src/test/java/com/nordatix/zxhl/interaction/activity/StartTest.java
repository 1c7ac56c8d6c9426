/*
 * Drives the launch chain in Robolectric on a 360×640 dp xhdpi screen: the splash screen, then the
 * banner screen, then the tab frame with its home page. Each test builds an activity, waits with
 * AppHost.settle, and takes the successor from AppHost.launchNext, which it expects to be null
 * while nothing new has started. Along the way it checks the backend's stored tables and the
 * banner URLs kept in AppPreferences.
 */
package com.nordatix.zxhl.interaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.nordatix.host.AppHost;
import com.nordatix.util.AppPreferences;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.zxhl.interaction.activity.tab.MPlusFrameActivityGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: splash, banner, main frame and home page, against the backend stand-in. Also the README's start command. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppHost.Case {
	@Test
	public void startShowsHomePage() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("splash: " + AppHost.texts(splash));
		AppHost.settle(2500);
		// The first splash uploads the device info once, so the devices table holds exactly one
		// record at this point.
		assertEquals(1, backend.table("devices").size());
		Activity banner = AppHost.launchNext();
		assertTrue(banner instanceof BannerActivity);
		System.out.println("banner: " + AppHost.texts(banner));
		Activity frame = AppHost.launchNext();
		assertTrue(frame instanceof MPlusFrameActivityGroup);
		AppHost.settle(1500);
		List<String> home = AppHost.texts(frame);
		System.out.println("home: " + home);
		AppHost.shot(frame, "home");
		// The whole text list is the failure message, so a miss prints everything the home page
		// showed.
		assertTrue(home.toString(), home.contains("公司简介"));

		// This is a second start in the same install. The devices table must still hold one record
		// after it settles, so a repeat splash uploads nothing.
		Robolectric.buildActivity(SplashActivity.class).setup();
		AppHost.settle(500);
		assertEquals("device info goes up once per install", 1, backend.table("devices").size());
	}

	@Test
	public void bannersDownloadedNowShowOnNextStart() throws Exception {
		// With no banners saved yet, the screen moves on to the frame. The download stores three
		// URLs that are shown only on the next start.
		Robolectric.buildActivity(BannerActivity.class).setup();
		AppHost.settle(2000);
		assertTrue(AppHost.launchNext() instanceof MPlusFrameActivityGroup);
		assertEquals(3, AppPreferences.getInstance(RuntimeEnvironment.getApplication()).loadBannerUrls().size());

		// On the second start the three saved URLs become three pages and three indicator
		// children. Nothing is launched until skip is tapped.
		BannerActivity next = Robolectric.buildActivity(BannerActivity.class).setup().get();
		AppHost.settle(500);
		ViewPager pager = (ViewPager) next.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((ViewGroup) next.findViewById(R.id.indicator)).getChildCount());
		assertNull(AppHost.launchNext());
		next.findViewById(R.id.iv_skip).performClick();
		assertTrue(AppHost.launchNext() instanceof MPlusFrameActivityGroup);
	}

	@Test
	public void swipeOffTheLastBannerOpensTheFrame() throws Exception {
		// With two saved banners, a fling on page 0 only turns the page. The frame opens only on a
		// fling past the last page.
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).saveBannerUrls(
				Arrays.asList("http://127.0.0.1:8089/files/ad1.png", "http://127.0.0.1:8089/files/ad2.png"));
		BannerActivity banner = Robolectric.buildActivity(BannerActivity.class).setup().get();
		fling(banner);
		assertNull(AppHost.launchNext());
		((ViewPager) banner.findViewById(R.id.pager)).setCurrentItem(1);
		fling(banner);
		assertTrue(AppHost.launchNext() instanceof MPlusFrameActivityGroup);
	}

	/** A quick right-to-left swipe across most of the screen. */
	private static void fling(Activity activity) {
		// The swipe runs from x=600 to 400 after 20 ms and to 100 at 40 ms, covering 500 px in 40
		// ms. At 360 dp × 2 density the screen is 720 px wide.
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300, 0));
	}
}
