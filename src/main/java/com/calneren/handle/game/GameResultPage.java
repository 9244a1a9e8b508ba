/*
 * Shows the result of a memory game: the current points, a win or loss message, and three buttons
 * to replay, open the code list, or return to the tab's root.
 */
package com.calneren.handle.game;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.calneren.R;
import com.calneren.common.AnalyticsHelper;
import com.calneren.handle.BasePage;
import com.calneren.tabs.BaseTab;

public class GameResultPage extends BasePage implements View.OnClickListener  {
	private TextView nowPointView;
	private TextView resultView;
	private TextView getPointView;
	private View replayButton;
	private View codeListButton;
	private View homeButton;
	
	boolean won;
	
	public GameResultPage (BaseTab tab, boolean won) {
		// The empty string becomes the title, because titleRes stays 0.
		super (tab, R.layout.game_result, "");
		this.won = won;
	}
	
	@Override
	protected void onViewCreated (View v) {
		super.onViewCreated (v);
		nowPointView = (TextView) v.findViewById (R.id.now_point);
		resultView = (TextView) v.findViewById (R.id.result);
		getPointView = (TextView) v.findViewById (R.id.get_point);
		replayButton = v.findViewById (R.id.btn_1);
		codeListButton = v.findViewById (R.id.btn_2);
		homeButton = v.findViewById (R.id.btn_3);
		replayButton.setOnClickListener (this);
		codeListButton.setOnClickListener (this);
		homeButton.setOnClickListener (this);
		
		// Read after showResult has already added a win's 100 points, so the total shown includes
		// them.
		int points = AnalyticsHelper.getPoints (getActivity ());
		String ptString = getActivity ().getString (R.string.game_result_point, points);
		nowPointView.setText (ptString);
		
		String labelString;
		String resultString;
		
		if (won) {
			// The label is formatted with 100, the amount showResult awards for a win.
			labelString = getActivity ().getString (R.string.game_result_succ_label, 100);
			resultString = getActivity ().getString (R.string.game_result_succ);
		} else {
			labelString = getActivity ().getString (R.string.game_result_fail_label);
			resultString = getActivity ().getString (R.string.game_result_fail);
		}
		
		getPointView.setText (labelString);
		resultView.setText (resultString);
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onShow() {
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId ()) {
		case R.id.btn_1:
		{
			// A true result blocks the replay and only shows the game_max dialog.
			if (AnalyticsHelper.consumeDailyPlay (getActivity ())) {
				new AlertDialog.Builder (getActivity ()).setTitle (R.string.dlg_title).setMessage (R.string.game_max)
				.setCancelable (false).setPositiveButton (R.string.btn_text, null).show ();
			} else {
				// Each replay is a new MemoryGamePage, so its deck, timer and match count start
				// fresh; the tab bar is hidden during play and shown again for the other two
				// choices.
				MemoryGamePage gamePage = new MemoryGamePage (host);
				gamePage.show ();
				host.currentPage = gamePage.page;
				host.currentPage.type = 1;
				getActivity ().setTabBarVisible (false);
			}
			break;
		}
		case R.id.btn_2:
		{
			CodeListPage codeListPage = new CodeListPage (host);
			codeListPage.show ();
			// host.currentPage is set after show(), because page is only assigned inside show().
			host.currentPage = codeListPage.page;
			getActivity ().setTabBarVisible (true);
			break;
		}
		case R.id.btn_3:
		{
			host.popToRoot();
			getActivity ().setTabBarVisible (true);
			break;
		}
		}
	}

}
