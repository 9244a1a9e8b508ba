/*
 * Handles the submit button: it stores the current picks with saveSettings, shows a success toast,
 * and then calls scheduleAlarms, which reads its alarm times from PrefsHelper.
 */
package com.calneren.handle.info.helper;

import android.view.View;
import android.widget.Toast;

import com.calneren.R;

class SaveClickListener implements View.OnClickListener {

	final GirlHelperHandler handler;
	SaveClickListener(GirlHelperHandler handler) {
		super();
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		handler.saveSettings();
		Toast.makeText(handler.getActivity(), R.string.set_succ, Toast.LENGTH_SHORT).show();
		GirlHelperHandler.scheduleAlarms(handler.getActivity());
	}

}
