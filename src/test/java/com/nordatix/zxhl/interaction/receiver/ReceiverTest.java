/*
 * Sends broadcasts to the app's two receivers and idles the main looper so they run before the
 * checks. MyReceiver turns an order alarm into notification 1, whose tap opens the splash screen.
 * PackageReceiver, given a sibling package name, writes the saved user id into that package's
 * shared preferences. The second test first gives both packages one signature in the shadow
 * package manager.
 */
package com.nordatix.zxhl.interaction.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.nordatix.host.AppHost;
import com.nordatix.util.AppPreferences;
import com.nordatix.zxhl.interaction.data.User;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The appointment alarm's notification, and the user id handed to a sibling app of the same signature. */
public class ReceiverTest extends AppHost.Case {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void appointmentAlarmNotifiesAndOpensTheApp() throws Exception {
		app.sendBroadcast(new Intent(app, MyReceiver.class).putExtra("orderId", "3").putExtra("orderType", "1"));
		// Without idling, the broadcast would still be queued and no notification would exist yet.
		shadowOf(Looper.getMainLooper()).idle();
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
		assertEquals("预约提醒 您的预约时间快到了", n.extras.getCharSequence(Notification.EXTRA_TITLE) + " "
				+ n.extras.getCharSequence(Notification.EXTRA_TEXT));
		// Tapping the notification goes through SplashActivity, the normal start path, not
		// straight into the order.
		assertEquals("com.nordatix.zxhl.interaction.activity.SplashActivity",
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void siblingAppOfSameSignatureGetsTheUserId() throws Exception {
		User user = new User();
		user.setId("7");
		AppPreferences.getInstance(app).saveUserWithConstants(user);
		// Signature(String) takes hex text. Both packages get this same signature, so they count
		// as signed alike.
		Signature signature = new Signature("0102");
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { signature };
		PackageInfo sibling = new PackageInfo();
		sibling.packageName = "com.sunny.sibling";
		sibling.signatures = new Signature[] { signature };
		sibling.applicationInfo = new ApplicationInfo();
		sibling.applicationInfo.packageName = sibling.packageName;
		// The sibling's data folder sits beside the app's own data folder, so its context below
		// can open preferences there.
		sibling.applicationInfo.dataDir = new File(app.getDataDir().getParentFile(), sibling.packageName).getPath();
		shadowOf(app.getPackageManager()).installPackage(sibling);

		ComponentName receiver = new ComponentName(app, PackageReceiver.class);
		// The receiver must be exported, or a sibling app could not send to it.
		assertTrue("other apps can reach it", app.getPackageManager().getReceiverInfo(receiver, 0).exported);
		app.sendBroadcast(new Intent().setComponent(receiver).putExtra("share_packagename", "com.sunny.sibling"));
		shadowOf(Looper.getMainLooper()).idle();
		// The sibling's context reads the "shared_user_id" file, where the receiver put the id
		// under "user_id".
		Context siblingContext = app.createPackageContext("com.sunny.sibling", Context.CONTEXT_IGNORE_SECURITY);
		assertEquals("7", siblingContext.getSharedPreferences("shared_user_id", Context.MODE_PRIVATE)
				.getString("user_id", null));
	}
}
