/*
 * Waits for the grid's first layout, sizes the cards from the screen width and grid height, and
 * then starts the board by calling onShow.
 */
package com.calneren.handle.game;

import com.calneren.util.ScreenInfo;

class CardSizeListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

    final MemoryGamePage game;

    CardSizeListener(MemoryGamePage game) {
        this.game = game;
    }

    public void onGlobalLayout() {
        game.grid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        game.screenWidth = ScreenInfo.getInstance(game.getActivity()).width;
        game.gridHeight = game.grid.getHeight();
        // Five margins share the space with four cards; for example, 1080px wide with 10px margins
        // gives (1080 - 50) / 4 = 257.
        game.cardWidth = (game.screenWidth - 5 * game.cardMargin) / 4;
        game.cardHeight = (game.gridHeight - 5 * game.cardMargin) / 4;
        game.onShow();
    }
}
