/*
 * Holds a tab's type, its view and a visibility listener; type starts at -1.
 */
package com.calneren.common;

import android.view.View;

import com.calneren.VisibilityListener;

public class TabItem {
	public int type = -1;
	public View view;
	public VisibilityListener listener;
}
