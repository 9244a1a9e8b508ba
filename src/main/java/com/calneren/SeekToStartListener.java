/*
 * Rewinds the scanner's beep player to the start whenever playback ends, so the next start plays
 * the whole sound.
 */
package com.calneren;

import android.media.MediaPlayer;

class SeekToStartListener implements MediaPlayer.OnCompletionListener {
	final CaptureAct activity;
	
	SeekToStartListener(CaptureAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
