/*
 * Drives the QR scanner end to end under Robolectric: a test opens it from tab 5 of MainAct, plays
 * the camera's part by feeding one synthetic NV21 frame to the one-shot preview callback, then
 * plays the framework's part by ending the scanner and passing its result back to MainAct. open,
 * deliver and close must run in that order, and the fields ctl and started carry the open scanner
 * and its starting intent between them. The promotion tests also need the stub server running, and
 * one of them stops and restarts it.
 */
package com.calneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.calneren.qrcode.camera.CameraManager;
import com.calneren.stubserver.StubServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
	/**
	 * Controller of the scanner that open built; close sets it back to null, so tearDown only
	 * pauses a scanner that a test left open.
	 */
	private ActivityController<CaptureAct> ctl;
	private Intent started;

	/** A 640x480 NV21 frame, white, holding a QR code of text when given. */
	private static byte[] frame(String text) throws Exception {
		// 640*480 luma bytes plus half as many interleaved chroma bytes gives 460800; filling
		// every byte with 255 makes each pixel white.
		final byte[] f = new byte[640 * 480 * 3 / 2];
		Arrays.fill(f, (byte) 255);
		if (text != null) {
			final BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			// The 300x300 code is centred, since 170 = (640-300)/2 and 90 = (480-300)/2. Dark
			// modules are written only into the luma plane, whose highest index touched is
			// 389*640+469, below 307200.
			for (int y = 0; y < 300; y++)
				for (int x = 0; x < 300; x++)
					if (m.get(x, y))
						f[(y + 90) * 640 + x + 170] = 0;
		}
		return f;
	}

	private static Camera camera() {
		// Reads the private camera field of the CameraManager singleton, so it is only called
		// after open has started the preview.
		return ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
	}

	/** The camera's part: one frame to the one-shot callback, which the camera then drops. */
	private static void deliver(byte[] frame) {
		shadowOf(camera()).invokePreviewCallback(frame);
		// Clearing the callback imitates a spent one-shot callback, so a callback present
		// afterwards means the scanner asked for another frame.
		camera().setOneShotPreviewCallback(null);
	}

	/** Taps tab 5's scan button and runs the scanner it starts, up to its preview surface. */
	private CaptureAct open(MainAct main) {
		// Index 4 is tab 5, because the bar counts from zero.
		Host.clickItem(main.tabBar, 4);
		Host.click(main.findViewById(R.id.tab_5).findViewById(R.id.btn_1));
		final ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
		// MainAct must start the scanner with request code 1; close later returns the result
		// against this same intent.
		assertEquals(1, r.requestCode);
		started = r.intent;
		// Every media source gets a 1000 ms clip with no preparation delay, because Robolectric's
		// MediaPlayer shadow rejects sources it has no info for.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ctl = Robolectric.buildActivity(CaptureAct.class, started).setup();
		final SurfaceView preview = ctl.get().findViewById(R.id.preview_view);
		// Robolectric never creates the surface, so each holder callback is told it exists, as a
		// device would do once the preview appears.
		for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(preview.getHolder());
		return ctl.get();
	}

	/** The framework's part once the scanner finishes: pause it, hand its result to MainAct. */
	private void close(MainAct main) {
		ctl.pause().stop().destroy();
		final ShadowActivity s = shadowOf(ctl.get());
		// The result code and intent that the scanner set reach MainAct in the same way
		// onActivityResult would see them.
		shadowOf(main).receiveResult(started, s.getResultCode(), s.getResultIntent());
		ctl = null;
	}

	private List<String> scan(final MainAct main, String text) throws Exception {
		final CaptureAct cap = open(main);
		deliver(frame(text));
		// Waits for the scanner to finish after decoding. The result page must then show before
		// its texts are read.
		Host.until(cap::isFinishing);
		close(main);
		final View tab = main.findViewById(R.id.tab_5);
		Host.until(() -> tab.findViewById(R.id.scroll).isShown());
		return Host.texts(tab);
	}

	@After
	public void tearDown() {
		// Only tests that skip close leave ctl set, and such a scanner is paused here.
		if (ctl != null)
			ctl.pause();
	}

	/** A frame's code goes back to MainAct, the server's promotion code shows and joins my coupons. */
	@Test
	public void scannedPromotionShowsServerCodeAndJoinsCouponList() throws Exception {
		final MainAct main = Host.main();
		final List<String> t = scan(main, "P1");
		assertTrue(t.contains(main.getString(R.string.qr_getcode_promotion, "夏日保濕節")));
		assertTrue(t.contains("保濕系列全品項八折。"));
		final String label = main.getString(R.string.qr_getcode_label);
		String code = null;
		// The last text that starts with the label wins. If none does, code stays null and the
		// length check throws, which fails the test.
		for (String s : t)
			if (s.startsWith(label))
				code = s.substring(label.length());
		assertTrue(code.length() > 1);
		final View tab = main.findViewById(R.id.tab_5);
		// btn_1 then btn_2 lead from the result page to the coupon list, which must now hold the
		// promotion name, the same code and the date 2024-12-31.
		Host.click(tab.findViewById(R.id.btn_1));
		Host.click(tab.findViewById(R.id.btn_2));
		assertTrue(Host.texts(tab).containsAll(Arrays.asList("夏日保濕節", code, "2024-12-31")));
	}

	/** A frame without a code gives no result, and the scanner asks the camera for another. */
	@Test
	public void frameWithoutCodeAsksForAnother() throws Exception {
		final CaptureAct cap = open(Host.main());
		deliver(frame(null));
		// The scanner counts as asking again once the shadow camera holds a preview callback,
		// because deliver had cleared it.
		Host.until(() -> ReflectionHelpers.getField(shadowOf(camera()), "previewCallback") != null);
		assertFalse(cap.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cap).getResultCode());
	}

	/** An unknown code shows the server's message; no server answer shows qr_getcode_error. */
	@Test
	public void unknownCodeShowsServerMessageAndNoAnswerShowsError() throws Exception {
		final MainAct main = Host.main();
		assertTrue(scan(main, "X9").contains("查無此優惠活動"));
		// Leaves the result page so the next scan starts from the tab's root.
		Host.click(main.findViewById(R.id.tab_5).findViewById(R.id.btn_1));
		// With the server down the scan still returns a code to MainAct. The finally block
		// restarts the server so later tests find it running.
		StubServer.stop();
		try {
			assertTrue(scan(main, "P1").contains(main.getString(R.string.qr_getcode_error)));
		} finally {
			StubServer.start();
		}
	}

	/** The scanner's back button finishes with no result, and MainAct shows no scan page. */
	@Test
	public void backButtonGivesEmptyResult() throws Exception {
		final MainAct main = Host.main();
		final CaptureAct cap = open(main);
		Host.click(cap.findViewById(R.id.back_btn));
		assertTrue(cap.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cap).getResultCode());
		assertNull(shadowOf(cap).getResultIntent());
		close(main);
		assertTrue(main.tab5Controller.pageStack.isEmpty());
		assertTrue(main.findViewById(R.id.tab_5).findViewById(R.id.btn_2).isShown());
	}
}
