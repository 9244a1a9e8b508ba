package com.calneren.util2;

import android.view.View;

import com.calneren.VisibilityListener;

public class TabItem {
	/**
	 * Stays -1 until a position is assigned.
	 */
	public int position = -1;
	public View view;
	public VisibilityListener info;
}
