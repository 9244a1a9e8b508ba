package com.calneren.common;

import android.app.Activity;
import android.widget.ProgressBar;

import com.calneren.model.Banner;
import com.calneren.net.DataLoader;
import com.calneren.net.LoadTask;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the game list, then downloads its images in the background.
 */
class ImageLoadTask extends LoadTask {

	private final Activity activity;

	ImageLoadTask(Activity context, ProgressBar progressbar, String url, Activity activity) {
		super(context, progressbar, url);
		this.activity = activity;
	}

	/**
	 * Nothing to show before loading; the progress bar passed in is null.
	 */
	@Override
	public void onStart(String url) {
		
	}

	@Override
	public Object fetch(String url) {
		return DataLoader.getBanners(activity, url);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object result) {
		// A null, non-list or empty result is ignored without any downloads.
		if (result == null)
			return;
		if (!(result instanceof List))
			return;
		final List<Banner> games = (List<Banner>) result;
		if (games.isEmpty())
			return;
		// A new pool of 5 threads is made per result and ends once its queue is done. Only the
		// first 8 entries are queued, matching the eight names loadGameDrawables reads.
		final ExecutorService pool = Executors.newFixedThreadPool(5);
		for (int i = 0; i < games.size(); i++) {
			if (i == 8)
				break;
			final Banner game = games.get(i);
			pool.execute(new ImageDownloadTask(this, i, game));
		}
		pool.shutdown();
	}

}
