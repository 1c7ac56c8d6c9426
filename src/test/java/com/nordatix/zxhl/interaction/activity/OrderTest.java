package com.nordatix.zxhl.interaction.activity;

import static com.nordatix.zxhl.interaction.activity.UserTest.back;
import static com.nordatix.zxhl.interaction.activity.UserTest.next;
import static com.nordatix.zxhl.interaction.activity.UserTest.prefs;
import static com.nordatix.zxhl.interaction.activity.UserTest.text;
import static com.nordatix.zxhl.interaction.activity.UserTest.toast;
import static com.nordatix.zxhl.interaction.activity.UserTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RatingBar;

import backend.Backend;

import com.nordatix.host.AppHost;
import com.nordatix.zxhl.interaction.activity.tab.MPlusFrameActivityGroup;
import com.nordatix.zxhl.interaction.data.Distributor;
import com.nordatix.zxhl.interaction.data.User;
import com.nordatix.zxhl.interaction.receiver.MyReceiver;
import com.sunny.vQtrBZhVKxyH.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Appointments: the menus, making one (type, time, reminder alarm), my list, detail, cancel and evaluate. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppHost.start();
		User user = new User();
		user.setId("1");
		user.setName("13800000001");
		prefs().saveUser(user);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/** Taps the row of a list dialog (SelectDialog) that shows the text. */
	private static void pick(Dialog dialog, String text) {
		ListView list = (ListView) dialog.findViewById(R.id.dis_dialog_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (AppHost.texts(row).contains(text)) {
				row.findViewById(R.id.dialog_item).performClick();
				return;
			}
		}
		throw new AssertionError(text + " not offered");
	}

	/** Opens the time wheel, turns it to the time and presses the button. */
	private static AlertDialog chooseTime(AppointmentActivity a, int y, int mo, int d, int h, int mi, int button) {
		a.findViewById(R.id.time_btn).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();
		int[] values = { y, mo, d, h, mi };
		String[] tags = { "year", "month", "day", "hour", "min" };
		for (int i = 0; i < 5; i++) {
			((NumberPicker) root.findViewWithTag(tags[i])).setValue(values[i]);
		}
		press(dialog, button);
		return dialog;
	}

	/** Presses a button of an AlertDialog; its listener runs from the main looper. */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AppointmentActivity form(String type, boolean withShop) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentActivity.class).putExtra("order_intent", type);
		if (withShop) {
			intent.putExtra("Distributor", new Distributor("诺达克斯江宁店", "11"));
		}
		AppointmentActivity a = Robolectric.buildActivity(AppointmentActivity.class, intent).setup().get();
		AppHost.settle(800);
		return a;
	}

	/** A pending reminder as an earlier booking leaves it (MyReceiver, request code 0). */
	private static void remindLater() {
		Context app = RuntimeEnvironment.getApplication();
		((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, Long.MAX_VALUE / 2,
				PendingIntent.getBroadcast(app, 0, new Intent(app, MyReceiver.class), 0));
	}

	private static List<View> rows(AppointMyActivity my) {
		List<View> rows = new ArrayList<View>();
		ListAdapter adapter = my.listView.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(adapter.getView(i, null, my.listView));
		}
		return rows;
	}

	private Map<?, ?> order(String id) {
		for (Object o : backend.table("orders")) {
			if (id.equals(((Map<?, ?>) o).get("id"))) {
				return (Map<?, ?>) o;
			}
		}
		return null;
	}

	@Test
	public void appointmentMenusOpenTheShopChoiceOrMyList() throws Exception {
		AppointMainActivity main = Robolectric.buildActivity(AppointMainActivity.class).setup().get();
		assertEquals("在线预约", text(main, R.id.tv_header_title));
		GridView grid = (GridView) main.findViewById(R.id.order_grid);
		List<String> types = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			grid.performItemClick(null, i, 0);
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(SelectSubActivity.class.getName(), intent.getComponent().getClassName());
			types.add(intent.getStringExtra("order_intent"));
		}
		assertEquals(Arrays.asList("预约保养", "预约维修", "预约试驾"), types);
		grid.performItemClick(null, 3, 0);
		assertEquals(AppointMyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		MPlusFrameActivityGroup frame = Robolectric.buildActivity(MPlusFrameActivityGroup.class).setup().get();
		AppHost.settle(500);
		frame.getTabWidget().getChildTabViewAt(3).performClick();
		AppHost.settle(100);
		Activity tab = ((ActivityGroup) frame.getLocalActivityManager().getCurrentActivity()).getLocalActivityManager().getCurrentActivity();
		assertTrue(tab instanceof AppointMainTabActivity);
		((GridView) tab.findViewById(R.id.order_grid)).performItemClick(null, 2, 0);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("预约试驾", intent.getStringExtra("order_intent"));
	}

	@Test
	public void makeAnAppointmentWithTypeTimeAndReminder() throws Exception {
		AppointmentActivity a = form("预约保养", true);
		assertEquals("13800000001", text(a, R.id.editText_phone));
		assertEquals("诺达克斯江宁店", text(a, R.id.editText_subshop));
		a.findViewById(R.id.type_btn).performClick();
		pick(ShadowDialog.getLatestDialog(), "诺达 S5 SUV");
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		chooseTime(a, year, 5, 3, 12, 7, DialogInterface.BUTTON_POSITIVE);
		assertEquals(year + "-5-3 12:7", text(a, R.id.editText_date));
		a.findViewById(R.id.remind_btn).performClick();
		pick(ShadowDialog.getLatestDialog(), "提前10分钟");
		type(a, R.id.editText_name, "张伟");
		type(a, R.id.editText_mileage, "1200");
		a.findViewById(R.id.iv_header_right).performClick();
		AppHost.settle(800);
		assertEquals("提交成功", toast());
		assertTrue(a.isFinishing());

		Map<?, ?> o = order("4");
		assertEquals("等待确认", o.get("status"));
		assertEquals(Arrays.asList("1", "预约保养", "2", "11", year + "-5-3 12:7", "1200"), Arrays.asList(o.get("user_id"),
				o.get("type"), o.get("vehicleid"), o.get("shopid"), o.get("ordertime"), o.get("miles")));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(new GregorianCalendar(year, 4, 3, 12, 7).getTimeInMillis() - 10 * 60 * 1000, alarm.triggerAtTime);
		assertEquals("4", shadowOf(alarm.operation).getSavedIntent().getStringExtra("orderId"));
		alarms().fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notes = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("预约提醒", shadowOf(notes).getAllNotifications().get(0).tickerText);
	}

	@Test
	public void appointmentFormAsksForLoginFirst() throws Exception {
		prefs().clearUser();
		AppointmentActivity cancelled = form("预约保养", true);
		assertEquals("请先登录", toast());
		next(cancelled, 804, LoginActivity.class);
		shadowOf(cancelled).receiveResult(new Intent(cancelled, LoginActivity.class), Activity.RESULT_CANCELED, null);
		assertTrue(cancelled.isFinishing());

		AppointmentActivity a = form("预约保养", true);
		assertEquals("", text(a, R.id.editText_phone));
		LoginActivity login = next(a, 804, LoginActivity.class);
		type(login, R.id.login_name, "13800000001");
		type(login, R.id.login_pass, "123456");
		login.findViewById(R.id.login_login).performClick();
		AppHost.settle(800);
		back(a, login);
		AppHost.settle(800);
		assertEquals("13800000001", text(a, R.id.editText_phone));
		assertEquals("vehicle types once each", 3, a.typeItems.size());
	}

	@Test
	public void appointmentFormRules() throws Exception {
		AppointmentActivity repair = form("预约维修", true);
		assertEquals("故障描述", text(repair, R.id.txt_mark));
		repair.findViewById(R.id.editText_type).performClick();
		pick(ShadowDialog.getLatestDialog(), "诺达 A3 轿车");
		type(repair, R.id.editText_name, "张伟");
		int year = Calendar.getInstance().get(Calendar.YEAR);
		AlertDialog past = chooseTime(repair, year - 1, 1, 1, 12, 0, DialogInterface.BUTTON_POSITIVE);
		assertEquals("选择时间必须大于当前时间！", toast());
		assertTrue("the wheel stays open", past.isShowing());
		assertEquals("", text(repair, R.id.editText_date));
		press(past, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(past.isShowing());
		chooseTime(repair, year + 1, 1, 1, 12, 0, DialogInterface.BUTTON_POSITIVE);
		repair.findViewById(R.id.iv_header_right).performClick();
		assertEquals("a repair needs the fault description", "填写不能为空", toast());
		assertFalse(repair.isFinishing());
		assertEquals(3, backend.table("orders").size());

		AppointmentActivity drive = form("预约试驾", true);
		assertEquals("意向车型：", text(drive, R.id.txt_type));
		assertEquals(View.GONE, drive.findViewById(R.id.order_rl_mileage).getVisibility());
		drive.findViewById(R.id.type_btn).performClick();
		pick(ShadowDialog.getLatestDialog(), "诺达 A3 轿车");
		chooseTime(drive, year + 1, 1, 1, 12, 0, DialogInterface.BUTTON_POSITIVE);
		drive.findViewById(R.id.editText_remind).performClick();
		pick(ShadowDialog.getLatestDialog(), "不提醒");
		type(drive, R.id.editText_name, "张伟");
		type(drive, R.id.editText_mileage, "99");
		remindLater();
		drive.findViewById(R.id.iv_header_right).performClick();
		AppHost.settle(800);
		assertEquals("提交成功", toast());
		assertEquals("", order("4").get("miles"));
		assertTrue(alarms().getScheduledAlarms().isEmpty());

		AppointmentActivity noShop = form("预约保养", false);
		assertEquals("分店获取失败，请重新获取！", toast());
		assertTrue(noShop.isFinishing());
	}

	@Test
	public void myAppointmentDetailAndCancel() throws Exception {
		AppointMyActivity my = Robolectric.buildActivity(AppointMyActivity.class).setup().get();
		AppHost.settle(800);
		List<View> rows = rows(my);
		assertEquals(Arrays.asList("诺达克斯江宁店", "预约状态：等待确认", "预约人：张伟"), AppHost.texts(rows.get(0)));
		rows.get(0).findViewById(R.id.order_item).performClick();
		AppointDetailActivity detail = next(my, 822, AppointDetailActivity.class);
		AppHost.settle(800);
		List<String> shown = AppHost.texts(detail.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("预约状态：等待确认", "故障描述  空调不制冷",
				"预约车型：诺达 M7 商务车", "预约类型：预约维修", "车牌号：苏A67890")));
		detail.findViewById(R.id.txts_phone).performClick();
		assertEquals("no adviser yet", "电话号码无效", toast());

		remindLater();
		detail.findViewById(R.id.orders_btn).performClick();
		press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		AppHost.settle(800);
		assertEquals("取消成功", toast());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertEquals(821, shadowOf(detail).getResultCode());
		back(my, detail);
		AppHost.settle(800);
		assertEquals("预约状态：已取消", AppHost.texts(rows(my).get(0)).get(1));
	}

	@Test
	public void confirmedAppointmentCannotBeCancelledAndCallsItsAdviser() throws Exception {
		AppointMyActivity my = Robolectric.buildActivity(AppointMyActivity.class).setup().get();
		AppHost.settle(800);
		rows(my).get(1).findViewById(R.id.order_item).performClick();
		AppointDetailActivity detail = next(my, 822, AppointDetailActivity.class);
		AppHost.settle(800);
		assertEquals(View.GONE, detail.findViewById(R.id.orders_btn).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.orders_mileage).getVisibility());
		detail.findViewById(R.id.txts_phone).performClick();
		AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(AppHost.texts(call.getWindow().getDecorView()).contains("确认拨打电话  13912345603  ？"));
		press(call, DialogInterface.BUTTON_POSITIVE);
		assertEquals("tel:13912345603", shadowOf(detail).getNextStartedActivity().getDataString());
	}

	@Test
	public void evaluateAFinishedAppointment() throws Exception {
		AppointMyActivity my = Robolectric.buildActivity(AppointMyActivity.class).setup().get();
		AppHost.settle(800);
		List<View> rows = rows(my);
		assertEquals(View.INVISIBLE, rows.get(0).findViewById(R.id.order_btn).getVisibility());
		rows.get(2).findViewById(R.id.order_btn).performClick();
		AppointJudgeActivity judge = next(my, 820, AppointJudgeActivity.class);
		assertEquals("张伟预约服务已经完成，请进行评价", text(judge, R.id.judge_txt));
		((RatingBar) judge.findViewById(R.id.ratingbar)).setRating(4);
		((RatingBar) judge.findViewById(R.id.ratingbar1)).setRating(3.5f);
		type(judge, R.id.judge_et, "服务很好");
		judge.findViewById(R.id.iv_header_right).performClick();
		AppHost.settle(800);
		assertEquals("success", toast());
		assertEquals(819, shadowOf(judge).getResultCode());
		Map<?, ?> marks = (Map<?, ?>) order("1").get("judge");
		assertEquals(Arrays.asList("4.0", "3.5", "服务很好"), Arrays.asList(marks.get("sps"), marks.get("sds"), marks.get("sdesc")));
		back(my, judge);
		AppHost.settle(800);
		View row = rows(my).get(2);
		assertEquals("预约状态：已评价", AppHost.texts(row).get(1));
		assertEquals(View.INVISIBLE, row.findViewById(R.id.order_btn).getVisibility());

		Intent again = new Intent().putExtra("orderId", "1").putExtra("people", "张伟");
		AppointJudgeActivity second = Robolectric.buildActivity(AppointJudgeActivity.class, again).setup().get();
		second.findViewById(R.id.iv_header_right).performClick();
		AppHost.settle(800);
		assertEquals("该预约暂不能评价", toast());
		assertFalse(second.isFinishing());
		assertEquals("the form is usable again", 1, ((android.view.ViewGroup) second.findViewById(R.id.contentView)).getChildCount());
	}
}
