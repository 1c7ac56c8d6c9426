package com.nordatix.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import backend.Backend;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.nordatix.config.manager.ConfigManager;
import com.nordatix.scale.resource.ImageResourceFactory;
import com.nordatix.util.AppPreferences;
import com.nordatix.zxhl.interaction.activity.NordatixApplication;
import com.nordatix.zxhl.interaction.activity.tab.MPlusFrameActivityGroup;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.data.User;
import com.sunny.vQtrBZhVKxyH.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app in its host as a user does: the backend stand-in, then each activity that the app starts. */
public final class AppHost {
	private AppHost() {
	}

	/** A test of the app in its host: a fresh install and the backend stand-in around each test method. */
	@RunWith(RobolectricTestRunner.class)
	public abstract static class Case {
		protected Backend backend;

		@Before
		public void setUp() throws Exception {
			backend = start();
		}

		@After
		public void tearDown() {
			backend.stop();
		}
	}

	/**
	 * A fresh install, as a new process has it: the app's singletons forget the previous test's application. Then the
	 * backend stand-in on the address of the app's config, and a device with free memory for the banner cache.
	 */
	public static Backend start() throws Exception {
		// Robolectric gives each test a new Application. After clearing, the next getInstance
		// builds each singleton again around it.
		ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
		ReflectionHelpers.setStaticField(ConfigManager.class, "instance", null);
		ReflectionHelpers.setStaticField(ImageResourceFactory.class, "instance", null);
		// These static lists outlive a test, so banners and items from one test would otherwise
		// show in the next.
		NordatixApplication.pendingBannerUrls.clear();
		NordatixApplication.cachedList.clear();
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 512 * 1024 * 1024 = 536,870,912 bytes reported as available.
		memory.availMem = 512L * 1024 * 1024;
		ShadowActivityManager am = shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.ACTIVITY_SERVICE));
		am.setMemoryInfo(memory);
		// Serves the files under stubs/backend. tearDown stops it after each test.
		return Backend.start(new File("stubs/backend"));
	}

	/** Lets the main looper run for the given time, real and virtual, so that HTTP replies and delayed messages arrive. */
	public static void settle(long millis) throws InterruptedException {
		// Runs in 50 ms steps. The sleep lets replies from other threads land, and idleFor runs
		// main-looper tasks due within the step. A millis that is not a multiple of 50 rounds up,
		// so 120 runs 3 steps (150 ms).
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Sets the app's config values, given as key, value, key, value... (null removes one). */
	public static void config(String... keysAndValues) {
		// Writes straight into the config map.
		Map<String, String> values = ReflectionHelpers.getField(
				ConfigManager.getInstance(RuntimeEnvironment.getApplication()), "values");
		// Arguments are taken in pairs, so an odd count throws ArrayIndexOutOfBoundsException at
		// the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			values.put(keysAndValues[i], keysAndValues[i + 1]);
		}
	}

	/** The main frame, as the app starts it, once its home tab has had time to load. */
	public static MPlusFrameActivityGroup frame() throws Exception {
		MPlusFrameActivityGroup frame = Robolectric.buildActivity(MPlusFrameActivityGroup.class).setup().get();
		settle(500);
		return frame;
	}

	/** The root screen of the frame's current tab. */
	public static Activity screen(MPlusFrameActivityGroup frame) {
		// The frame's current tab is an ActivityGroup, whose own current activity is the tab's
		// root screen.
		ActivityGroup group = (ActivityGroup) frame.getLocalActivityManager().getCurrentActivity();
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** Taps the frame's tab of the given index and returns the tab's root screen, once it has had time to load. */
	public static Activity tab(MPlusFrameActivityGroup frame, int index) throws Exception {
		frame.getTabWidget().getChildTabViewAt(index).performClick();
		settle(800);
		return screen(frame);
	}

	/** A new main frame, with the root screen of the given tab shown. */
	public static Activity tab(int index) throws Exception {
		return tab(frame(), index);
	}

	/** Taps the item in a new main frame's home menu, launches the screen it asks for and lets its replies arrive. */
	public static Activity openFromHome(HomeItem item) throws Exception {
		AdapterView<?> menu = (AdapterView<?>) screen(frame()).findViewById(R.id.banner_menu);
		for (int i = 0; i < menu.getCount(); i++) {
			// Matched by identity, so item must be the very object the menu holds. Every match is
			// clicked, and nothing is clicked if there is none.
			if (menu.getItemAtPosition(i) == item) {
				// The click passes a null view and uses the position as the id.
				menu.performItemClick(null, i, i);
			}
		}
		// Null when the tap started no activity.
		Activity next = launchNext();
		settle(800);
		return next;
	}

	/** Creates, starts and resumes the activity that the intent names, as the system would; with its controller. */
	public static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
		// The intent must name its component, since an implicit intent has none and this line
		// throws NullPointerException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Launches the activity that the app asked for last, as the system would; null when it asked for none. */
	public static Activity launchNext() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Each call consumes the next recorded start, so two calls launch two different intents.
		return intent == null ? null : launch(intent).get();
	}

	/** Launches the activity that the intent names, then lets the replies arrive. */
	public static Activity open(Intent intent) throws Exception {
		Activity activity = launch(intent).get();
		settle(800);
		return activity;
	}

	/** Passes the finished screen's result back to the screen that started it, then lets the replies arrive. */
	public static void returnTo(Activity caller, Activity done) throws Exception {
		// The original intent identifies the request, so done must have been started by caller.
		assertTrue(done.isFinishing());
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		settle(800);
	}

	/** What LoginActivity stores on success (with "remember" ticked); the caller then gets result 803. */
	public static void logIn(Activity caller, Intent login) {
		User user = new User();
		user.setId("1");
		user.setName("王五");
		AppPreferences.getInstance(caller).saveUser(user);
		AppPreferences.getInstance(caller).saveUserWithConstants(user);
		// No result data is sent, only the code.
		shadowOf(caller).receiveResult(login, 803, null);
	}

	/** The pull-to-refresh list of a list screen. */
	public static PullListLayout pull(Activity activity) {
		return (PullListLayout) activity.findViewById(R.id.pull_list);
	}

	/** The texts of every shown TextView in the activity's window. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts of every shown TextView in the dialog's window. */
	public static List<String> texts(Dialog dialog) {
		return texts(dialog.getWindow().getDecorView());
	}

	/** The texts of every shown TextView under the view. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A view that is not VISIBLE skips its whole subtree, INVISIBLE as well as GONE.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, so unfilled labels do not appear in the list.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Draws the activity's window into target/NAME.png. */
	public static void shot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The window must already be laid out. A zero width or height makes createBitmap throw
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must exist, or FileOutputStream throws FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
