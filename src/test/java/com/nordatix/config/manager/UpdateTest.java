/*
 * Checks the update flow that the main frame starts at launch, run against the backend. The
 * backend's apk entry sets the update mode, ShadowStatFs sets the free space on the mounted card,
 * and the test then drives the dialog or prompt that the app shows. Three cases are covered: an
 * accepted download with a notification that ends in the installer, a download refused for lack of
 * space, and a silent download with no notification that asks to install afterwards.
 */
package com.nordatix.config.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.nordatix.dialog.AskDialogActivity;
import com.nordatix.host.AppHost;
import com.nordatix.zxhl.interaction.activity.tab.MPlusFrameActivityGroup;
import com.nordatix.zxhl.interaction.service.DownloadService;
import com.sunny.vQtrBZhVKxyH.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The version check at start, the APK download through DownloadService and the install prompt. */
public class UpdateTest extends AppHost.Case {
	private Application app;
	private File apk;

	@Override
	@Before
	public void setUp() throws Exception {
		super.setUp();
		app = RuntimeEnvironment.getApplication();
		// A device with a mounted card, on which the system binds DownloadService as it would.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registering this instance's binder for the service intent makes the app's bindService
		// call connect to it.
		DownloadService service = Robolectric.setupService(DownloadService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownloadService.class),
				new ComponentName(app, DownloadService.class), service.onBind(null));
		// The location where the download is expected: the app name followed by 1.1.apk, at the
		// root of external storage.
		apk = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "1.1.apk");
	}

	/** Starts the main frame, whose home tab checks the version, with the given free blocks on the card. */
	private void start(int mode, int freeBlocks) throws Exception {
		// Sets the mode of the backend's apk entry through its data map. As the tests below show,
		// mode 1 leads to a confirm dialog and mode 3 to a silent download.
		ReflectionHelpers.<Map<String, Map<String, Object>>>getField(backend, "data").get("apk").put("mode", mode);
		// Registers 1000 blocks in all, with freeBlocks of them free and available. With 0 free,
		// the download is refused.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, freeBlocks, freeBlocks);
		Robolectric.buildActivity(MPlusFrameActivityGroup.class).setup();
		AppHost.settle(500);
	}

	private String nextStarted() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Joins the action, MIME type and data into one string so a single assert can check the
		// install intent; returns null when nothing was started.
		return intent == null ? null : intent.getAction() + " " + intent.getType() + " " + intent.getData();
	}

	@Test
	public void acceptedUpdateIsDownloadedWithProgressAndInstalled() throws Exception {
		start(1, 1000);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 1.5 seconds of looper time lets the download finish and the notification reach 100%.
		AppHost.settle(1500);
		assertArrayEquals(Files.readAllBytes(new File("stubs/backend/files/app-1.1.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
		Notification n = shadowOf((NotificationManager) app.getSystemService(app.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals("100%", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
		assertEquals("android.intent.action.VIEW application/vnd.android.package-archive " + Uri.fromFile(apk),
				nextStarted());
	}

	@Test
	public void apkLargerThanFreeSpaceIsNotDownloaded() throws Exception {
		start(1, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle(1500);
		assertEquals(app.getString(R.string.update_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(apk.exists());
	}

	@Test
	public void silentUpdateDownloadsQuietlyThenAsksToInstall() throws Exception {
		start(3, 1000);
		AppHost.settle(1000);
		assertTrue(apk.exists());
		assertTrue(shadowOf((NotificationManager) app.getSystemService(app.NOTIFICATION_SERVICE)).getAllNotifications()
				.isEmpty());
		// The install question arrives as a separate activity, started only once the file is in
		// place.
		AskDialogActivity ask = (AskDialogActivity) AppHost.launchNext();
		assertTrue(AppHost.texts(ask).toString().contains("新版本1.1"));
		ask.findViewById(R.id.btn_ok).performClick();
		assertEquals("android.intent.action.VIEW application/vnd.android.package-archive " + Uri.fromFile(apk),
				nextStarted());
	}
}
