/*
 * Dialog button handler that only cancels the dialog it was clicked in, whatever button id it
 * receives.
 */
package com.calneren;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener
{

	final MainAct main;
	
	DialogCancelListener(MainAct main)
	{
		
		this.main = main;
		
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		
		dialog.cancel();
		
	}
	
	
}
