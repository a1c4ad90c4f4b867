/*
 * Translates hardware media-button presses and the audio-becoming-noisy event into the app's own
 * broadcasts, so playback code listens for those action strings rather than for key events. Play,
 * pause, play/pause and headset-hook keys all map to the same play action; stop maps to the tts
 * exit action.
 */
package com.torbedor.iReader.read.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.torbedor.iReader.app.APP;

public class MediaButtonReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
			KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

			// Only key releases count, so each press sends one broadcast instead of one for down
			// and one for up.
			if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
				int keyCode = event.getKeyCode();
				switch (keyCode) {
				case KeyEvent.KEYCODE_HEADSETHOOK:
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				case KeyEvent.KEYCODE_MEDIA_PLAY:
				case KeyEvent.KEYCODE_MEDIA_PAUSE:
					APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.mediabutton.playmedia"));
					break;
				case KeyEvent.KEYCODE_MEDIA_NEXT:
					APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.mediabutton.nextmedia"));
					break;
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
					APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.mediabutton.prevmedia"));
					break;
				case KeyEvent.KEYCODE_MEDIA_STOP:
					APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.tts.exit"));
					break;
				}
			}
		} else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
			APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.mediabutton.unpluged"));
		}

		// Aborting an ordered broadcast stops lower-priority receivers from also handling the same
		// event.
		try {
			if (isOrderedBroadcast()) {
				abortBroadcast();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
