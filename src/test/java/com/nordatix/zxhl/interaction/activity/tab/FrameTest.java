/*
 * Checks the tab frame that AppHost.frame builds before each test: its five tabs and their root
 * screens in order, the two-press exit on back, and the update dialog raised by the home tab's
 * version check.
 */
package com.nordatix.zxhl.interaction.activity.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.nordatix.dialog.ConfirmDialog;
import com.nordatix.host.AppHost;
import com.nordatix.zxhl.interaction.activity.AppointMainTabActivity;
import com.nordatix.zxhl.interaction.activity.CorporateDynamicTabActivity;
import com.nordatix.zxhl.interaction.activity.HomeBannerActivity;
import com.nordatix.zxhl.interaction.activity.MoreActivity;
import com.nordatix.zxhl.interaction.activity.ProductShowCateTabActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main frame: tabs from the config's tab_menu, back on a tab root, and the version check on the home tab. */
public class FrameTest extends AppHost.Case {
	private MPlusFrameActivityGroup frame;

	@Override
	@Before
	public void setUp() throws Exception {
		// super.setUp runs first so the Case's own preparation is done before the frame is built.
		super.setUp();
		frame = AppHost.frame();
	}

	@Test
	public void eachTabOpensItsRootScreen() throws Exception {
		List<Class<?>> roots = Arrays.<Class<?>>asList(HomeBannerActivity.class, CorporateDynamicTabActivity.class,
				ProductShowCateTabActivity.class, AppointMainTabActivity.class, MoreActivity.class);
		assertEquals(roots.size(), frame.getTabWidget().getTabCount());
		// Tab i must hold roots[i], so both the tab order and the count are fixed by this list.
		for (int i = 0; i < roots.size(); i++) {
			assertEquals(roots.get(i), AppHost.tab(frame, i).getClass());
		}
	}

	@Test
	public void backOnTabRootAsksOnceThenCloses() throws Exception {
		// Only ACTION_DOWN is sent. The first press toasts and keeps the frame, and the second
		// finishes it.
		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(frame.isFinishing());
		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(frame.isFinishing());
	}

	@Test
	public void versionCheckOffersTheNewerApk() throws Exception {
		// The backend's getapk answers with a version newer than the app's, so the reply carries a
		// download URL and the frame shows a ConfirmDialog naming version 1.1.
		AppHost.settle(1000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ConfirmDialog);
		assertTrue(AppHost.texts(dialog).toString().contains("新版本1.1"));
	}
}
