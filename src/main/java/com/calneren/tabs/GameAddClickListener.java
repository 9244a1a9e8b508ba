/*
 * Starts the memory game when consumeDailyPlay returns false: the current page is stacked, the
 * game page becomes current with type 1, and the tab bar is hidden. Otherwise a dialog reports the
 * limit.
 */
package com.calneren.tabs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.calneren.R;
import com.calneren.common.AnalyticsHelper;
import com.calneren.handle.game.MemoryGamePage;

class GameAddClickListener implements View.OnClickListener {
	final GameTab tab;
	GameAddClickListener(GameTab tab){
		this.tab = tab;
	}
	@Override
	public void onClick(View view) {
		boolean played = AnalyticsHelper.consumeDailyPlay((Context) tab.activity);
		if(!played){
			tab.pageStack.push(tab.currentPage);
			MemoryGamePage memory = new MemoryGamePage(tab);
			memory.show();
			tab.currentPage = memory.page;
			// Type 1 makes GameTab.goBack keep this page on back presses.
			tab.currentPage.type = 1;
			tab.activity.setTabBarVisible(false);
		}else{
			new AlertDialog.Builder(tab.activity)
			.setTitle(R.string.dlg_title)
			.setMessage(R.string.game_max)
			.setCancelable(false)
			.setPositiveButton(R.string.btn_text, null)
			.show();
		}

	}
}
