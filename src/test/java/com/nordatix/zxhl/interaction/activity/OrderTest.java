/*
 * Robolectric tests for appointments, built on FormCase helpers and run with whatever remember()
 * sets up before each test. The form is filled through its dialogs: pick clicks a list row by its
 * text, and chooseTime sets five number wheels. The result is checked in the backend's orders
 * table and in the shadow AlarmManager. Other tests open my list, the detail (cancel and call) and
 * the evaluation page, and check that the status in each list row follows. remindLater leaves a
 * pending reminder so tests can see it removed when no reminder is chosen or an appointment is
 * cancelled.
 */
package com.nordatix.zxhl.interaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RatingBar;

import com.nordatix.host.AppHost;
import com.nordatix.zxhl.interaction.data.Distributor;
import com.nordatix.zxhl.interaction.receiver.MyReceiver;
import com.sunny.vQtrBZhVKxyH.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Appointments: the menus, making one (type, time, reminder alarm), my list, detail, cancel and evaluate. */
public class OrderTest extends FormCase {
	/**
	 * Its second field, "11", is one of the values expected in the stored order.
	 */
	private static final Distributor SHOP = new Distributor("诺达克斯江宁店", "11");
	/**
	 * Read from the clock when the test runs, so year + 1 is always in the future and year - 1
	 * always in the past.
	 */
	private final int year = Calendar.getInstance().get(Calendar.YEAR);

	@Before
	public void logIn() {
		remember();
	}

	private static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
	}

	private static void pick(Activity a, int id, String text) {
		a.findViewById(id).performClick();
		// The dialog holds its choices in a ListView. Rows are built with getView, and the
		// dialog_item of each row whose texts contain the given text is clicked.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dis_dialog_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (AppHost.texts(row).contains(text)) {
				row.findViewById(R.id.dialog_item).performClick();
			}
		}
	}

	private static AlertDialog chooseTime(Activity a, int... ymdhm) {
		a.findViewById(R.id.time_btn).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		String[] tags = { "year", "month", "day", "hour", "min" };
		// The wheels are found by tag and set in year, month, day, hour, minute order, so ymdhm
		// must hold at least five values.
		for (int i = 0; i < 5; i++) {
			((NumberPicker) dialog.getWindow().getDecorView().findViewWithTag(tags[i])).setValue(ymdhm[i]);
		}
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		// Returned so the caller can check whether the dialog stayed open.
		return dialog;
	}

	private static AppointmentActivity form(String type, Distributor shop) throws Exception {
		Intent intent = new Intent(app(), AppointmentActivity.class).putExtra("order_intent", type).putExtra("Distributor", shop);
		return (AppointmentActivity) AppHost.open(intent);
	}

	/** A pending reminder as an earlier booking leaves it (MyReceiver, request code 0). */
	private static void remindLater() {
		((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, Long.MAX_VALUE / 2,
				PendingIntent.getBroadcast(app(), 0, new Intent(app(), MyReceiver.class), 0));
	}

	private static View row(AppointMyActivity my, int i) {
		return my.listView.getAdapter().getView(i, null, my.listView);
	}

	private static AppointMyActivity myList() throws Exception {
		return (AppointMyActivity) AppHost.open(new Intent(app(), AppointMyActivity.class));
	}

	private Map<?, ?> order(int id) {
		// Ids start at 1 while the table list starts at 0, so order(4) reads index 3.
		return (Map<?, ?>) backend.table("orders").get(id - 1);
	}

	@Test
	public void appointmentMenusOpenTheShopChoiceOrMyList() throws Exception {
		AppointMainActivity main = Robolectric.buildActivity(AppointMainActivity.class).setup().get();
		String[] opened = new String[4];
		for (int i = 0; i < 4; i++) {
			((GridView) main.findViewById(R.id.order_grid)).performItemClick(null, i, 0);
			Intent intent = shadowOf(main).getNextStartedActivity();
			// substring(39) drops "com.nordatix.zxhl.interaction.activity.", which is 39
			// characters long, leaving the class name. A missing extra is joined as "null".
			opened[i] = intent.getComponent().getClassName().substring(39) + " " + intent.getStringExtra("order_intent");
		}
		String sub = "SelectSubActivity ";
		assertEquals(Arrays.asList(sub + "预约保养", sub + "预约维修", sub + "预约试驾", "AppointMyActivity null"), Arrays.asList(opened));

		((GridView) AppHost.tab(3).findViewById(R.id.order_grid)).performItemClick(null, 2, 0);
		// On the tab the same grid opens the same screens; item 2 carries the test-drive type.
		assertEquals("预约试驾", shadowOf(app()).getNextStartedActivity().getStringExtra("order_intent"));
	}

	@Test
	public void makeAnAppointmentWithTypeTimeAndReminder() throws Exception {
		AppointmentActivity a = form("预约保养", SHOP);
		pick(a, R.id.type_btn, "诺达 S5 SUV");
		chooseTime(a, year + 1, 5, 3, 12, 7);
		// Month and minute are written without padding, so 5 and 7 appear rather than 05 and 07.
		String time = year + 1 + "-5-3 12:7";
		assertEquals(time, text(a, R.id.editText_date));
		pick(a, R.id.remind_btn, "提前10分钟");
		fill(a, R.id.editText_name, "张伟", R.id.editText_mileage, "1200");
		tap(a, R.id.iv_header_right);
		assertEquals("提交成功", toast());
		assertTrue(a.isFinishing());

		Map<?, ?> o = order(4);
		assertTrue(o.toString(), o.values().containsAll(Arrays.asList("等待确认", "1", "预约保养", "2", "11", time, "1200")));
		// The reminder fires 10 minutes ahead: 12:07 on 3 May minus 10 minutes is 11:57. Calendar
		// months count from 0, so May is 4.
		assertEquals(new GregorianCalendar(year + 1, 4, 3, 11, 57).getTimeInMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);
	}

	@Test
	public void appointmentFormAsksForLoginFirst() throws Exception {
		prefs().clearUser();
		AppointmentActivity a = form("预约保养", SHOP);
		assertEquals("请先登录", toast());
		// Without a user, the phone field stays empty until the login result comes back.
		assertEquals("", text(a, R.id.editText_phone));
		AppHost.returnTo(a, login(a, "13800000001", "123456"));
		assertEquals("13800000001", text(a, R.id.editText_phone));
		// Three types rather than six show that the types are not added a second time when login
		// returns.
		assertEquals("vehicle types once each", 3, a.typeItems.size());
	}

	@Test
	public void appointmentFormRules() throws Exception {
		AppointmentActivity repair = form("预约维修", SHOP);
		assertEquals("故障描述", text(repair, R.id.txt_mark));
		// editText_type opens the same type dialog as type_btn.
		pick(repair, R.id.editText_type, "诺达 A3 轿车");
		type(repair, R.id.editText_name, "张伟");
		AlertDialog past = chooseTime(repair, year - 1, 1, 1, 12, 0);
		assertEquals("选择时间必须大于当前时间！", toast());
		// A past time is refused with a toast, and the wheel dialog stays up until it is
		// cancelled.
		assertTrue("the wheel stays open", past.isShowing());
		press(past, AlertDialog.BUTTON_NEGATIVE);
		chooseTime(repair, year + 1, 1, 1, 12, 0);
		tap(repair, R.id.iv_header_right);
		// Mileage was left empty, so the submit is refused and the form stays open.
		assertEquals("填写不能为空", toast());
		assertFalse(repair.isFinishing());

		AppointmentActivity drive = form("预约试驾", SHOP);
		assertEquals("意向车型：", text(drive, R.id.txt_type));
		// The test-drive form hides the mileage row.
		assertEquals(View.GONE, drive.findViewById(R.id.order_rl_mileage).getVisibility());
		pick(drive, R.id.type_btn, "诺达 A3 轿车");
		chooseTime(drive, year + 1, 1, 1, 12, 0);
		pick(drive, R.id.editText_remind, "不提醒");
		fill(drive, R.id.editText_name, "张伟", R.id.editText_mileage, "99");
		remindLater();
		tap(drive, R.id.iv_header_right);
		assertEquals("提交成功", toast());
		// Miles is stored as an empty string even though 99 was filled in. The trailing space in
		// the expected text stands for that empty value.
		assertEquals("预约试驾 ", order(4).get("type") + " " + order(4).get("miles"));
		// With no reminder chosen, the reminder left by remindLater is gone after the submit.
		assertTrue(alarms().getScheduledAlarms().isEmpty());

		// Without a shop, the form closes at once with a toast.
		assertTrue(form("预约保养", null).isFinishing());
		assertEquals("分店获取失败，请重新获取！", toast());
	}

	@Test
	public void aNetworkErrorIsToldAndUncoversMyListAndTheForm() throws Exception {
		backend.stop();
		// CompanyTest.loading returning null means no loading cover is left on the screen.
		assertNull(CompanyTest.loading(myList()));
		assertEquals("网络错误", toast());
		ShadowToast.reset();
		assertNull(CompanyTest.loading(form("预约保养", SHOP)));
		assertEquals("网络错误", toast());
	}

	@Test
	public void myAppointmentDetailAndCancel() throws Exception {
		AppointMyActivity my = myList();
		// The first row shows shop, status and person, in that order.
		assertEquals(Arrays.asList("诺达克斯江宁店", "预约状态：等待确认", "预约人：张伟"), AppHost.texts(row(my, 0)));
		row(my, 0).findViewById(R.id.order_item).performClick();
		AppointDetailActivity detail = next(my, 822, AppointDetailActivity.class);
		AppHost.settle(800);
		assertTrue(AppHost.texts(detail).containsAll(Arrays.asList("预约状态：等待确认",
				"故障描述  空调不制冷", "预约车型：诺达 M7 商务车", "车牌号：苏A67890")));

		remindLater();
		detail.findViewById(R.id.orders_btn).performClick();
		// Confirms the cancel dialog; the reminder set just before must be removed along with the
		// appointment.
		press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		AppHost.settle(800);
		assertEquals("取消成功", toast());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		AppHost.returnTo(my, detail);
		// Back on my list, the row now shows the cancelled state.
		assertEquals("预约状态：已取消", AppHost.texts(row(my, 0)).get(1));

		row(my, 1).findViewById(R.id.order_item).performClick();
		AppointDetailActivity confirmed = next(my, 822, AppointDetailActivity.class);
		AppHost.settle(800);
		// A confirmed appointment shows no cancel button.
		assertEquals(View.GONE, confirmed.findViewById(R.id.orders_btn).getVisibility());
		confirmed.findViewById(R.id.txts_phone).performClick();
		press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		// Confirming the call dialog starts an intent with a tel: URI.
		assertEquals("tel:13912345603", shadowOf(confirmed).getNextStartedActivity().getDataString());
	}

	@Test
	public void evaluateAFinishedAppointment() throws Exception {
		AppointMyActivity my = myList();
		// A waiting appointment has no evaluate button; it is hidden with INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, row(my, 0).findViewById(R.id.order_btn).getVisibility());
		row(my, 2).findViewById(R.id.order_btn).performClick();
		// Row 2 of the list is order 1 in the table, as the check on order(1) below shows.
		AppointJudgeActivity judge = next(my, 820, AppointJudgeActivity.class);
		assertEquals("张伟预约服务已经完成，请进行评价", text(judge, R.id.judge_txt));
		((RatingBar) judge.findViewById(R.id.ratingbar)).setRating(4);
		((RatingBar) judge.findViewById(R.id.ratingbar1)).setRating(3.5f);
		type(judge, R.id.judge_et, "服务很好");
		tap(judge, R.id.iv_header_right);
		assertEquals("success", toast());
		// Ratings are stored as float strings, so 4 becomes "4.0".
		assertTrue(((Map<?, ?>) order(1).get("judge")).values().containsAll(Arrays.asList("4.0", "3.5", "服务很好")));
		AppHost.returnTo(my, judge);
		assertEquals("预约状态：已评价", AppHost.texts(row(my, 2)).get(1));
		assertEquals(View.INVISIBLE, row(my, 2).findViewById(R.id.order_btn).getVisibility());

		// A second evaluation page, built from the same intent, tries the evaluation again.
		AppointJudgeActivity second = Robolectric.buildActivity(AppointJudgeActivity.class, judge.getIntent()).setup().get();
		tap(second, R.id.iv_header_right);
		// The backend refuses the second evaluation and the page stays open.
		assertEquals("该预约暂不能评价", toast());
		assertFalse(second.isFinishing());
		// A single child in contentView shows the loading cover was removed after the refusal.
		assertEquals("no loading cover left", 1, ((ViewGroup) second.findViewById(R.id.contentView)).getChildCount());
	}
}
