/*
 * Listens to the day wheel: it turns the 0-based item index into a 1-based day on the handler,
 * then redraws the start-date text.
 */
package com.calneren.handle.info.helper;

import com.calneren.ui.wheel.OnWheelChangedListener;
import com.calneren.ui.wheel.WheelView;

class DayListener implements OnWheelChangedListener {

	final GirlHelperHandler handler;
	DayListener(GirlHelperHandler handler) {
		super();
		this.handler = handler;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		handler.day = newValue + 1;
		handler.showDate(handler.year, handler.month, handler.day);
	}

}
