/*
 * Builds and submits an appointment form whose layout and required fields depend on the order type
 * passed in the starting Intent, such as a test drive or a repair. onCreate reads the Intent
 * extras and the stored login state. loadForm then sends the vehicle-type request and binds views
 * and listeners, and it runs again whenever a login result arrives. The vehicle-type and reminder
 * pickers share the dialog field and the DialogListener, which writes each pick into the text
 * views and into vehicleId and gender. The header's right button validates the fields and posts
 * them with the user's id, while setAlarmTime and scheduleAlarm turn a chosen time and lead into a
 * one-shot broadcast alarm.
 */
package com.nordatix.zxhl.interaction.activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sunny.app.R;
import com.nordatix.dialog.ListDialogAdapter;
import com.nordatix.dialog.SelectDialog;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.util.AppPreferences;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.LogUtil;
import com.nordatix.util.StringUtil;
import com.nordatix.zxhl.interaction.data.Distributor;
import com.nordatix.zxhl.interaction.data.User;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AppointmentActivity extends BaseHeaderActivity {
	/**
	 * Seller id from the "usrid" extra; it is sent as "salerid" on submit.
	 */
	private String sellerId;
	private SelectDialog dialog;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText subshopEdit;
	private EditText remarkEdit;
	private EditText mileageEdit;
	private EditText numEdit;
	TextView remindText;
	TextView dateText;
	private TextView typeText;
	private TextView markText;
	private Button timeButton;
	private String gender;
	private Button remindButton, typeButton;
	/**
	 * Replaced by a new wheel on every showTimePicker call.
	 */
	com.widget.time.TimeWheel timePicker;
	/**
	 * One instance handles list selection, dialog dismissal and gender radio changes.
	 */
	private DialogListener listener = new DialogListener();
	private RadioGroup genderGroup;
	private RadioButton manRadio, womanRadio;
	Calendar calendar;
	/**
	 * Last value computed by setAlarmTime; it is kept between calls, so reminder text that matches
	 * no branch returns the previous value.
	 */
	long alarmTime;
	/**
	 * Order type from the "order_intent" extra; it sets the header title, which rows are visible,
	 * which fields are required and the submitted "type".
	 */
	private String orderType;
	String orderId;
	private String shopUrl;
	private User user;
	private boolean loggedIn;
	/**
	 * Stays null until an entry is picked in the vehicle-type dialog.
	 */
	private String vehicleId;
	private Distributor distributor;
	/**
	 * 目前app里面的车型
	 */
	ArrayList typeItems = new ArrayList();
	/**
	 * Reminder choices, rebuilt each time the remind dialog opens.
	 */
	private ArrayList remindItems = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appoinment);
		// Later set to true in onActivityResult, whatever the result code, unless the activity
		// finishes.
		loggedIn = CommonUtils.requireLoginResult(this);
		user = AppPreferences.getInstance(this).loadUserWithConstants();
		Intent intent = getIntent();
		orderType = intent.getStringExtra("order_intent");
		sellerId = intent.getStringExtra("usrid");
		// Shop to book at; without it bindViews shows a toast and calls finish.
		distributor = (Distributor) intent.getSerializableExtra("Distributor");
		setHeaderText(0, orderType, R.drawable.head_submit);
		// The vehicle type request is sent before bindViews runs, so its callback may arrive while
		// the form is still being bound; loadForm runs again after every login result.
		loadForm();
	}

	/**
	 * Called from onCreate and after each login result; each run binds the views again and
	 * replaces their listeners.
	 */
	private void loadForm() {
		loadData(ApiUrls.vehicleTypeUrl(), new AppointmentVehicleTypeCallback(this));
		bindViews();
	}

	// 找到视图
	private void bindViews() {
		markText = (TextView) findViewById(R.id.txt_mark);
		timeButton = (Button) findViewById(R.id.time_btn);
		remindButton = (Button) findViewById(R.id.remind_btn);
		typeButton = (Button) findViewById(R.id.type_btn);
		nameEdit = (EditText) findViewById(R.id.editText_name);
		remarkEdit = (EditText) findViewById(R.id.editText_remark);
		phoneEdit = (EditText) findViewById(R.id.editText_phone);
		subshopEdit = (EditText) findViewById(R.id.editText_subshop);
		typeText = (TextView) findViewById(R.id.editText_type);
		mileageEdit = (EditText) findViewById(R.id.editText_mileage);
		remindText = (TextView) findViewById(R.id.editText_remind);
		numEdit = (EditText) findViewById(R.id.editText_num);
		genderGroup = (RadioGroup) findViewById(R.id.order_radioGroup);
		manRadio = (RadioButton) findViewById(R.id.order_radio_man);
		womanRadio = (RadioButton) findViewById(R.id.order_radio_woman);
		// gender stays null until a radio button is checked, since no default is set here.
		genderGroup.setOnCheckedChangeListener(listener);
		TextView typeLabel = (TextView) findViewById(R.id.txt_type);
		RelativeLayout rl_mileage = (RelativeLayout) findViewById(R.id.order_rl_mileage);
		RelativeLayout rl_num = (RelativeLayout) findViewById(R.id.order_rl_num);
		// 根据type不同，改变内容
		if (orderType.equals("预约试驾")) {
			typeLabel.setText("意向车型：");
			rl_mileage.setVisibility(View.GONE);
			rl_num.setVisibility(View.GONE);
		} else if (orderType.equals("预约维修")) {
			markText.setText("故障描述");
		}
		if (distributor != null) {
			subshopEdit.setText(distributor.getName());
			subshopEdit.setEnabled(false);
			// The distributor URL is the value submitted as "shopid".
			shopUrl = distributor.getUrl();
		} else {
			Toast.makeText(this, "分店获取失败，请重新获取！", Toast.LENGTH_SHORT).show();
			finish();
		}
		// 已经登录，默认显示用户名，并设置不可重新编辑
		if (loggedIn) {
			if (user != null) {
				phoneEdit.setText(user.getName());
				phoneEdit.setEnabled(false);
			} else {
				Toast.makeText(this, "用户名失效，请注销后重新登录！", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
		// 设置提醒时间事件监听
		remindText.setOnClickListener(new AppointmentRemindClickListener(this));
		remindButton.setOnClickListener(new AppointmentRemindRepeatClickListener(this));

		typeButton.setOnClickListener(new AppointmentTypeClickListener(this));
		typeText.setOnClickListener(new AppointmentTypeTapListener(this));
		timeButton.setOnClickListener(new AppointmentTimeClickListener(this));
		dateText = (TextView) findViewById(R.id.editText_date);
		dateText.setOnClickListener(new AppointmentTimeTapListener(this));

	}

	/**
	 * 选择时间对话框
	 */
	final void showTimePicker() {
		LayoutInflater inflater = LayoutInflater.from(AppointmentActivity.this);
		View contentView = inflater.inflate(R.layout.timepicker, null);
		com.widget.time.DisplayInfo dateTime = new com.widget.time.DisplayInfo(AppointmentActivity.this);

		timePicker = new com.widget.time.TimeWheel(contentView, true);
		timePicker.displaySize = dateTime.getSize();

		// "HH" is the 24-hour field, matching the picker's 0-23 hour wheel.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		// The wheels start five minutes ahead: 1000 * 60 * 5 = 300000 ms is added to now.
		// Calendar.MONTH is zero-based, so January reaches the picker as 0.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis() + 1000 * 60 * 5);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		timePicker.initTimePicker(year, month, day, hour, min);

		// Confirming hands the formatter and this calendar to DateTimeSetListener; cancelling goes
		// to DateClearListener.
		new AlertDialog.Builder(AppointmentActivity.this).setTitle("选择时间").setView(contentView).setPositiveButton("确定", new DateTimeSetListener(this, sdf, calendar)).setNegativeButton("取消", new DateClearListener(this)).show();

	}

	@Override
	protected void onHeaderLeftClick(View v) {
		onBackPressed();
	}

	@Override
	protected void onHeaderRightClick(View v) {
		// Every field is read as text, and the blank checks below decide whether anything is sent.
		String name = nameEdit.getText().toString();
		String tel = phoneEdit.getText().toString();
		String time = dateText.getText().toString();
		String desc = remarkEdit.getText().toString();
		String vehicleType = typeText.getText().toString();
		String mile = "";
		String lpnumber = "";
		if (!orderType.equals("预约试驾")) {
			mile = mileageEdit.getText().toString();
			lpnumber = numEdit.getText().toString();
		}
		// Repairs also require the description; every other type needs only phone, time, name and
		// vehicle type.
		if (orderType.equals("预约维修")) {
			if (StringUtil.isBlank(tel) || StringUtil.isBlank(time) || StringUtil.isBlank(name) || StringUtil.isBlank(vehicleType) || StringUtil.isBlank(desc)) {
				Toast.makeText(AppointmentActivity.this, "填写不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			if (StringUtil.isBlank(tel) || StringUtil.isBlank(time) || StringUtil.isBlank(name) || StringUtil.isBlank(vehicleType)) {
				Toast.makeText(AppointmentActivity.this, "填写不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Sends only when a user is stored, because the request carries the user id; with no user
		// the press does nothing.
		if (user != null) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// gender and vehicleid can be null if neither the radio group nor the type dialog was
			// used.
			params.add(new BasicNameValuePair("gender", gender));
			params.add(new BasicNameValuePair("vehicleid", vehicleId));
			params.add(new BasicNameValuePair("name", name));
			params.add(new BasicNameValuePair("tel", tel));
			params.add(new BasicNameValuePair("ordertime", time));
			params.add(new BasicNameValuePair("shopid", shopUrl));
			params.add(new BasicNameValuePair("description", desc));
			params.add(new BasicNameValuePair("type", orderType));
			params.add(new BasicNameValuePair("user_id", user.getId()));
			params.add(new BasicNameValuePair("miles", mile));
			params.add(new BasicNameValuePair("lpnumber", lpnumber));
			params.add(new BasicNameValuePair("salerid", sellerId));
			loadDataList(ApiUrls.orderSubmitUrl(), params, new AppointmentSubmitCallback(this));
		}

	}

	/**
	 * 判断提醒时间长短
	 */
	Long setAlarmTime(Calendar calendar, String txt) {
		// The chosen lead is subtracted from the appointment time. With "提前15分钟" and a 14:00
		// appointment, 15 * 60 * 1000 = 900000 ms is removed, giving 13:45. "不提醒" yields 0, which
		// scheduleAlarm treats as past and cancels.
		if (txt.equals("提前10分钟")) {
			alarmTime = calendar.getTimeInMillis() - 1000 * 60 * 10;
			LogUtil.error("setTime", alarmTime + "");
		} else if (txt.equals("提前15分钟")) {
			alarmTime = calendar.getTimeInMillis() - 1000 * 60 * 15;
		} else if (txt.equals("提前30分钟")) {
			alarmTime = calendar.getTimeInMillis() - 1000 * 60 * 30;
		} else if (txt.equals("提前1小时")) {
			alarmTime = calendar.getTimeInMillis() - 1000 * 60 * 60;
		} else if (txt.equals("提前2小时")) {
			// 1000 * 60 * 60 * 2 = 7200000, well inside int range.
			alarmTime = calendar.getTimeInMillis() - 1000 * 60 * 60 * 2;
		} else if (txt.equals("不提醒")) {
			alarmTime = 0;
		}
		return alarmTime;
	}

	/**
	 * 挑选车型或提醒时间对话框
	 */
	void showSelectDialog(String type) {
		ListDialogAdapter adapter = null;
		// "type" opens the vehicle list and "remind" the fixed lead times; any other value shows
		// nothing.
		if (type.equals("type")) {
			if (typeItems != null && typeItems.size() > 0) {
				adapter = new ListDialogAdapter(AppointmentActivity.this, typeItems);
				adapter.setOnSelectedListener(listener);
				// The new dialog replaces the dialog field, which onSelected dismisses after a
				// pick.
				dialog = new SelectDialog.Builder(AppointmentActivity.this).setTitle(getString(R.string.app_type)).setAdapter(adapter).setOnDismissListener(listener).create();

				dialog.show();
			} else {
				Toast.makeText(getApplicationContext(), getString(R.string.net_error), Toast.LENGTH_SHORT).show();
			}

		} else if (type.equals("remind")) {
			// Cleared and refilled so that reopening does not duplicate the six choices; each
			// entry is tagged "remind", which onSelected matches exactly.
			remindItems.clear();
			remindItems.add(new Distributor("不提醒","remind"));
			remindItems.add(new Distributor("提前10分钟","remind"));
			remindItems.add(new Distributor("提前15分钟","remind"));
			remindItems.add(new Distributor("提前30分钟","remind"));
			remindItems.add(new Distributor("提前1小时","remind"));
			remindItems.add(new Distributor("提前2小时","remind"));
			adapter = new ListDialogAdapter(AppointmentActivity.this, remindItems);
			adapter.setOnSelectedListener(listener);
			dialog = new SelectDialog.Builder(AppointmentActivity.this).setAdapter(adapter).setTitle("请选择提醒时间").setOnDismissListener(listener).create();
			dialog.show();
		}

	}

	/**
	 * 接收登录后返回的值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.error("ment+++++++onactivity", "is   in");
		// Result code 803 marks a login. Any other code finishes the activity when no user is
		// stored; otherwise it reloads the user and the form as if logged in.
		switch (resultCode) {
		case 803:
			loggedIn = true;
			user = AppPreferences.getInstance(this).loadUserWithConstants();
			loadForm();
			break;
		default:
			if (user == null) {
				finish();
			} else {
				loggedIn = true;
				user = AppPreferences.getInstance(this).loadUserWithConstants();
				loadForm();
			}
			break;
		}
	}

	private class DialogListener implements ListDialogAdapter.OnSelectedListener, DialogInterface.OnDismissListener, RadioGroup.OnCheckedChangeListener {

		@Override
		public void onSelected(String value, String item) {
			// A type entry is "type" followed by the vehicle id, so dropping the first four
			// characters leaves the id: "type27" gives "27".
			if (item.contains("type")) {
				typeText.setText(value);
				vehicleId = item.substring(4,item.length());
			} else if (item.equals("remind")) {
				remindText.setText(value);
			}
			// Dismisses whichever dialog was created last, since both pickers share this field.
			dialog.dismiss();
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Stores the localized label of the checked button, not its id.
			if (checkedId == manRadio.getId()) {
				gender = getString(R.string.radio_man);
			} else if (checkedId == womanRadio.getId()) {
				gender = getString(R.string.radio_woman);
			}
		}
	}

	/**
	 * 设置定时器
	 */
	void scheduleAlarm(long alarmtime,String orderId) {
		// The fixed request code 0 and the same receiver target make every call refer to the same
		// PendingIntent, so set replaces any earlier alarm and cancel removes it.
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(getApplicationContext(), com.nordatix.zxhl.interaction.receiver.MyReceiver.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderType", orderType);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
		// A time already past, including the 0 from "不提醒", cancels instead of scheduling;
		// RTC_WAKEUP wakes the device at that wall-clock time.
		if (alarmtime < System.currentTimeMillis()) {
			alarmManager.cancel(pendingIntent);
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, alarmtime, pendingIntent);
			LogUtil.error("notifi", System.currentTimeMillis() + "");
		}
	}
}
