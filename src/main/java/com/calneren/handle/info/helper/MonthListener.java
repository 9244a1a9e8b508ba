/*
 * Listens to the month wheel. It stores the 1-based month, rebuilds the day labels for that
 * month's length in the current year, and keeps the day selection within range. Because the first
 * showDate runs before any clamping, the text is redrawn again whenever the day has to be lowered.
 */
package com.calneren.handle.info.helper;

import com.calneren.ui.wheel.OnWheelChangedListener;
import com.calneren.ui.wheel.WheelView;
import com.calneren.ui.wheel.adapters.WheelArrayAdapter;

import java.util.Calendar;

class MonthListener implements OnWheelChangedListener {

	final GirlHelperHandler handler;
	MonthListener(GirlHelperHandler handler) {
		super();
		this.handler = handler;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		handler.month = newValue + 1;
        handler.showDate(handler.year, handler.month, handler.day);
        // newValue is already 0-based, which is the form daysInMonth expects.
        int maxDays = handler.daysInMonth(handler.year, newValue);
        handler.days = new String[maxDays];
        for (int i = 0; i < maxDays; i++) {
            handler.days[i] = new StringBuilder(String.valueOf(i + 1)).append("日").toString();
        }
        int oldDay = handler.dayWheel.getCurrentItem();
        handler.dayAdapter = new WheelArrayAdapter(handler.getActivity(), handler.days, handler.calendar.get(Calendar.DAY_OF_MONTH));
        handler.dayWheel.setViewAdapter(handler.dayAdapter);
        // Lowers a day that no longer exists. For example, day 31 (index 30) moved to a 30-day
        // month becomes index 29, and day becomes 30.
        if (maxDays - 1 < oldDay) {
        	handler.dayWheel.setCurrentItem(maxDays - 1);
        	handler.day = maxDays;
        	handler.showDate(handler.year, handler.month, handler.day);
        }
	}

}
