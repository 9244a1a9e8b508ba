/*
 * Listens to the m wheel: it shows the chosen label and maps the wheel index to 3–7 days, so index
 * 2 stores 5.
 */
package com.calneren.handle.info.helper;

import com.calneren.ui.wheel.OnWheelChangedListener;
import com.calneren.ui.wheel.WheelView;

class MDayListener implements OnWheelChangedListener {

	final GirlHelperHandler handler;
	MDayListener(GirlHelperHandler handler) {
		super();
		this.handler = handler;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		handler.setMLengthText(handler.mDays[newValue]);
		handler.mDay = newValue + 3;
	}

}
