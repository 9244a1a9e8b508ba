/*
 * Holds one Camera for the whole process. init creates the single instance, and openDriver opens
 * the default camera once and starts its preview on the given surface. requestPreviewFrame asks
 * for just the next frame. closeDriver stops and releases the camera, so a later openDriver opens
 * it again.
 */
package com.calneren.qrcode.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

// Holds the one back camera the scanner previews and takes frames from.
public final class CameraManager {

	private static CameraManager instance;
	private Camera camera;

	public static void init(Context context) {
		if (instance == null) {
			instance = new CameraManager();
		}
	}

	public static CameraManager getInstance() {
		return instance;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			// Camera.open returns null when the device has no back-facing camera, and that case is
			// reported as an IOException.
			if (camera == null) {
				throw new IOException("no back camera");
			}
		}
		camera.setPreviewDisplay(holder);
		camera.startPreview();
	}

	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		if (camera != null) {
			// A one-shot callback delivers only the next frame, so the caller asks again for each
			// frame; passing null clears a pending request.
			camera.setOneShotPreviewCallback(callback);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
