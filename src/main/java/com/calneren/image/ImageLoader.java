/*
 * Fetches bitmaps from URLs and hands them to callers either at once from memory or later through
 * a callback. loadImage checks the shared cache map of URL to SoftReference first. On a miss it
 * queues a LoadTask on the thread pool with a ResultHandler, and that task fills the cache and
 * posts the bitmap back through the handler. downloadBitmap is static and can be called without a
 * loader; it tries up to three downloads in total.
 */
package com.calneren.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calneren.util.ImageCache;
import com.calneren.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads bitmaps on a background thread pool and keeps them in a
 * soft-reference memory cache.
 */
public class ImageLoader {
	/**
	 * Five worker threads, so at most five loads run at the same time; further tasks wait in the
	 * pool's queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(5);

	/**
	 * Keys are URLs and values are SoftReferences to Bitmaps. LoadTask writes it on worker threads
	 * and loadImage reads it on the caller's thread, hence the synchronized wrapper.
	 */
	Map cache = Collections.synchronizedMap(new HashMap());

	private static final int DOWNLOAD_ATTEMPTS = 3;

	public static Bitmap downloadBitmap(String url) {
		return downloadBitmap(url, DOWNLOAD_ATTEMPTS);
	}

	/**
	 * Each call opens and decodes once. When decoding gives no bitmap it calls itself with
	 * attempts minus one, so 3 means at most three downloads. An exception while decoding returns
	 * null at once, with no retry.
	 */
	private static Bitmap downloadBitmap(String url, int attempts) {
		InputStream inputStream = null;
		try {
			URL myFileUrl = new URL(url);
			inputStream = (InputStream) myFileUrl.getContent();
		} catch (MalformedURLException e) {
			Logger.log(e.toString());
		} catch (IOException e) {
			Logger.log(e.toString());
		}
		Bitmap bitmap = null;
		try {
			// Wraps the stream so that skip() keeps going until every requested byte is skipped or
			// the stream ends.
			final FullSkipInputStream fullStream = new FullSkipInputStream(
					inputStream);
			bitmap = BitmapFactory.decodeStream(fullStream);
			if (bitmap != null) {
				return bitmap;
			}
		} catch (Exception e) {
			Logger.log(e.toString());
			return bitmap;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Logger.log(e.toString());
				}
			}
		}
		// Nothing could be decoded: download again, a limited number of times.
		if (attempts > 1) {
			return downloadBitmap(url, attempts - 1);
		}
		return null;
	}

	public static void downloadAndCache(String filename, String url) {
		Bitmap b = downloadBitmap(url);
		if (b != null) {
			ImageCache.saveJpeg(filename, b);
		}
		if (b != null) {
			b.recycle();
			System.gc();
		}
	}

	/**
	 * Returns the bitmap at once only while its SoftReference still holds it. Otherwise it returns
	 * null and the bitmap arrives later through cb. A cleared reference starts a fresh load.
	 */
	public Bitmap loadImage(String url, Context context, ImageCallback cb) {
		if (cache.containsKey(url)) {
			Bitmap b = (Bitmap) ((SoftReference) cache.get(url)).get();
			if (b != null) {
				return b;
			}
		}

		ResultHandler callbackHandler = new ResultHandler(this, cb, url);
		executor.execute(new LoadTask(this, url, callbackHandler));
		return null;
	}
}
