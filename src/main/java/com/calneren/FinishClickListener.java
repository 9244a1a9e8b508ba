/*
 * Closes the scanner activity when its back button is clicked, without setting any result.
 */
package com.calneren;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final CaptureAct activity;
	
	FinishClickListener(CaptureAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
