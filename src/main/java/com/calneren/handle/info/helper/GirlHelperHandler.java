/*
 * Shows a settings page where the user picks a start date on year, month and day wheels and two
 * day counts on two more wheels, then saves them to PrefsHelper and schedules two wake-up alarms.
 * onViewCreated builds the wheel labels, restores saved values (today, or the first entry of each
 * range, when nothing is saved) and attaches one listener per wheel. Those listeners write
 * straight into the package-private fields year, month, day, loopDay and mDay and call back into
 * showDate, daysInMonth and the text setters, so the fields follow the wheel picks. Three text
 * views act as tabs that show one wheel panel at a time.
 */
package com.calneren.handle.info.helper;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calneren.R;
import com.calneren.prefs.PrefsHelper;
import com.calneren.handle.BasePage;
import com.calneren.tabs.BaseTab;
import com.calneren.ui.wheel.WheelView;
import com.calneren.ui.wheel.adapters.WheelArrayAdapter;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class GirlHelperHandler extends BasePage implements View.OnClickListener {

	/**
	 * Current picks shared with the wheel listeners. month and day are 1-based, and loopDay and
	 * mDay hold day counts, not wheel indexes.
	 */
	int year;
	int month;
	int day;
	int loopDay;
	int mDay;
	View startDatePanel;
	View loopLengthPanel;
	View mLengthPanel;
	View submitButton;
	TextView startDateText;
	TextView loopLengthText;
	TextView mLengthText;

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	WheelView loopDayWheel;
	WheelView mDayWheel;
	WheelArrayAdapter yearAdapter;
	WheelArrayAdapter monthAdapter;
	WheelArrayAdapter dayAdapter;
	WheelArrayAdapter loopDayAdapter;
	WheelArrayAdapter mDayAdapter;

	/**
	 * Wheel labels. Each array index equals the wheel item index, and that is how the listeners
	 * map a selection back to a number.
	 */
	String[] years;
	String[] months;
	String[] days;
	String[] loopDays;
	String[] mDays;
	/**
	 * Created in onViewCreated before any wheel is set up. Its YEAR and DAY_OF_MONTH give today's
	 * values, used as defaults and as the centre of the year range.
	 */
	GregorianCalendar calendar;

	public GirlHelperHandler(BaseTab tab) {
		super(tab, R.layout.inf_woman_helaper, R.string.inf_girl_helper);
	}

	/**
	 * Hides all three panels and resets all three tab backgrounds, then highlights one tab: 0 is
	 * the start date, 1 the loop length and 2 the m length. Any other value leaves every panel
	 * hidden.
	 */
	private void selectTab(int selected) {
		startDatePanel.setVisibility(View.GONE);
		loopLengthPanel.setVisibility(View.GONE);
		mLengthPanel.setVisibility(View.GONE);
		startDateText.setBackgroundResource(R.drawable.spinner_shape);
		loopLengthText.setBackgroundResource(R.drawable.spinner_shape);
		mLengthText.setBackgroundResource(R.drawable.spinner_shape);
		if (selected == 0) {
			startDateText.setBackgroundResource(R.drawable.spinner_shape_on);
			startDatePanel.setVisibility(View.VISIBLE);
		} else if (selected == 1) {
			loopLengthText.setBackgroundResource(R.drawable.spinner_shape_on);
			loopLengthPanel.setVisibility(View.VISIBLE);
		} else if (selected == 2) {
			mLengthText.setBackgroundResource(R.drawable.spinner_shape_on);
			mLengthPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds the day labels for the current year and the given 1-based month, then selects
	 * dayOfMonth. year must already be set, which is why initYearWheel runs first. For example,
	 * month 2 in a year divisible by 4 but not by 100 gives 29 labels.
	 */
	private void updateDayWheel(int month, final int dayOfMonth) {
		day = dayOfMonth;
		// month is 1-based here, daysInMonth expects a 0-based month
		int dayNumbers = daysInMonth(year, month - 1);
		days = new String[dayNumbers];
		for (int i = 0; i < dayNumbers; i++) {
			days[i] = i + 1 + "日";
		}
		dayAdapter = new WheelArrayAdapter(getActivity(), days,
				dayOfMonth - 1);
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCurrentItem(dayOfMonth - 1);
		dayWheel.addChangingListener(new DayListener(this));
	}

	/**
	 * Writes the date without zero padding, so month 3 and day 7 end in "-3-7".
	 */
	final void showDate(int year, int month, int dayOfMonth) {
		StringBuilder sb = new StringBuilder();
		sb.append(year).append("-").append(month).append("-")
				.append(dayOfMonth);
		startDateText.setText(sb.toString());
	}
	
	/**
	 * Sets two wall-clock alarms aimed at AlarmReceiver, one for each date PrefsHelper returns,
	 * and only when isTrialExpired reports true.
	 */
	public static void scheduleAlarms(Context context) {
		if (PrefsHelper.isTrialExpired(context)) {
			Intent intent = new Intent(context, AlarmReceiver.class);
			intent.putExtra("id", 0);
			// The two request codes differ, so the id 0 and id 1 PendingIntents stay separate;
			// Intent matching ignores extras. Calling set again with the same PendingIntent
			// replaces that alarm instead of adding a second one.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// RTC_WAKEUP treats the time as epoch milliseconds and wakes the device when it fires.
			alarmManager.set(AlarmManager.RTC_WAKEUP, PrefsHelper.getFirstDate(context), pendingIntent);
			
			Intent intent1 = new Intent(context, AlarmReceiver.class);
			intent1.putExtra("id", 1);
			PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, 1, intent1, 0);
			alarmManager.set(AlarmManager.RTC_WAKEUP, PrefsHelper.getSecondDate(context), pendingIntent1);
		}
	}

	void setMLengthText(String text) {
		mLengthText.setText(text);
	}

	// month is 0-based (1 = February)
	final int daysInMonth(int year, int month) {
		// Starts at 31 and lowers it for February and the four 30-day months. February gets 29
		// only when the year is divisible by 4 and not by 100.
		int result = 31;
		if (month == Calendar.FEBRUARY)
			result = ((year % 100 == 0 || year % 4 != 0) ? 28 : 29);
		else if (month == Calendar.APRIL || month == Calendar.JUNE || month == Calendar.SEPTEMBER || month == Calendar.NOVEMBER)
			result = 30;
		return result;
	}

	private void initYearWheel(int curYear) {
		year = curYear;
		// Maps the year into the 11-entry years array, where the current year sits at index 5. For
		// example, three years back gives index 2. Anything outside 0..10 falls back to index 5
		// and the current year.
		int curIndex = curYear - calendar.get(Calendar.YEAR) + 5;
		if (curIndex < 0 | curIndex > 10) {
			curIndex = 5;
			year = calendar.get(Calendar.YEAR);
		}
		yearAdapter = new WheelArrayAdapter(getActivity(), years, curIndex);
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCurrentItem(curIndex);
		yearWheel.addChangingListener(new YearListener(this));
	}

	void setLoopLengthText(String text) {
		loopLengthText.setText(text);
	}

	private void initMonthWheel(final int curMonth) {
		month = curMonth;
		monthAdapter = new WheelArrayAdapter(getActivity(), months, curMonth - 1);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(curMonth - 1);
		monthWheel.addChangingListener(new MonthListener(this));
	}

	private void initLoopDayWheel() {
		// Labels for 21 through 35 days. Index i means i + 21, the same offset LoopDayListener
		// uses.
		loopDays = new String[15];
		for (int j = 0; j < 15; j++)
			loopDays[j] = new StringBuilder(String.valueOf(j + 21)).append("天")
					.toString();
		int index = 0;
		// -1 means nothing is saved; that selects index 0, which is 21. A saved 28 matches the
		// label at index 7.
		loopDay = PrefsHelper.getLoop(getActivity());
		if (loopDay != -1) {
			for (int i = 0; i < loopDays.length; i++) {
				if (new StringBuilder(String.valueOf(loopDay)).append("天").toString()
						.equals(loopDays[i])) {
					index = i;
					break;
				}
			}
		} else {
			loopDay = 21;
		}
		loopDayAdapter = new WheelArrayAdapter(getActivity(), loopDays, index);
		setLoopLengthText(loopDays[index]);
		loopDayWheel.setViewAdapter(loopDayAdapter);
		loopDayWheel.setCurrentItem(index);
		loopDayWheel.addChangingListener(new LoopDayListener(this));
	}
	
	private void initMDayWheel() {
		// Labels for 3 through 7 days, where index i means i + 3, matching MDayListener. A saved 5
		// gives index 2, and -1 (nothing saved) gives 3 at index 0.
		mDays = new String[5];
		for (int j = 0; j < 5; j++)
			mDays[j] = new StringBuilder(String.valueOf(j + 3)).append("天")
					.toString();
		int index = 0;
		mDay = PrefsHelper.getM(getActivity());
		if (mDay != -1) {
			for (int i = 0; i < mDays.length; i++) {
				if (new StringBuilder(String.valueOf(mDay)).append("天").toString()
						.equals(mDays[i])) {
					index = i;
					break;
				}
			}
		} else {
			mDay = 3;
		}
		mDayAdapter = new WheelArrayAdapter(getActivity(), mDays, index);
		mDayWheel.setViewAdapter(mDayAdapter);
		mDayWheel.setCurrentItem(index);
		setMLengthText(mDays[index]);
		mDayWheel.addChangingListener(new MDayListener(this));
	}
	
	/**
	 * Stores the fields as they stand: month stays 1-based and loop and m stay day counts.
	 * computeDates runs only after all five values are written.
	 */
	final void saveSettings() {
		PrefsHelper.setYear(getActivity(), year);
		PrefsHelper.setMonth(getActivity(), month);
		PrefsHelper.setDay(getActivity(), day);
		PrefsHelper.setLoop(getActivity(), loopDay);
		PrefsHelper.setM(getActivity(), mDay);
		PrefsHelper.computeDates(getActivity());
	}

	@Override
	public void onShow() {
	}

	@Override
	protected void onViewCreated(View inflatedView) {
		super.onViewCreated(inflatedView);
		// Opens a non-cancelable notice each time the view is created. The positive button has no
		// listener, so tapping it just closes the dialog.
		new AlertDialog.Builder(getActivity())
	    .setTitle(R.string.dlg_title)
	    .setMessage(R.string.dlg_context)
	    .setCancelable( false )
	    .setPositiveButton(R.string.btn_text, null)
	    .show();
		
		// The calendar must exist before the year labels and initYearWheel read the current year.
		calendar = new GregorianCalendar();
		startDatePanel = inflatedView.findViewById(R.id.select_1);
		loopLengthPanel = inflatedView.findViewById(R.id.select_2);
		mLengthPanel = inflatedView.findViewById(R.id.select_3);
		submitButton = inflatedView.findViewById(R.id.submit);
		submitButton.setOnClickListener(new SaveClickListener(this));
		
		startDateText = (TextView) inflatedView.findViewById(R.id.start_date);
		loopLengthText = (TextView) inflatedView.findViewById(R.id.loop_length);
		mLengthText = (TextView) inflatedView.findViewById(R.id.m_length);
		yearWheel = (WheelView) inflatedView.findViewById(R.id.year);
		monthWheel = (WheelView) inflatedView.findViewById(R.id.month);
		dayWheel = (WheelView) inflatedView.findViewById(R.id.day);
		loopDayWheel = (WheelView) inflatedView.findViewById(R.id.loop_day);
		mDayWheel = (WheelView) inflatedView.findViewById(R.id.m_day);
		
		// Eleven year labels run from five years before to five after the current year.
		years = new String[11];
		for (int i = 0; i < 11; i++) {
			years[i] = new StringBuilder(String.valueOf(calendar.get(Calendar.YEAR) + i - 5)).append("年").toString();
		}
		months = new String[12];
		for (int i = 0; i < 12; i++) {
			months[i] = new StringBuilder(String.valueOf(i + 1)).append("月").toString();
		}
		
		// Each saved part uses -1 to mean unset and then falls back to today. Calendar.MONTH is
		// 0-based, so it gets + 1 to match the 1-based month field.
		int yearViewsBegin = PrefsHelper.getYear(getActivity());
		if (yearViewsBegin == -1) yearViewsBegin = calendar.get(Calendar.YEAR);
		initYearWheel(yearViewsBegin);
		int monthViewsBegin = PrefsHelper.getMonth(getActivity());
		if (monthViewsBegin == -1) monthViewsBegin = calendar.get(Calendar.MONTH) + 1;
		initMonthWheel(monthViewsBegin);
		int dayViewsBegin = PrefsHelper.getDay(getActivity());
		if (dayViewsBegin == -1) dayViewsBegin = calendar.get(Calendar.DAY_OF_MONTH);
		// Must come after initYearWheel and initMonthWheel, because the day count depends on the
		// year field and the month.
		updateDayWheel(monthViewsBegin, dayViewsBegin);
		// Runs after updateDayWheel has set day, so the start-date text shows all three parts.
		showDate(year, month, day);
		initLoopDayWheel();
		initMDayWheel();
		
		startDateText.setOnClickListener(this);
		loopLengthText.setOnClickListener(this);
		mLengthText.setOnClickListener(this);
	}

	@Override
	public void onHide() {
		System.gc();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_date:
			selectTab(0);
			break;
		case R.id.loop_length:
			selectTab(1);
			break;
		case R.id.m_length:
			selectTab(2);
			break;
		default:
			break;
		}
	}
}
