package com.calneren.handle.game;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calneren.R;

import java.util.ArrayList;

/**
 * Flips a mismatched pair face down. Message 1 carries [just-flipped card, earlier card].
 */
class FlipHandler extends Handler {

    final MemoryGamePage game;

    FlipHandler(MemoryGamePage memorygamepage) {
        this.game = memorygamepage;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        default:
            return;

        case 1:
            ArrayList arraylist = (ArrayList) message.obj;
            // Each card needs its own Animation instance because each carries its own
            // CardHideListener.
            Animation animation = AnimationUtils.loadAnimation (game.getActivity(), R.anim.front_scale);
            Animation animation1 = AnimationUtils.loadAnimation (game.getActivity(), R.anim.front_scale);
            // The posted runnable runs only after handleMessage returns, so the listener set on
            // the next line is attached before the animation starts.
            post(new FirstFlipRunnable(this, arraylist, animation));
            animation.setAnimationListener(new CardHideListener(game, (ImageView)arraylist.get(0)));
            animation1.setAnimationListener(new CardHideListener(game, (ImageView)arraylist.get(1)));
            post(new SecondFlipRunnable(this, arraylist, animation1));
            return;
        }
    }
}
