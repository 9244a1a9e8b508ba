/*
 * Starts a card's flip when it is tapped: it loads front_scale, posts the animation's start to
 * flipHandler and attaches a CardFlipListener for that card.
 */
package com.calneren.handle.game;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calneren.R;

class CardClickListener implements View.OnClickListener {

    final MemoryGamePage game;
    private final ImageView card;

    CardClickListener(MemoryGamePage game, ImageView card) {
        this.game = game;
        this.card = card;
    }

    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation (game.getActivity(), R.anim.front_scale);
        // The start is posted, so when flipHandler runs on this thread the listener set on the
        // next line is attached before the animation begins.
        game.flipHandler.post(new CardAnimRunnable(this, view, animation));
        animation.setAnimationListener(new CardFlipListener(game, card));
    }
}
