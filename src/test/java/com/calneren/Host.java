/*
 * Puts the app under Robolectric for the tests. prepare starts StubServer and resets image
 * decoding, and launch or main bring up MainAct. until lets the main looper and real time run
 * until the app's background work shows. click, clickItem and texts act on the screen and read it.
 * Every helper here that acts idles the main looper afterwards, so posted work has run before the
 * caller checks.
 */
package com.calneren;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calneren.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The host's part under Robolectric: starts the server replacement, launches the app as the
 * launcher would, waits for the app's own background work, and reads the screen.
 */
public final class Host {

	private Host() {
	}

	/** Idles the main looper until the condition holds; fails after 15 s. */
	public static void until(Callable<Boolean> condition) throws Exception {
		// Real time passes between idles because background threads finish on their own; the
		// looper is idled before the first check so work already posted is done.
		final long deadline = System.currentTimeMillis() + 15000;
		ShadowLooper.idleMainLooper();
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("timed out waiting");
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	/** The server replacement runs, and as on a device an image file that is not there decodes to null. */
	private static void prepare() {
		StubServer.start();
		// Set on every start, since GameTest allows invalid image data for its cached faces.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
	}

	/** Launches LogoAct from the launcher intent and follows the MainAct that its splash starts. */
	public static MainAct launch() throws Exception {
		prepare();
		final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.calneren", LogoAct.class.getName());
		final LogoAct logo = Robolectric.buildActivity(LogoAct.class, launcher).setup().get();
		// Waits until the splash has asked to start the next activity, then builds MainAct from
		// that very intent.
		until(() -> shadowOf(logo).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(MainAct.class, shadowOf(logo).getNextStartedActivity()).setup().get();
	}

	/** MainAct as the splash opens it, without waiting for the splash. */
	public static MainAct main() throws Exception {
		prepare();
		return Robolectric.buildActivity(MainAct.class).setup().get();
	}

	public static void click(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	public static void clickItem(AdapterView list, int position) {
		// getChildAt counts from the first visible row, so the position is shifted by
		// getFirstVisiblePosition.
		final View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		ShadowLooper.idleMainLooper();
	}

	/** Every text shown below the view, in order. */
	public static List<String> texts(View view) {
		final List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// INVISIBLE and GONE views are skipped with all their children, and empty texts are left
		// out; the walk goes depth first in child order.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}
}
