/*
 * Finishes a card flip. It shows the face stored in the card's tag, then either holds the card as
 * the first of a pair or compares it with the held card. A match counts toward the eight needed to
 * win; a mismatch hands both cards to flipHandler to be turned back.
 */
package com.calneren.handle.game;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.ArrayList;

class CardFlipListener implements android.view.animation.Animation.AnimationListener {
	final MemoryGamePage game;
	ImageView card;
	
	public CardFlipListener(MemoryGamePage game, ImageView card) {
		this.game = game;
		this.card = card;
	}
	
	public void onAnimationEnd(Animation animation) {
		Drawable drawable = (Drawable) card.getTag();
		card.setImageDrawable(drawable);
		
		// flipped holds zero or one card here, because both branches below clear it.
		if (game.flipped.size() == 1) {
			Drawable face1 = (Drawable) ((ImageView)game.flipped.get(0)).getTag();
            Drawable face2 = drawable;

            // Reference comparison: two cards match only when their tags are the same Drawable
            // object.
            if (face1 == face2)
            {
                game.matchCount++;
                game.flipped.clear();
                // Eight pairs cover all 16 cards, so reaching 8 is the win.
                if (game.matchCount == 8) {
                	game.timer.cancel();
                	game.countdown.cancel();
                	game.showResult (true);
                }
            }
            else {
                // no match: flip both cards back after a short delay
                ArrayList cards = new ArrayList();
                cards.add(this.card);
                cards.add(game.flipped.get(0));
                game.flipped.clear();
                // FlipHandler handles message 1 and animates both cards back 500 ms later; the
                // list puts this card first and the earlier card second.
                Message message = new Message();
                message.what = 1;
                message.obj = cards;
                game.flipHandler.sendMessageDelayed (message, 500);
            }
		}
		else {
			game.flipped.add(card);
		}
	}
	
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	public void onAnimationStart(Animation animation) {
		// The card stays unclickable until CardHideListener re-enables it, so a matched card stays
		// unclickable.
		card.setClickable(false);
	}

}
