/*
 * Drives the fourth tab of MainAct under Robolectric, against the StubServer that Host starts: the
 * memory game, buying codes with points, saved codes and their redeemed status, the daily play
 * limit and the device id. The helpers chain as a user would. v finds a view inside one tab, win
 * turns the cards in matching pairs, and exchange taps an offer and reads the dialog that ends the
 * task. earnCode strings these into one win and one purchase. Each test opens its own MainAct
 * through Host.main.
 */
package com.calneren;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calneren.adapter.CodeListAdapter;
import com.calneren.common.AnalyticsHelper;
import com.calneren.model.Coupon;
import com.calneren.model.PointHistory;
import com.calneren.prefs.PrefsCache;
import com.calneren.store.CouponEntry;
import com.calneren.store.CouponStore;
import com.calneren.util.ImageCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Tab 4: memory game, exchange codes, my coupons, card faces, device id. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Looks the id up only inside that tab's container, so ids that several tabs reuse, such as
	 * btn_1 or list, resolve to the view in that tab.
	 */
	private static View v(MainAct main, int tab, int id) {
		return main.findViewById(tab).findViewById(id);
	}

	private static List<String> texts(MainAct main) {
		return Host.texts(main.findViewById(R.id.tab_4));
	}

	/**
	 * listFiles gives null when the directory does not exist or cannot be listed; the empty array
	 * lets callers loop without a null check.
	 */
	private static File[] cached() {
		final File[] files = new File(ImageCache.imageDir).listFiles();
		return files == null ? new File[0] : files;
	}

	/**
	 * Each child of game_ly is taken as a row of exactly four ImageViews, so four rows give the 16
	 * cards, listed row by row.
	 */
	private static List<ImageView> cards(MainAct main) {
		final ViewGroup grid = (ViewGroup) main.findViewById(R.id.game_ly);
		final List<ImageView> cards = new ArrayList<ImageView>();
		for (int i = 0; i < grid.getChildCount(); i++)
			for (int j = 0; j < 4; j++)
				cards.add((ImageView) ((ViewGroup) grid.getChildAt(i)).getChildAt(j));
		return cards;
	}

	/**
	 * A card's tag holds its face drawable, and the two cards of a pair share that one object; the
	 * card is face up when it shows that very object, compared by identity.
	 */
	private static boolean up(ImageView card) {
		return card.getDrawable() == card.getTag();
	}

	private static void turn(ImageView card) {
		// Advancing the main looper 300 ms after the click lets work the click posted with a delay
		// run before the next step.
		Host.click(card);
		ShadowLooper.idleMainLooper(300, MILLISECONDS);
	}

	/** The drawable resources the card faces were decoded from (-1 for a face from the image cache). */
	private static Set<Integer> faceResources(List<ImageView> cards) {
		final Set<Integer> out = new HashSet<Integer>();
		for (ImageView card : cards)
			out.add(shadowOf(((BitmapDrawable) card.getTag()).getBitmap()).getCreatedFromResId());
		return out;
	}

	/** Plays a game as a user: turns the cards in matching pairs, read from their faces. */
	private static List<ImageView> win(MainAct main) {
		final List<ImageView> cards = cards(main);
		// Pairs are found by identity of the face object, and a card already up is skipped, so
		// each pair is turned once: when the outer loop reaches a pair's second card it is already
		// up. 16 cards make 256 checks and 8 pairs of turns.
		for (ImageView a : cards)
			for (ImageView b : cards)
				if (a != b && !up(a) && a.getTag() == b.getTag()) {
					turn(a);
					turn(b);
				}
		return cards;
	}

	private static ListView codeList(MainAct main, int rows) throws Exception {
		final ListView list = (ListView) v(main, R.id.tab_4, R.id.list);
		// Returns once the list shows exactly rows children, i.e. after the background fetch has
		// filled it.
		Host.until(() -> list.getChildCount() == rows);
		return list;
	}

	/** Taps an offer's exchange button; returns the message of the dialog the task ends with. */
	private static String exchange(View row) throws Exception {
		// The tap first shows a ProgressDialog; once the latest dialog is of another kind, the
		// task has put up its result.
		Host.click(row.findViewById(R.id.btn_1));
		Host.until(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Dismissed before its message is read so it does not stay over the next steps; the shadow
		// still holds the message.
		dialog.dismiss();
		return shadowOf(dialog).getMessage().toString();
	}

	private static void back(MainAct main) {
		// onKeyDown is called on the activity directly instead of dispatching the key; the idle
		// lets what it posts run.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	/** Wins a game and exchanges the 100-point offer from the result's code list. */
	private static void earnCode(MainAct main) throws Exception {
		// Needs a play left today and ends with 100 points spent: btn_1 starts a game, btn_2 on
		// the result opens the code list, whose first row is the 100-point offer.
		Host.click(v(main, R.id.tab_4, R.id.btn_1));
		win(main);
		Host.click(v(main, R.id.tab_4, R.id.btn_2));
		assertEquals(main.getString(R.string.game_result_on), exchange(codeList(main, 2).getChildAt(0)));
	}

	/** Cached faces, sized cards, turn-back after 500 ms, 100 points a win, 3 plays a day. */
	@Test
	public void winningAddsPointsUntilTheDailyLimit() throws Exception {
		// The images can only be saved when external storage reads as mounted; the old files are
		// deleted so the app fetches them again at start.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (File f : cached())
			f.delete();
		final MainAct main = Host.main();
		// Waits for eight non-empty files, one per face, so the game below takes its faces from
		// the cache.
		Host.until(() -> {
			int n = 0;
			for (File f : cached())
				n += f.length() > 0 ? 1 : 0;
			return n == 8;
		});
		// the cached files decode (as blank bitmaps of their size) under Robolectric's image decoder only so
		ShadowBitmapFactory.setAllowInvalidImageData(true);
		Host.clickItem(main.tabBar, 3);
		// Nothing has been won yet, so the label reads 0 points.
		assertEquals(main.getString(R.string.point_label) + 0, ((TextView) v(main, R.id.tab_4, R.id.point_tv)).getText().toString());
		Host.click(v(main, R.id.tab_4, R.id.btn_1));
		// The tab bar is hidden while a game runs.
		assertEquals(View.GONE, main.tabBar.getVisibility());
		final List<ImageView> cards = cards(main);
		assertEquals(16, cards.size());
		// Width is (screen width - 50) / 4 in integer division, e.g. a 480 px screen gives 430 / 4
		// = 107; the height takes the grid's height the same way.
		assertEquals((main.getResources().getDisplayMetrics().widthPixels - 50) / 4, cards.get(0).getLayoutParams().width);
		assertEquals((main.findViewById(R.id.game_ly).getHeight() - 50) / 4, cards.get(0).getLayoutParams().height);
		final Set<Object> faces = new HashSet<Object>();
		for (ImageView card : cards)
			faces.add(card.getTag());
		// 16 cards but 8 distinct face objects: every face is on exactly two cards.
		assertEquals(8, faces.size());
		// Every face came from a cached file, so no bundled resource id appears, only -1.
		assertEquals(Collections.singleton(-1), faceResources(cards));
		ImageView other = null;
		// Keeps the last card whose face differs from the first card's, giving a pair that does
		// not match.
		for (ImageView card : cards)
			if (card.getTag() != cards.get(0).getTag())
				other = card;
		turn(cards.get(0));
		turn(other);
		assertTrue(up(cards.get(0)) && up(other));
		// The second turn's 300 ms plus these 300 ms make 600 ms, past the 500 ms after which a
		// wrong pair turns back.
		ShadowLooper.idleMainLooper(300, MILLISECONDS);
		assertFalse(up(cards.get(0)) || up(other));
		// Each win adds 100, so after play n the total is 100 * n: 100, 200, 300. btn_1 on the
		// result starts the next play; after the third it shows the game_max dialog instead.
		for (int play = 1; play <= 3; play++) {
			for (ImageView card : win(main))
				assertTrue(up(card));
			assertTrue(texts(main).containsAll(Arrays.asList(main.getString(R.string.game_result_succ),
					main.getString(R.string.game_result_succ_label, 100), main.getString(R.string.game_result_point, 100 * play))));
			Host.click(v(main, R.id.tab_4, R.id.btn_1));
		}
		assertEquals(main.getString(R.string.game_max), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// btn_2 leaves the result for the code list and brings the tab bar back; Back then returns
		// to the point screen with all 300 points.
		Host.click(v(main, R.id.tab_4, R.id.btn_2));
		assertEquals(View.VISIBLE, main.tabBar.getVisibility());
		codeList(main, 2);
		back(main);
		assertEquals(main.getString(R.string.point_label) + 300, ((TextView) v(main, R.id.tab_4, R.id.point_tv)).getText().toString());
	}

	/** Bundled faces when nothing is cached; the 36 s countdown ends in the losing result. */
	@Test
	public void gameRunsOutOfTime() throws Exception {
		for (File f : cached())
			f.delete();
		final MainAct main = Host.main();
		Host.clickItem(main.tabBar, 3);
		Host.click(v(main, R.id.tab_4, R.id.btn_1));
		// With the cache emptied, the faces come from the bundled drawables game_0 to game_7,
		// looked up here by name.
		final Set<Integer> bundled = new HashSet<Integer>();
		for (int i = 0; i < 8; i++)
			bundled.add(main.getResources().getIdentifier("game_" + i, "drawable", main.getPackageName()));
		assertEquals(bundled, faceResources(cards(main)));
		// Real time must pass: 33 s of sleep, then Host.until polls up to 15 s more, 48 s in all,
		// enough for the 36 s countdown.
		Thread.sleep(33000);
		ShadowLooper.idleMainLooper();
		// Running out of time leaves all 16 cards in place.
		assertEquals(16, cards(main).size());
		Host.until(() -> texts(main).contains(main.getString(R.string.game_result_fail)));
		assertTrue(texts(main).containsAll(Arrays.asList(main.getString(R.string.game_result_fail_label),
				main.getString(R.string.game_result_point, 0))));
		// btn_3 on the losing result returns to the point screen with the tab bar shown.
		Host.click(v(main, R.id.tab_4, R.id.btn_3));
		assertEquals(View.VISIBLE, main.tabBar.getVisibility());
		assertTrue(v(main, R.id.tab_4, R.id.point_tv).isShown());
	}

	/** Too few points toast game_error; a win buys a code; an offer the server lacks shows its msg. */
	@Test
	public void pointsBuyCodes() throws Exception {
		final MainAct main = Host.main();
		Host.clickItem(main.tabBar, 3);
		// btn_3 on the point screen opens the code list with the stub server's two offers.
		Host.click(v(main, R.id.tab_4, R.id.btn_3));
		final ListView list = codeList(main, 2);
		assertEquals(Arrays.asList("夏日保濕節", "100", "兌換", "會員來店禮", "300", "兌換"), Host.texts(list));
		// With 0 points, the exchange button of the 100-point offer only toasts.
		Host.click(list.getChildAt(0).findViewById(R.id.btn_1));
		assertEquals(main.getString(R.string.game_error), ShadowToast.getTextOfLatestToast());
		back(main);
		earnCode(main);
		// The win gave 100 and the offer cost 100, so 0 is left.
		assertEquals(0, AnalyticsHelper.getPoints(main));
		// The purchase is saved as one code entry carrying the offer's title, text and end date.
		final List codes = CouponStore.loadCodeList(main);
		assertEquals(1, codes.size());
		final CouponEntry entry = (CouponEntry) codes.get(0);
		assertEquals(Arrays.asList("夏日保濕節", "保濕系列全品項八折。", "2024-12-31"),
				Arrays.asList(entry.promotionTitle, entry.promotion, entry.endDate));
		// An offer id the stub server does not know; its row is built straight from a
		// CodeListAdapter since the list does not show it.
		final PointHistory gone = new PointHistory();
		gone.id = "E9";
		final View row = new CodeListAdapter(main, Arrays.asList(gone)).getView(0, null, list);
		// The dialog shows the server's own message, and nothing is saved for the failed exchange.
		assertEquals("兌換項目不存在或點數不符", exchange(row));
		assertEquals(1, CouponStore.loadCodeList(main).size());
	}

	/** The saved code's status turns exchanged once the shop redeems it (polled every 3 s). */
	@Test
	public void myCouponTurnsExchangedWhenTheShopRedeemsIt() throws Exception {
		final MainAct main = Host.main();
		Host.clickItem(main.tabBar, 3);
		earnCode(main);
		back(main);
		// btn_2 on the point screen now opens the saved codes, each row showing title, code and
		// end date.
		Host.click(v(main, R.id.tab_4, R.id.btn_2));
		final ListView list = (ListView) v(main, R.id.tab_4, R.id.list);
		final String code = ((CouponEntry) list.getItemAtPosition(0)).code;
		assertEquals(Arrays.asList("夏日保濕節", code, "2024-12-31"), Host.texts(list));
		// The detail opens with the unredeemed status.
		Host.clickItem(list, 0);
		final String ok = main.getString(R.string.qr_codelist_status_ok);
		assertTrue(texts(main).containsAll(Arrays.asList("夏日保濕節", "保濕系列全品項八折。", main.getString(R.string.qr_getcode_label) + code,
				main.getString(R.string.qr_codelist_status_un), main.getString(R.string.qr_date_label) + "2024-12-31")));
		// One 3 s poll has run by now and the code is still unredeemed.
		Thread.sleep(3500);
		ShadowLooper.idleMainLooper();
		assertFalse(texts(main).contains(ok));
		// Redeems the code at the stub server as the shop would, by a plain request.
		new URL("http://api.shop.example/api.php?type=redeem&code=" + code).openStream().close();
		Host.until(() -> texts(main).contains(ok));
		back(main);
		// Leaving the detail stops the polling.
		assertTrue(main.pollingStopped);
		// The fifth tab lists the same saved code and shows it redeemed too.
		Host.clickItem(main.tabBar, 4);
		Host.click(v(main, R.id.tab_5, R.id.btn_2));
		Host.clickItem((ListView) v(main, R.id.tab_5, R.id.list), 0);
		Host.until(() -> Host.texts(main.findViewById(R.id.tab_5)).contains(ok));
	}

	/** Three plays a day; a play on a new day starts the count again. */
	@Test
	public void dailyPlaysResetOnANewDay() {
		final Context c = RuntimeEnvironment.getApplication();
		// A saved date long past with the count already at 3: the stale date makes the count start
		// again.
		new PrefsCache(c).putString("game_date", "2000-01-01");
		new PrefsCache(c).putInt("game_times", 3);
		// consumeDailyPlay returns false while a play is left and true once three have been used:
		// false, false, false, then true.
		for (int play = 1; play <= 3; play++)
			assertFalse(AnalyticsHelper.consumeDailyPlay(c));
		assertTrue(AnalyticsHelper.consumeDailyPlay(c));
	}

	/** A code's status is found by code; saved values that do not split in four are skipped. */
	@Test
	public void couponStoreFindsStatusAndSkipsMalformedCodes() {
		final Coupon a = new Coupon(), b = new Coupon();
		a.code = "A1";
		b.code = "B2";
		b.status = 1;
		// lookupCodeValue gives the status of the coupon whose code matches, and 0 when none does.
		assertEquals(1, CouponStore.lookupCodeValue("B2", Arrays.asList(a, b)));
		assertEquals(0, CouponStore.lookupCodeValue("C3", Arrays.asList(a, b)));
		final Context c = RuntimeEnvironment.getApplication();
		// Saved codes are kept in the cache_file_getcode preferences as
		// code_title_promotion_endDate; split at the underscores, the broken value gives two parts
		// and is left out of the list.
		new PrefsCache(c, "cache_file_getcode").putString("B2", "B2_夏日保濕節_八折_2024-12-31");
		new PrefsCache(c, "cache_file_getcode").putString("X", "X_broken");
		final List codes = CouponStore.loadCodeList(c);
		assertEquals(1, codes.size());
		final CouponEntry e = (CouponEntry) codes.get(0);
		assertEquals(Arrays.asList("B2", "夏日保濕節", "八折", "2024-12-31"), Arrays.asList(e.code, e.promotionTitle, e.promotion, e.endDate));
	}

	/** The id made at the first start is saved and used again at the next. */
	@Test
	public void deviceIdStaysTheSameAcrossStarts() throws Exception {
		// The first MainAct makes the id and saves it under openudid in openudid_prefs; a second
		// MainAct reads it back instead of making a new one.
		final String id = Host.main().openUdid;
		assertFalse(id.isEmpty());
		assertEquals(id, RuntimeEnvironment.getApplication().getSharedPreferences("openudid_prefs", 0).getString("openudid", null));
		assertEquals(id, Host.main().openUdid);
	}
}
