/*
 * A Runnable that ImageLoadTask queues; it downloads one banner image and caches it under
 * game_<index>, the name that loadGameDrawables looks up.
 */
package com.calneren.common;

import com.calneren.image.ImageLoader;
import com.calneren.model.Banner;

class ImageDownloadTask implements Runnable {
	final ImageLoadTask owner;
	private final int index;
	private final Banner game;
	ImageDownloadTask(ImageLoadTask owner, int index, Banner game) {
		this.owner = owner;
		this.index = index;
		this.game = game;
	}
	@Override
	public void run() {
		ImageLoader.downloadAndCache("game_" + index, game.image);
	}
}
