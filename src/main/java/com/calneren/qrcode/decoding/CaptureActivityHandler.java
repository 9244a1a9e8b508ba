/*
 * Runs the scan loop between the main thread and a decode thread. Each requested frame arrives in
 * onPreviewFrame and goes to DecodeHandler with its preview size. DecodeHandler replies DECODED or
 * FAILED, and handleMessage either passes the result to the activity or just asks for the next
 * frame. At most one frame is in flight, and running ends the loop once quitSynchronously has been
 * called.
 */
package com.calneren.qrcode.decoding;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.calneren.CaptureAct;
import com.calneren.qrcode.camera.CameraManager;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Hashtable;
import java.util.Vector;

// Main-thread side of scanning: asks the camera for one frame at a time, has DecodeHandler decode it on
// the "decode" thread, and asks again until a code is read.
public final class CaptureActivityHandler extends Handler implements Camera.PreviewCallback {

	static final int DECODED = 1;
	static final int FAILED = 2;

	private final CaptureAct activity;
	private final HandlerThread decodeThread;
	private final DecodeHandler decodeHandler;
	private boolean running;

	public CaptureActivityHandler(CaptureAct activity, Vector decodeFormats, String characterSet) {
		// Bound to the main looper, so handleMessage and the activity calls run on the UI thread
		// even though replies are sent from the decode thread.
		super(Looper.getMainLooper());
		this.activity = activity;
		Hashtable hints = new Hashtable();
		// Hints are added only when given; with no format hint the reader tries every format it
		// supports.
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		// getLooper blocks until the started thread has a looper, so the thread must be started
		// first.
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);
		running = true;
		activity.drawViewfinder();
		CameraManager.getInstance().requestPreviewFrame(this);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames that arrive after quitSynchronously are dropped. The width and height travel in
		// arg1 and arg2, and the frame bytes in obj.
		if (running && data != null) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			decodeHandler.obtainMessage(0, size.width, size.height, data).sendToTarget();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (!running) {
			return;
		}
		if (msg.what == DECODED) {
			Object[] decoded = (Object[]) msg.obj;
			// The activity may finish inside handleDecode, and then no new frame is requested.
			// Otherwise the viewfinder is cleared and scanning resumes below.
			activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
			if (activity.isFinishing()) {
				return;
			}
			activity.drawViewfinder();
		}
		// FAILED replies reach this line too, so a frame with no code simply leads to the next
		// request.
		CameraManager.getInstance().requestPreviewFrame(this);
	}

	public void quitSynchronously() {
		// running is cleared first so that a queued reply or a last preview frame is ignored. The
		// pending frame request is then cancelled, the decode thread is stopped and waited on for
		// at most half a second, and queued replies are removed.
		running = false;
		CameraManager.getInstance().requestPreviewFrame(null);
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
		}
		removeMessages(DECODED);
		removeMessages(FAILED);
	}
}
