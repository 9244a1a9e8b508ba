/*
 * Opens the info tab's list pages in MainAct against the stub server and checks what they show:
 * promotions, health categories and articles, a cached list while the server is stopped, and the
 * magazine gallery. open taps a button and waits through shown for the rows. tab compares every
 * text of tab_1 after the first. touch sends raw touch sequences to the gallery's pager. loaded is
 * shared with ProductFinderTest.
 */
package com.calneren;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.calneren.adapter.NewCheapAdapter;
import com.calneren.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The info tab's list pages against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class InfoListsTest {

	static ListView open(MainAct main, int button, int rows) throws Exception {
		Host.click(main.findViewById(button));
		return shown(main, rows);
	}

	static ListView shown(MainAct main, int rows) throws Exception {
		final ListView list = (ListView) main.findViewById(R.id.tab_1).findViewById(R.id.list);
		// Fails after 15 s if the list never has an adapter and exactly rows children.
		Host.until(() -> list.getAdapter() != null && list.getChildCount() == rows);
		return list;
	}

	static boolean loaded(View image) {
		// Counts as loaded only when the image shows a BitmapDrawable holding a bitmap; a drawable
		// of any other type does not count.
		return ((ImageView) image).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap() != null;
	}

	static void back(MainAct main) {
		// Unlike Host.click, nothing is idled here; the next Host call or until does that.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static void tab(MainAct main, String... texts) {
		final List<String> shown = Host.texts(main.findViewById(R.id.tab_1));
		// The first text shown in tab_1 is left out of the comparison.
		assertEquals(Arrays.asList(texts), shown.subList(1, shown.size()));
	}

	/** Promotions with the server's thumbnails; a tap shows title, text and image; Back returns. */
	@Test
	public void promotionsListAndDetail() throws Exception {
		final MainAct main = Host.main();
		final ListView list = open(main, R.id.btn2, 2);
		tab(main, "最新優惠", "夏日保濕節", "保濕系列全品項八折。", "會員來店禮", "來店出示序號即贈試用包一份。");
		// Thumbnails load in the background, so the check waits for both rows.
		Host.until(() -> loaded(list.getChildAt(0).findViewById(R.id.img)) && loaded(list.getChildAt(1).findViewById(R.id.img)));
		Host.clickItem(list, 1);
		tab(main, "優惠詳情", "會員來店禮", "來店出示序號即贈試用包一份。");
		Host.until(() -> loaded(main.findViewById(R.id.cheap_img)));
		back(main);
		tab(main, "最新優惠", "夏日保濕節", "保濕系列全品項八折。", "會員來店禮", "來店出示序號即贈試用包一份。");
		// a row reused for an item whose image is not loaded yet drops the old image and shows progress
		final View row = list.getChildAt(0);
		// Calls getView for item 1 with item 0's row as the view to reuse, as the list does when
		// scrolling.
		new NewCheapAdapter(main, ((NewCheapAdapter) list.getAdapter()).items, list).getView(1, row, list);
		assertFalse(loaded(row.findViewById(R.id.img)));
		assertEquals(View.VISIBLE, row.findViewById(R.id.pb).getVisibility());
	}

	/** Categories, then that category's articles only, then the article. */
	@Test
	public void healthCategoriesArticlesAndArticle() throws Exception {
		final MainAct main = Host.main();
		final ListView list = open(main, R.id.btn3, 2);
		tab(main, "健康資訊", "肌膚保養", "生理健康");
		Host.clickItem(list, 0);
		// The article list shows only the two articles of the tapped category.
		final ListView articles = shown(main, 2);
		tab(main, "肌膚保養", "換季保濕三步驟", "2024-04-02", "防曬的正確用量", "2024-04-20");
		Host.clickItem(articles, 1);
		tab(main, "防曬的正確用量", "防曬的正確用量", "臉部約需一元硬幣大小。");
	}

	/** A list fetched once shows from the cache with no server, and the failed fetch toasts. */
	@Test
	public void cachedListShowsWhenServerIsGone() throws Exception {
		final MainAct main = Host.main();
		open(main, R.id.btn2, 2);
		// The first open saved the list in the cache; with the server stopped, the same page shows
		// its two rows from there and the failed fetch toasts network_timeout.
		back(main);
		StubServer.stop();
		try {
			final ListView list = open(main, R.id.btn2, 2);
			tab(main, "最新優惠", "夏日保濕節", "保濕系列全品項八折。", "會員來店禮", "來店出示序號即贈試用包一份。");
			Host.until(() -> main.getString(R.string.network_timeout).equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(2, list.getChildCount());
		} finally {
			// Restarted even when a check fails, so the server is up for later tests.
			StubServer.start();
		}
	}

	/**
	 * Sends taps pairs of down and up at the view's centre, 100 ms apart, so two taps make a
	 * double tap. With dx non-zero, four moves in 10 ms steps cover dx in quarters: dx -600 gives
	 * x - 150, - 300, - 450, - 600, and the up lands at x + dx after 50 ms.
	 */
	static void touch(View v, float dx, int taps) {
		final long t = SystemClock.uptimeMillis();
		final float x = v.getWidth() / 2F, y = v.getHeight() / 2F;
		for (int i = 0; i < taps; i++) {
			final long d = t + 100 * i;
			v.dispatchTouchEvent(MotionEvent.obtain(d, d, MotionEvent.ACTION_DOWN, x, y, 0));
			for (int m = 1; dx != 0 && m <= 4; m++)
				v.dispatchTouchEvent(MotionEvent.obtain(d, d + 10 * m, MotionEvent.ACTION_MOVE, x + dx * m / 4, y, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(d, d + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
		}
		// 400 ms on the main looper lets work the gestures posted with a delay run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/** Sections of books; a book opens the gallery: counter, strip, toggle, zoom, swipe, back. */
	@Test
	public void magazineSectionsAndGallery() throws Exception {
		final MainAct main = Host.main();
		// Five rows: two section headers and three books.
		final ListView list = open(main, R.id.btn4, 5);
		tab(main, "每月刊物", "美容月刊", "五月號", "六月號", "健康特刊", "夏季特刊");
		// Row 1 is the first book, under the first header.
		Host.clickItem(list, 1);
		// The gallery is built from the intent MainAct started.
		final GalleryAct g = Robolectric.buildActivity(GalleryAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Host.until(() -> g.thumbGrid.getCount() == 4 && loaded(g.thumbGrid.getChildAt(0).findViewById(R.id.img))
				&& g.viewPager.mCurrentView != null && loaded(g.viewPager.mCurrentView));
		assertEquals("1/4", g.pageCounter.getText().toString());
		assertEquals(View.INVISIBLE, g.thumbLayout.getVisibility());
		// One tap shows the title bar with back, title and counter; a second tap hides it again.
		touch(g.viewPager, 0, 1);
		assertEquals(Arrays.asList("返回", "五月號", "1/4"), Host.texts(g.getWindow().getDecorView()));
		touch(g.viewPager, 0, 1);
		assertEquals(View.INVISIBLE, g.titleLayout.getVisibility());
		// A thumbnail tap jumps to page 3, index 2.
		Host.clickItem(g.thumbGrid, 2);
		assertEquals("3/4", g.pageCounter.getText().toString());
		assertEquals(2, g.viewPager.getCurrentItem());
		Host.until(() -> loaded(g.viewPager.mCurrentView));
		// A double tap zooms the page, which stops the pager from scrolling.
		touch(g.viewPager, 0, 2);
		assertFalse(g.viewPager.mCurrentView.isPagerScrollable());
		// Zoomed, a 600 px swipe left only pans the image to its right edge; the next swipe from
		// that edge turns to page 4, and the strip selects it too.
		touch(g.viewPager, -600, 1);
		assertEquals(2, g.viewPager.getCurrentItem());
		assertTrue(g.viewPager.mCurrentView.atRightEdge);
		touch(g.viewPager, -200, 1);
		assertEquals("4/4", g.pageCounter.getText().toString());
		assertEquals(3, g.thumbGrid.getSelectedItemPosition());
		Host.click(g.findViewById(R.id.back));
		assertTrue(g.isFinishing());
	}
}
