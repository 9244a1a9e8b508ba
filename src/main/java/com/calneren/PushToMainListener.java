/*
 * Click handler on the push screen that starts the main activity and then finishes the push
 * screen.
 */
package com.calneren;

import android.content.Intent;
import android.view.View;

class PushToMainListener implements View.OnClickListener
{
	
	final PushAct push;
	
	PushToMainListener(PushAct push)
	{
		
		this.push = push;
		
	}
	
	
	@Override
	public void onClick(View v)
	{
		
		Intent intent = new Intent(push, MainAct.class);
		push.startActivity(intent);
		push.finish();
		
	}
	
	
}
