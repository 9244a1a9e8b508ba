/*
 * Starts the turn-back animation on the second card of a mismatched pair, which is the card
 * flipped earlier; FlipHandler posts it.
 */
package com.calneren.handle.game;

import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.ArrayList;

class SecondFlipRunnable implements Runnable {
    final FlipHandler handler;
    private final Animation animation;
    private final ArrayList cards;

    SecondFlipRunnable(FlipHandler handler, ArrayList cards, Animation animation) {
        this.handler = handler;
        this.cards = cards;
        this.animation = animation;
    }

    @Override
    public void run() {
        ((ImageView) cards.get(1)).startAnimation(animation);
    }
}
