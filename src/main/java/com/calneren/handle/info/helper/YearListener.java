/*
 * Listens to the year wheel. It turns the wheel index back into a year and, since only February's
 * length depends on the year, rebuilds the day labels only when month is 2. It then redraws the
 * start-date text.
 */
package com.calneren.handle.info.helper;

import com.calneren.ui.wheel.OnWheelChangedListener;
import com.calneren.ui.wheel.WheelView;
import com.calneren.ui.wheel.adapters.WheelArrayAdapter;

import java.util.Calendar;

class YearListener implements OnWheelChangedListener {

	final GirlHelperHandler handler;
	YearListener(GirlHelperHandler handler) {
		super();
		this.handler = handler;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Index 5 is the current year, matching the years labels built in onViewCreated; for
		// example, index 7 is two years ahead.
		handler.year = handler.calendar.get(Calendar.YEAR) + newValue - 5;
        if (handler.month == 2) { // February
            // month is 1-based, so it is lowered to the 0-based form daysInMonth expects.
            int maxDays = handler.daysInMonth(handler.year, handler.month - 1);
            handler.days = new String[maxDays];
            for (int i = 0; i < maxDays; i++) {
                handler.days[i] = new StringBuilder(String.valueOf(i + 1)).append("日").toString();
            }
            int oldDay = handler.dayWheel.getCurrentItem();
            handler.dayAdapter = new WheelArrayAdapter(handler.getActivity(), handler.days, handler.calendar.get(Calendar.DAY_OF_MONTH));
            handler.dayWheel.setViewAdapter(handler.dayAdapter);
            // Lowers day 29 (index 28) to 28 when the new year's February has only 28 days.
            if (maxDays - 1 < oldDay) {
            	handler.dayWheel.setCurrentItem(maxDays - 1);
            	handler.day = maxDays;
            	handler.showDate(handler.year, handler.month, handler.day);
            }
        }
        handler.showDate(handler.year, handler.month, handler.day);
	}

}
