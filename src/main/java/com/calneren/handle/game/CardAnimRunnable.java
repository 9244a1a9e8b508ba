/*
 * Runnable that starts a given animation on a view; CardClickListener posts it so a card's flip
 * begins on flipHandler's thread.
 */
package com.calneren.handle.game;

import android.view.View;
import android.view.animation.Animation;

class CardAnimRunnable implements Runnable {
    final CardClickListener listener;
    private final Animation animation;
    private final View view;

    CardAnimRunnable(CardClickListener listener, View view, Animation animation) {
        this.listener = listener;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        view.startAnimation(animation);
    }
}
