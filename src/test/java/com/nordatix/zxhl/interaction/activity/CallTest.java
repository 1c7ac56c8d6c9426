/*
 * Tests the call list in both of its hosts, as a screen opened from the home menu and as a frame
 * tab, against the backend's three rows. callFromRow checks the first row, taps a row, finds that
 * row's number in the confirm dialog and returns the call intent the app then starts. Another case
 * stops the backend first and expects the network-error toast from each host.
 */
package com.nordatix.zxhl.interaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.nordatix.host.AppHost;
import com.nordatix.zxhl.interaction.activity.tab.MPlusFrameActivityGroup;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.sunny.vQtrBZhVKxyH.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The one-key call list, from the home menu and as a tab, and its call confirm dialog. */
public class CallTest extends FormCase {
	/** Checks the rows, taps one and confirms: the call the app then asks for. */
	private static Intent callFromRow(ListView list, int row) {
		assertEquals(Arrays.asList("销售热线", "025-86660001"), AppHost.texts(list.getAdapter().getView(0, null, list)));
		assertEquals(3, list.getAdapter().getCount());
		// A view built afresh from the adapter is enough here: the listener on its call_item opens
		// the dialog without the row being on screen.
		list.getAdapter().getView(row, null, list).findViewById(R.id.call_item).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The number is the second text in the row's view.
		String number = AppHost.texts(list.getAdapter().getView(row, null, list)).get(1);
		assertTrue(AppHost.texts(dialog).contains("确认拨打电话  " + number + "  ？"));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		// The call intent is read from Robolectric's record of started activities, so no call is
		// placed.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void callListFromTheHomeMenu() throws Exception {
		CallActivity calls = (CallActivity) AppHost.openFromHome(HomeItem.TAB_CALLING);
		assertEquals("一键呼叫", text(calls, R.id.tv_header_title));
		Intent call = callFromRow(calls.listView, 2);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800138000", call.getDataString());
	}

	@Test
	public void bothListsTellAtOnceThatTheServerIsDown() throws Exception {
		backend.stop();
		String netError = RuntimeEnvironment.getApplication().getString(R.string.net_error);
		AppHost.open(new Intent(RuntimeEnvironment.getApplication(), CallActivity.class));
		assertEquals(netError, toast());
		// With the tab bar set to home and calling, tab 1 is the call list.
		AppHost.config("tab_menu", "TAB_HOME,TAB_CALLING");
		MPlusFrameActivityGroup frame = AppHost.frame();
		// Clears any toast from the frame's start, so the assertion below can only see one raised
		// by the tab.
		ShadowToast.reset();
		AppHost.tab(frame, 1);
		assertEquals(netError, toast());
	}

	@Test
	public void callListAsATab() throws Exception {
		AppHost.config("tab_menu", "TAB_HOME,TAB_CALLING");
		CallTabActivity calls = (CallTabActivity) AppHost.tab(1);
		assertEquals("tel:025-86660002", callFromRow(calls.listView, 1).getDataString());
	}
}
