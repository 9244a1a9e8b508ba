/*
 * Checks MainAct's start and tab handling. Launching through the splash gives a five-tab bar with
 * the info tab shown, and each tab click shows only that tab's container and colours only that
 * tab's label white. Back first pops a page pushed on the current tab's stack and, at the root,
 * asks before finishing.
 */
package com.calneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartAndTabsTest {

	private static String tabText(MainAct main, int i) {
		return ((TextView) main.tabBar.getChildAt(i).findViewById(R.id.tabbar_text)).getText().toString();
	}

	/** The splash opens MainAct with five tabs and the info tab's four buttons. */
	@Test
	public void launcherShowsMainWithFiveTabsAndInfoButtons() throws Exception {
		// Host.launch starts from the splash, unlike Host.main, which the other test uses.
		final MainAct main = Host.launch();
		assertEquals(5, main.tabBar.getChildCount());
		final int[] titles = { R.string.tab1, R.string.tab2, R.string.tab3, R.string.tab4, R.string.tab5 };
		for (int i = 0; i < 5; i++)
			assertEquals(main.getString(titles[i]), tabText(main, i));
		assertEquals(View.VISIBLE, main.findViewById(R.id.tab_1).getVisibility());
		for (int id : new int[] { R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4 })
			assertTrue(main.findViewById(R.id.tab_1).findViewById(id).isShown());
	}

	/** Each tab click restyles the bar and shows that tab; Back at a root asks is_exit. */
	@Test
	public void tabClicksShowTabsAndBackAsksToExit() throws Exception {
		final MainAct main = Host.main();
		final int[] containers = { R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_5 };
		// The loop ends on position 0, so the Back checks below run on the info tab.
		for (int position : new int[] { 1, 2, 3, 4, 0 }) {
			Host.clickItem(main.tabBar, position);
			assertEquals(position, main.selectedTab);
			for (int i = 0; i < 5; i++) {
				assertEquals(i == position, main.findViewById(containers[i]).getVisibility() == View.VISIBLE);
				final int colour = ((TextView) main.tabBar.getChildAt(i).findViewById(R.id.tabbar_text)).getCurrentTextColor();
				// Unselected labels are grey 126,126,126 and the selected one is white.
				assertEquals(i == position ? Color.WHITE : Color.rgb(126, 126, 126), colour);
			}
		}
		// a page pushed on the info tab is popped by Back
		Host.click(main.findViewById(R.id.btn3));
		assertFalse(main.tab1Controller.pageStack.isEmpty());
		// onKeyDown is called directly, so only MainAct's own Back handling runs.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.tab1Controller.pageStack.isEmpty());
		assertTrue(main.findViewById(R.id.btn1).isShown());
		// at the root Back asks is_exit: cancel stays, sure finishes
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The first text in the dialog's view tree is taken as its message.
		assertEquals(main.getString(R.string.is_exit), Host.texts(dialog.getWindow().getDecorView()).get(0));
		// Negative leaves MainAct running, and a fresh dialog is fetched for the second Back.
		Host.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		Host.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(main.isFinishing());
	}
}
