/*
 * Runs a camera QR scan and returns the decoded text to the caller as an activity result. onResume
 * and the surface callbacks together decide when initCamera opens the camera driver and creates
 * the CaptureActivityHandler. onPause quits that handler and closes the driver, so each resume
 * starts with a new handler. When the handler reports a decode through handleDecode, the activity
 * notifies the inactivity timer, draws the result and beeps or vibrates as enabled. It then
 * finishes with result code 1 and the text under the "text" extra.
 */
package com.calneren;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.Result;
import com.calneren.qrcode.camera.CameraManager;
import com.calneren.qrcode.decoding.CaptureActivityHandler;
import com.calneren.qrcode.decoding.InactivityTimer;
import com.calneren.qrcode.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

// 二维码扫描Activity
public class CaptureAct extends Activity implements SurfaceHolder.Callback {

	private CaptureActivityHandler handler;
	private ViewfinderView viewfinder;
	/**
	 * Set true only in surfaceCreated and false only in surfaceDestroyed; onResume uses it to
	 * decide whether to open the camera at once or wait for the surface callback.
	 */
	private boolean hasSurface;
	private Vector decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;
	private boolean playBeep;
	private boolean vibrate;
	View backButton;
	/**
	 * Rewinds the beep after each play so the next start plays it from the beginning.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new SeekToStartListener(this);

	// 返回扫描结果文字并关闭，图片未使用
	private void returnResult(Bitmap bitmap, String text) {
		// A null or empty decode sets no result and leaves the scanner open.
		if (!TextUtils.isEmpty(text)) {
			Intent res = new Intent();
			res.putExtra("text", text);
			// Result code 1 is what MainAct checks, together with request code 1, before reading
			// the "text" extra.
			setResult(1, res);
			finish();
		}
	}

	// 初始化相机
	private void initCamera(SurfaceHolder holder) {
		try {
			CameraManager.getInstance().openDriver(holder);
		} catch (IOException ioe) {
			// If the driver fails to open, the method returns before a handler exists, so no
			// decoding starts and getHandler keeps returning null.
			return;
		} catch (RuntimeException e) {
			return;
		}
		// The null check keeps one handler per resume; onPause sets the field back to null so the
		// next resume builds a new one.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	// load beep voice
	private void initBeepSound() {
		// Builds the player at most once, and only when onResume enabled playBeep; if loading
		// fails, beepPlayer is set back to null, which playBeepAndVibrate checks before starting
		// it.
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepCompletionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				// The raw resource descriptor is closed once setDataSource has been given its
				// descriptor, offset and length.
				file.close();
				beepPlayer.setVolume(0.10f, 0.10f);
				beepPlayer.prepare();
			} catch (IOException e) {
				beepPlayer = null;
			}
		}
	}

	// beep voice and vibrate
	private void playBeepAndVibrate() {
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
	}

	public ViewfinderView getViewfinder() {
		return viewfinder;
	}

	// handle the decoded result
	public void handleDecode(Result result, Bitmap bitmap) {
		inactivityTimer.onActivity();
		viewfinder.drawResultBitmap(bitmap);
		playBeepAndVibrate();
		returnResult(viewfinder.getResultBitmap(), result.getText());
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinder.drawViewfinder();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.scanner);
		
		backButton = findViewById(R.id.back_btn);
		backButton.setOnClickListener(new FinishClickListener(this));
		
		CameraManager.init(getApplication());
		viewfinder = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (beepPlayer != null) {
			beepPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// Stops the decode handler before the camera driver is closed, then clears the field
			// so initCamera creates a new handler after the next resume.
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// When the surface still exists from before, the camera opens here; otherwise this
		// activity registers as the surface callback and surfaceCreated opens it.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Both are reset to null on every resume; these are the values passed to the handler the
		// next time one is created.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is turned off for any ringer mode other than normal, such as silent or vibrate.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		// Vibration is enabled on every resume, whatever the ringer mode.
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a second surfaceCreated call, while hasSurface is already true, from
		// opening the camera again.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
}
