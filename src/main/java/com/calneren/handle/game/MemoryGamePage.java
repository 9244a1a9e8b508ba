/*
 * Runs a 16-card, 4x4 memory game with a countdown. onViewCreated calls startGame, which fills
 * deck with face indices 0 to 15 and schedules CountdownTask, then waits for the grid's first
 * layout. CardSizeListener then sizes the cards and calls onShow, which builds the grid. Card taps
 * go through CardClickListener and CardFlipListener, which share flipped, matchCount and the two
 * handlers here; eight matches or the countdown reaching zero ends the game through showResult.
 */
package com.calneren.handle.game;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.calneren.R;
import com.calneren.common.AnalyticsHelper;
import com.calneren.handle.BasePage;
import com.calneren.tabs.BaseTab;
import com.calneren.util.Dp;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MemoryGamePage extends BasePage {

    private Drawable[] cardFaces;
    private ArrayList deck;

    /**
     * Face-up cards still waiting for a partner; CardFlipListener keeps this at zero or one entry.
     */
    ArrayList flipped;
    LinearLayout grid;
    int gridHeight;
    /**
     * Pairs found so far; the game is won when this reaches 8.
     */
    int matchCount;
    public Timer timer;
    TimerTask countdown;
    Handler flipHandler;
    Handler timerHandler;
    int screenWidth;
    /**
     * Every card uses this as its top and left margin, and CardSizeListener subtracts five of them
     * when sizing cards.
     */
    int cardMargin;
    int cardWidth;
    int cardHeight;
    ProgressBar progress;

    public MemoryGamePage(BaseTab tab) {
        super(tab, R.layout.game_main, R.string.game_title);
        deck = new ArrayList();
        flipped = new ArrayList();
        matchCount = 0;
        timer = new Timer();
        countdown = null;
        flipHandler = new FlipHandler(this);
        timerHandler = new TimerHandler(this);
    }

    /**
     * Consumes all 16 deck entries, one per card, so it needs a deck freshly filled by startGame
     * each time it runs.
     */
    private void buildGrid(ViewGroup parent) {
        for (int i = 0; i < 4; i++) {
            LinearLayout row = new LinearLayout(getActivity());
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(rowParams);
            for (int j = 0; j < 4; j++) {
                ImageView card = new ImageView(getActivity());
                card.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                card.setId(android.R.id.icon);
                card.setClickable(true);
                card.setImageResource(R.drawable.pp);
                // Picks a random remaining slot; for example, with 16 entries left and
                // Math.random() at 0.4 this is index 6, and removing it deals each face index
                // once.
                int deckIndex = (int) (Math.random() * (double) deck.size());
                int faceIndex = ((Integer) deck.get(deckIndex)).intValue();
                deck.remove(deckIndex);
                // The face Drawable is kept in the tag, while the visible image stays the card
                // back until a flip replaces it.
                card.setTag(cardFaces[faceIndex]);
                card.setOnClickListener(new CardClickListener(this, card));
                LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                cardParams.width = cardWidth;
                cardParams.height = cardHeight;
                card.setLayoutParams(cardParams);
                cardParams.setMargins(cardMargin, cardMargin, 0, 0);
                card.setLayoutParams(cardParams);
                row.addView(card);
            }

            parent.addView(row);
        }

    }

    /**
     * Adds 100 points only on a win, the amount GameResultPage shows, and then replaces this page
     * with the result page.
     */
    void showResult(boolean won) {
    	if (won) {
    		AnalyticsHelper.addPoints (getActivity (), 100);
    	}
        GameResultPage resultPage = new GameResultPage(host, won);
        resultPage.show();
        host.currentPage = resultPage.page;
        host.currentPage.type = 3;
    }

    private void startGame() {
        cardFaces = AnalyticsHelper.loadGameDrawables(getActivity());
        int i = 0;
        do {
            if (i >= 16) {
                countdown = new CountdownTask(this);
                // The first tick comes after one second, then one every 100 ms.
                timer.schedule(countdown, 1000L, 100L);
                return;
            }
            deck.add(Integer.valueOf(i));
            i++;
        } while (true);
    }

    @Override
    public void onShow() {
        grid.removeAllViews();
        buildGrid(grid);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Run before the grid's layout listener is added, so deck is full by the time
        // CardSizeListener calls onShow.
        startGame();
        cardMargin = Dp.pxToDp(10F, getActivity());
        progress = (ProgressBar) view.findViewById(R.id.progress);
        grid = (LinearLayout) view.findViewById(R.id.game_ly);
        grid.getViewTreeObserver().addOnGlobalLayoutListener(new CardSizeListener(this));
    }

    /**
     * Stops the countdown, detaches each card's drawable callback and clears its image, then
     * removes the card views.
     */
    @Override
    public void onHide() {
        timer.cancel();
        countdown.cancel();
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                ImageView card = (ImageView) row.getChildAt(j);
                if (card.getDrawable() != null) {
                    card.getDrawable().setCallback(null);
                }
                card.setImageDrawable(null);
            }
        }
        grid.removeAllViews();
    }

}
