/*
 * Drives the product finder on the second tab, and the share listener, against the stub server.
 * Two wheels choose function and type, and submit lists the matching products. A row opens a
 * detail whose quantity is kept per product, and share posts through the share dialog. A later
 * visit shows the list cached by the first before the server answers.
 */
package com.calneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calneren.adapter.ProductAdapter;
import com.facebook.Session;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProductFinderTest {

	// a user's tap below the wheel's centre row: the next item becomes current
	private static void tapBelowCentre(View wheel) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, wheel.getWidth() / 2f, wheel.getHeight() - 2, 0));
	}

	private static String text(MainAct main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static void back(MainAct main) {
		// Nothing is idled here; the following Host call does it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Wheels from the server, filtered list (cached later), detail with kept quantity (not below 0), share. */
	@Test
	public void findProductKeepQuantityAndShare() throws Exception {
		// No active session and no earlier posts, so the last recorded post below is this test's.
		Session.setActiveSession(null);
		WebDialog.posts.clear();
		final MainAct main = Host.main();
		Host.clickItem(main.tabBar, 1);
		// The function label shows the first wheel item once the server's wheel data has loaded.
		Host.until(() -> "全部".equals(text(main, R.id.product_function)));
		Host.click(main.findViewById(R.id.product_function));
		tapBelowCentre(main.findViewById(R.id.functions));
		Host.click(main.findViewById(R.id.product_type));
		// Opening the type wheel hides the function wheel.
		assertTrue(main.findViewById(R.id.types).isShown() && !main.findViewById(R.id.functions).isShown());
		// Two taps move the type wheel two items on.
		tapBelowCentre(main.findViewById(R.id.types));
		tapBelowCentre(main.findViewById(R.id.types));
		assertEquals("保濕 身體", text(main, R.id.product_function) + " " + text(main, R.id.product_type));
		// Submit lists the two products for the chosen function and type.
		Host.click(main.findViewById(R.id.submit));
		final ListView list = (ListView) main.findViewById(R.id.list);
		Host.until(() -> list.getChildCount() == 2);
		assertTrue(Host.texts(list).containsAll(Arrays.asList("燕麥身體乳", "美白身體霜")));
		// a row reused for a product whose image is not loaded yet drops the old image and shows progress
		Host.until(() -> InfoListsTest.loaded(list.getChildAt(0).findViewById(R.id.img)));
		final View row = list.getChildAt(0);
		// Item 1 drawn into item 0's loaded row must clear the old image and show the progress
		// bar.
		new ProductAdapter(main, ((ProductAdapter) list.getAdapter()).items, list).getView(1, row, list);
		assertFalse(InfoListsTest.loaded(row.findViewById(R.id.img)));
		assertEquals(View.VISIBLE, row.findViewById(R.id.pb).getVisibility());
		Host.clickItem(list, 1);
		Host.until(() -> ((ImageView) main.findViewById(R.id.img)).getDrawable() != null);
		assertTrue(Host.texts(main.findViewById(R.id.tab_2)).containsAll(Arrays.asList("美白身體霜", "均勻膚色，清爽不黏膩。")));
		// Two adds and one minus leave item 1's quantity at 1.
		Host.click(main.findViewById(R.id.add_btn));
		Host.click(main.findViewById(R.id.add_btn));
		Host.click(main.findViewById(R.id.minus_btn));
		back(main);
		Host.clickItem(list, 0);
		// Item 0 was never changed, and minus does not take it below 0.
		assertEquals("0", text(main, R.id.number));
		Host.click(main.findViewById(R.id.minus_btn));
		assertEquals("0", text(main, R.id.number));
		back(main);
		back(main);
		// a later visit shows the cached list before the server answers (no looper turn in between)
		main.findViewById(R.id.submit).performClick();
		final ListView again = (ListView) main.findViewById(R.id.list);
		assertEquals(2, again.getAdapter().getCount());
		Host.until(() -> again.getChildCount() == 2);
		Host.clickItem(again, 1);
		// Item 1 still has the quantity set on the first visit.
		assertEquals("1", text(main, R.id.number));
		Host.click(main.findViewById(R.id.share_btn));
		assertEquals(main.getString(R.string.share_succ), ShadowToast.getTextOfLatestToast());
		// The latest recorded post names the product shown.
		assertEquals("美白身體霜", ((Bundle) WebDialog.posts.get(WebDialog.posts.size() - 1)).getString("name"));
	}

	/** MainShareListener: post_id is success, none or a cancelled operation is cancel, another error is share_error. */
	@Test
	public void shareOutcomesToastTheirMessages() throws Exception {
		final MainAct main = Host.main();
		final MainShareListener listener = new MainShareListener(main);
		final Bundle posted = new Bundle();
		posted.putString("post_id", "7");
		// Each row holds bundle, error and expected message: a post_id means success, a bundle
		// without one or a cancelled-operation error means cancel, and any other error means
		// share_error.
		final Object[][] cases = { { posted, null, R.string.share_succ }, { new Bundle(), null, R.string.share_cancel },
				{ null, new FacebookOperationCanceledException(), R.string.share_cancel }, { null, new FacebookException(), R.string.share_error } };
		for (Object[] c : cases) {
			listener.onComplete((Bundle) c[0], (FacebookException) c[1]);
			assertEquals(main.getString((Integer) c[2]), ShadowToast.getTextOfLatestToast());
		}
	}
}

