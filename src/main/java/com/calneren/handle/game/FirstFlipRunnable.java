package com.calneren.handle.game;

import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Starts the flip-back animation on the first card of the pair list.
 */
class FirstFlipRunnable implements Runnable {
    final FlipHandler handler;
    private final Animation animation;
    private final ArrayList cards;

    FirstFlipRunnable(FlipHandler fliphandler, ArrayList arraylist, Animation animation1) {
        handler = fliphandler;
        cards = arraylist;
        animation = animation1;
    }

    @Override
    public void run() {
        ((ImageView) cards.get(0)).startAnimation(animation);
    }
}
