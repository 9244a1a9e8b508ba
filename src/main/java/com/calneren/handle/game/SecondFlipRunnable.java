package com.calneren.handle.game;

import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Starts the flip-back animation on the second card of the pair list.
 */
class SecondFlipRunnable implements Runnable {
    final FlipHandler handler;
    private final Animation animation1;
    private final ArrayList cards;

    SecondFlipRunnable(FlipHandler fliphandler, ArrayList arraylist, Animation animation11) {
        handler = fliphandler;
        cards = arraylist;
        animation1 = animation11;
    }

    @Override
    public void run() {
        ((ImageView) cards.get(1)).startAnimation(animation1);
    }
}
