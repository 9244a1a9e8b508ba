/*
 * Dialog button handler that finishes the main activity when clicked, whichever button index is
 * reported.
 */
package com.calneren;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener
{

	final MainAct main;
	
	ExitConfirmListener(MainAct main)
	{
		
		this.main = main;
		
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
		main.finish();
		
	}
	
	
}
