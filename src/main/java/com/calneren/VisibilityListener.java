/*
 * Callback contract for objects that are told when they are shown or hidden.
 */
package com.calneren;

public interface VisibilityListener
{
	
	public void onShow();
	public void onHide();
	
}
