/*
 * Listener for the turn-back animation: the card is unclickable while it runs, then shows the back
 * image pp and becomes clickable again.
 */
package com.calneren.handle.game;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.calneren.R;

class CardHideListener implements android.view.animation.Animation.AnimationListener {
	final MemoryGamePage game;
	ImageView card; 
	
	public CardHideListener(MemoryGamePage game, ImageView card) {
		this.game = game;
		this.card = card;
	}
	
	public void onAnimationEnd(Animation animation) {
		card.setClickable(true);
		card.setImageResource(R.drawable.pp);		
	}
	
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	public void onAnimationStart(Animation animation) {
		card.setClickable(false);
	}

}
