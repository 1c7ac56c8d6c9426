// Stand-in for com.widget.time.TimeWheel (the common "WheelMain" date/time wheel picker): year, month, day, hour and
// minute NumberPickers in the given root (found by tag "year"/"month"/"day"/"hour"/"min", or added to it), whose
// choice is read with getValue() as "y-M-d H:m".
package com.widget.time;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.Calendar;

public class TimeWheel {

	private static final int START_YEAR = 1990;
	private static final int END_YEAR = 2100;

	/** Screen height in px; sets the wheel text size. */
	public int displaySize;

	private final boolean hasTime;
	private final NumberPicker year;
	private final NumberPicker month;
	private final NumberPicker day;
	private final NumberPicker hour;
	private final NumberPicker min;

	public TimeWheel(View root, boolean hasTime) {
		this.hasTime = hasTime;
		year = picker(root, "year", START_YEAR, END_YEAR);
		month = picker(root, "month", 1, 12);
		day = picker(root, "day", 1, 31);
		hour = picker(root, "hour", 0, 23);
		min = picker(root, "min", 0, 59);
		hour.setVisibility(hasTime ? View.VISIBLE : View.GONE);
		min.setVisibility(hasTime ? View.VISIBLE : View.GONE);
		NumberPicker.OnValueChangeListener daysListener = new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
			}
		};
		year.setOnValueChangedListener(daysListener);
		month.setOnValueChangedListener(daysListener);
	}

	private static NumberPicker picker(View root, String tag, int from, int to) {
		NumberPicker picker = (NumberPicker) root.findViewWithTag(tag);
		if (picker == null) {
			picker = new NumberPicker(root.getContext());
			picker.setTag(tag);
			((ViewGroup) root).addView(picker);
		}
		picker.setMinValue(from);
		picker.setMaxValue(to);
		picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		return picker;
	}

	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year.getValue(), month.getValue() - 1, 1);
		day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/** month is 0-based (Calendar.MONTH), hour 0-23. */
	public void initTimePicker(int year, int month, int day, int hour, int minute) {
		this.year.setValue(year);
		this.month.setValue(month + 1);
		updateDays();
		this.day.setValue(day);
		this.hour.setValue(hour);
		this.min.setValue(minute);
		if (displaySize > 0) {
			float size = displaySize / 100f * 3;
			for (NumberPicker picker : new NumberPicker[] { this.year, this.month, this.day, this.hour, this.min }) {
				picker.setTextSize(size);
			}
		}
	}

	public String getValue() {
		String date = year.getValue() + "-" + month.getValue() + "-" + day.getValue();
		return hasTime ? date + " " + hour.getValue() + ":" + min.getValue() : date;
	}
}
