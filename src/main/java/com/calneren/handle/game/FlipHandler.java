/*
 * Turns back a mismatched pair. On message 1, whose obj is the two-card list from
 * CardFlipListener, it gives each card its own front_scale animation and CardHideListener, then
 * posts both starts. Other message codes are ignored.
 */
package com.calneren.handle.game;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calneren.R;

import java.util.ArrayList;

class FlipHandler extends Handler {

    final MemoryGamePage game;

    FlipHandler(MemoryGamePage game) {
        this.game = game;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        default:
            return;

        case 1:
            ArrayList cards = (ArrayList) message.obj;
            // Loaded twice because each animation carries a different listener.
            Animation firstAnimation = AnimationUtils.loadAnimation (game.getActivity(), R.anim.front_scale);
            Animation secondAnimation = AnimationUtils.loadAnimation (game.getActivity(), R.anim.front_scale);
            post(new FirstFlipRunnable(this, cards, firstAnimation));
            // Listeners are set before the posted runnables run, since posting defers the starts
            // until this message returns.
            firstAnimation.setAnimationListener(new CardHideListener(game, (ImageView)cards.get(0)));
            secondAnimation.setAnimationListener(new CardHideListener(game, (ImageView)cards.get(1)));
            post(new SecondFlipRunnable(this, cards, secondAnimation));
            return;
        }
    }
}
