package com.calneren.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.calneren.util.ImageCache;

import java.lang.ref.SoftReference;

/**
 * Runnable that takes an image from the local cache or downloads it, puts a
 * SoftReference to it into the loader's memory cache and posts the result to
 * the handler.
 */
class LoadTask implements Runnable {

	final ImageLoader loader;

	private final String url;

	private final Handler handler;

	LoadTask(ImageLoader loader, String url, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		// The local cache is tried first. Only a miss goes to the network, and a new download is
		// saved as PNG.
		Bitmap bitmap = ImageCache.loadBitmap(url);
		// A null result is cached as well. Its reference yields null, so loadImage treats it as a
		// miss and loads again.
		if (bitmap == null) {
			bitmap = ImageLoader.downloadBitmap(url);
			if (bitmap != null) {
				ImageCache.savePng(url, bitmap);
			}
		}
		// Put soft reference to the cache.
		loader.cache.put(url, new SoftReference(bitmap));
		// Send message with result bitmap to the result handler.
		Message message = handler.obtainMessage(0, bitmap);
		handler.sendMessage(message);
	}

}
