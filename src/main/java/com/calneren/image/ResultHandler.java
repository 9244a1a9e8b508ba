/*
 * Runs the caller's ImageCallback with the bitmap that LoadTask puts in message.obj, together with
 * the URL captured at construction. It runs on the thread whose Looper this Handler was bound to
 * when it was created.
 */
package com.calneren.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Handler used to execute the actual callback.
 */
class ResultHandler extends Handler {

	final ImageLoader loader;
	private final ImageCallback callback;
	private final String url;

	ResultHandler(ImageLoader loader, ImageCallback callback, String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message message) {
		callback.onImageLoaded((Bitmap) message.obj, url);
	}

}
