/*
 * Listens to the loop wheel: it shows the chosen label and maps the wheel index to 21–35 days, so
 * index 7 stores 28.
 */
package com.calneren.handle.info.helper;

import com.calneren.ui.wheel.OnWheelChangedListener;
import com.calneren.ui.wheel.WheelView;

class LoopDayListener implements OnWheelChangedListener {

	final GirlHelperHandler handler;
	LoopDayListener(GirlHelperHandler handler) {
		super();
		this.handler = handler;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		handler.setLoopLengthText(handler.loopDays[newValue]);
		handler.loopDay = newValue + 21;
	}

}
