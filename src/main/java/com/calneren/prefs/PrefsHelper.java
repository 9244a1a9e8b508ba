/*
 * Reads and writes date settings in PrefsCache. Through its getters, year, month, day, loop and m
 * default to -1. computeDates instead reads them with default 0 and turns them into two
 * epoch-millisecond timestamps, stored as strings under first_date and second_date. getFirstDate,
 * getSecondDate and isTrialExpired read those strings back and give -1 or false when they are
 * absent.
 */
package com.calneren.prefs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calneren.prefs.PrefsCache;
import com.calneren.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PrefsHelper {
	
	public static long getFirstDate(Context context) {
		PrefsCache prefs = new PrefsCache(context);
		String firstDate = prefs.getString("first_date", "");
		long first_date = -1;
		if (!TextUtils.isEmpty(firstDate))
			first_date = Long.parseLong(firstDate);
		return first_date;
	}
	public static long getSecondDate(Context context) {
		PrefsCache prefs = new PrefsCache(context);
		String secondDate = prefs.getString("second_date", "");
		long second_date = -1;
		if (!TextUtils.isEmpty(secondDate))
			second_date = Long.parseLong(secondDate);
		return second_date;
	}
	
	// true 表示目前時間仍早於 first_date
	public static boolean isTrialExpired(Context context) {
		PrefsCache prefs = new PrefsCache(context);
		String firstDate = prefs.getString("first_date", "");
		if (!TextUtils.isEmpty(firstDate)) {
			try {
				final long first_date = Long.parseLong(firstDate);
				// Gives true only while the current time is still before first_date. An unparsable
				// value is logged and the result is false.
				if (new Date().getTime() < first_date)
					return true;
			} catch (Exception e) {
				Logger.log(e.toString());
			}
		}
		return false;
	}
	
	
	
	public static int getYear(Activity activity) {
		PrefsCache prefs = new PrefsCache(activity);
		return prefs.getInt("year", -1);
	}
	
	public static void setYear(Activity activity, int year) {
		PrefsCache prefs = new PrefsCache(activity);
		prefs.putInt("year", year);
	}
	
	public static int getMonth(Activity activity) {
		PrefsCache prefs = new PrefsCache(activity);
		return prefs.getInt("month", -1);
	}
	
	public static void setMonth(Activity activity, int month) {
		PrefsCache prefs = new PrefsCache(activity);
		prefs.putInt("month", month);
	}
	
	public static int getDay(Activity activity) {
		PrefsCache prefs = new PrefsCache(activity);
		return prefs.getInt("day", -1);
	}
	
	public static void setDay(Activity activity, int day) {
		PrefsCache prefs = new PrefsCache(activity);
		prefs.putInt("day", day);
	}
	
	public static int getLoop(Activity activity) {
		PrefsCache prefs = new PrefsCache(activity);
		return prefs.getInt("loop", -1);
	}
	
	public static void setLoop(Activity activity, int loop) {
		PrefsCache prefs = new PrefsCache(activity);
		prefs.putInt("loop", loop);
	}
	
	public static int getM(Activity activity) {
		PrefsCache prefs = new PrefsCache(activity);
		return prefs.getInt("m", -1);
	}
	
	public static void setM(Activity activity, int m) {
		PrefsCache prefs = new PrefsCache(activity);
		prefs.putInt("m", m);
	}
	
	public static void computeDates(Activity activity) {
		PrefsCache prefs = new PrefsCache(activity);
		final int year = prefs.getInt("year", 0);
		final int month = prefs.getInt("month", 0);
		final int day = prefs.getInt("day", 0);
		final int loop = prefs.getInt("loop", 0);
		final int m = prefs.getInt("m", 0);
		// If any of the five values is 0 (unset or stored as 0), the method returns and the
		// earlier first_date and second_date stay unchanged.
		if (year == 0 || month == 0 || day == 0 || loop == 0 || m == 0)
			return;
		// Fields are zero-padded to 4, 2 and 2 digits so that the string matches the yyyyMMdd
		// pattern below.
		final String date = String.format("%04d%02d%02d", year, month, day);
		final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		final Date date2;
		try {
			date2 = formatter.parse(date);

			// first_date lies loop - 5 days after the parsed date, and second_date lies loop + 4 +
			// m days after it; with loop 28 and m 5 these are 23 and 37 days.
			final Date last = addDays(date2, (loop - 5));
			prefs.putString("first_date", last.getTime() + "");

			final Date end = addDays(date2, (loop + 4) + m);
			prefs.putString("second_date", end.getTime() + "");
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}

	public static Date addDays(Date date, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Day values past the month's end, or below 1, work because a default Calendar is lenient
		// and rolls the overflow into later or earlier months.
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + days);
		return cal.getTime();
	}
	
}
