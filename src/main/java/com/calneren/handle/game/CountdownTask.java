/*
 * Counts from 360 down to 0, sending each value to timerHandler as message 1, and sends message 2
 * once it reaches 0.
 */
package com.calneren.handle.game;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final MemoryGamePage game;
	int remaining;

	CountdownTask(MemoryGamePage game) {
		this.game = game;
		remaining = 360;
	}

	public void run() {
		Message message = new Message();
		message.what = 1;
		message.obj = Integer.valueOf(remaining);
		game.timerHandler.sendMessage(message);
		// At 100 ms per tick, zero arrives 36 seconds after the first tick.
		if (remaining == 0)
			game.timerHandler.sendEmptyMessage(2);
		else
			remaining--;
	}	
}
