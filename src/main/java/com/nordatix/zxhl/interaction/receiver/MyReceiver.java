/*
 * Shows a reminder notification whenever this receiver gets a broadcast. Tapping the notification
 * opens SplashActivity, and the notification is then dismissed. Each reminder reuses one fixed
 * notification id.
 */
package com.nordatix.zxhl.interaction.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sunny.app.R;
import com.nordatix.zxhl.interaction.activity.SplashActivity;

public class MyReceiver extends BroadcastReceiver{


	/** The notification manager. */
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		String orderId = intent.getStringExtra("orderId");
		String orderType = intent.getStringExtra("orderType");
		// The manager is looked up again on every broadcast, so the field holds only the most
		// recent lookup.
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.icon,"预约提醒",when);
		// Request code 0 with no flags, so each reminder refers to the same pending launch of the
		// splash screen.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,new Intent(context,SplashActivity.class), 0);
		notification.setLatestEventInfo(context, "预约提醒","您的预约时间快到了", contentIntent);
		// Assigning rather than OR-ing replaces any earlier flags, leaving only auto-cancel.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_VIBRATE;
		// Fixed id 1, so a newer reminder replaces an earlier one still on screen.
		notificationManager.notify(1,notification);
   }
}
