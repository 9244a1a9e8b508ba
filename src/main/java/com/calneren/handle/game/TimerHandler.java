/*
 * Applies countdown messages on the handler's thread: code 1 sets the progress bar to the
 * remaining ticks, and code 2 stops the timer and shows the loss result.
 */
package com.calneren.handle.game;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {

    final MemoryGamePage game;

    TimerHandler(MemoryGamePage game) {
        this.game = game;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            int remaining = ((Integer) message.obj).intValue();
            game.progress.setProgress(remaining);
        } else if (message.what == 2) {
            game.timer.cancel();
            game.countdown.cancel();
            game.showResult(false);
        }
    }
}
