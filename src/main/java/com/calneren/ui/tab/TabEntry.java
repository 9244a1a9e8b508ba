/*
 * Holds a tab's title and icon resources. icons needs at least two entries, index 0 normal and 1
 * selected, or the getters throw.
 */
package com.calneren.ui.tab;

/**
 * One tab of the bar: icons {normal, selected} and its title.
 */
public class TabEntry {
	private int[] icons;
	private String title;

	public TabEntry(int[] icons, String title) {
		this.icons = icons;
		this.title = title;
	}

	public int getNormalIcon() {
		return icons[0];
	}

	public int getSelectedIcon() {
		return icons[1];
	}

	public String getTitle() {
		return title;
	}
}
