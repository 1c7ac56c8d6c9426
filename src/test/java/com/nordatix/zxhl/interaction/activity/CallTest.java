package com.nordatix.zxhl.interaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import backend.Backend;

import com.nordatix.config.manager.ConfigManager;
import com.nordatix.host.AppHost;
import com.nordatix.zxhl.interaction.activity.tab.MPlusFrameActivityGroup;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.sunny.vQtrBZhVKxyH.R;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The one-key call list, from the home menu and as a tab, and its call confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppHost.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The rows' texts, and a tap on the row of the number, confirmed: the phone call the app asks for. */
	private static Intent callFromRow(ListView list, int row) {
		assertEquals(Arrays.asList("销售热线", "025-86660001"), AppHost.texts(list.getAdapter().getView(0, null, list)));
		assertEquals(3, list.getAdapter().getCount());
		list.getAdapter().getView(row, null, list).findViewById(R.id.call_item).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		String number = AppHost.texts(list.getAdapter().getView(row, null, list)).get(1);
		assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("确认拨打电话  " + number + "  ？"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void callListFromTheHomeMenu() throws Exception {
		MPlusFrameActivityGroup frame = Robolectric.buildActivity(MPlusFrameActivityGroup.class).setup().get();
		AppHost.settle(500);
		ActivityGroup home = (ActivityGroup) frame.getLocalActivityManager().getCurrentActivity();
		GridView menu = (GridView) home.getLocalActivityManager().getCurrentActivity().findViewById(R.id.banner_menu);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (menu.getAdapter().getItem(i) == HomeItem.TAB_CALLING) {
				menu.performItemClick(null, i, 0);
			}
		}
		CallActivity calls = (CallActivity) AppHost.launchNext();
		AppHost.settle(800);
		assertEquals("一键呼叫", ((android.widget.TextView) calls.findViewById(R.id.tv_header_title)).getText().toString());
		Intent call = callFromRow(calls.listView, 2);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800138000", call.getDataString());
		calls.findViewById(R.id.iv_header_left).performClick();
		assertTrue(calls.isFinishing());
	}

	@Test
	public void callListAsATab() throws Exception {
		Map<String, String> config = ReflectionHelpers.getField(ConfigManager.getInstance(RuntimeEnvironment.getApplication()), "values");
		config.put("tab_menu", "TAB_HOME,TAB_CALLING");
		MPlusFrameActivityGroup frame = Robolectric.buildActivity(MPlusFrameActivityGroup.class).setup().get();
		AppHost.settle(500);
		frame.getTabWidget().getChildTabViewAt(1).performClick();
		AppHost.settle(800);
		CallTabActivity calls = (CallTabActivity) ((ActivityGroup) frame.getLocalActivityManager().getCurrentActivity())
				.getLocalActivityManager().getCurrentActivity();
		assertEquals(View.GONE, calls.findViewById(R.id.iv_header_left).getVisibility());
		assertEquals("tel:025-86660002", callFromRow(calls.listView, 1).getDataString());
	}
}
