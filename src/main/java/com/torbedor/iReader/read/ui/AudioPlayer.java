/*
 * Plays one audio file at a time for the reader and shows an AuidoView control bar in the given
 * container while it plays. The file is streamed over a URL built from PlayerUrls and the book's
 * resource handler. The MediaPlayer lives in the AudioPlayerHolder singleton, so play, resume,
 * pause and stop all act on that shared instance rather than on a field here. play sets everything
 * up and prepares asynchronously; the prepared callback starts playback, records currentBook and
 * attaches the controls. stop undoes it all: it removes the bar, releases the player, restores any
 * ducked volume, abandons focus, unregisters the receiver and notifies the listener.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.bridge.AudioPlayerHolder;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.AuidoView;
import com.torbedor.read.R;

import reader.BaseReader;

import media.PlayerUrls;

/**
 * 支持音频播放
 * 
 * */
public class AudioPlayer {

	public Activity activity;
	public BaseReader bookReader;
	public AudioManager audioManager;
	public FocusListener focusListener;
	/**
	 * Stream volume remembered before ducking; -1 means nothing is ducked and no restore is
	 * pending.
	 */
	public int savedVolume = -1;
	public FrameLayout controlView = null;
	public ViewGroup container;
	public AuidoView audioView;
	/**
	 * Fixed id given to controlView so that play and stop can find the bar inside container and
	 * detach it.
	 */
	public static int containerId = 2701234;
	/**
	 * False until the first headset broadcast after registering has been swallowed.
	 */
	public boolean receiverReady = false;
	/**
	 * Guards stop so that focus is abandoned and the receiver unregistered only after play got
	 * that far.
	 */
	public boolean receiverRegistered = false;
	/**
	 * Path of the book whose audio was prepared; null when nothing is loaded, and set only once
	 * preparation completes.
	 */
	public String currentBook = null;
	public PlaybackListener listener = null;

	public AudioPlayer(Activity activity, ViewGroup container, BaseReader bookReader) {
		this.activity = activity;
		this.container = container;
		this.audioManager = (AudioManager) APP.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		this.focusListener = new FocusListener();
		this.bookReader = bookReader;
		this.audioView = new AuidoView(this.activity);
		this.controlView = new FrameLayout(activity);
		this.controlView.setId(containerId);
	}

	/**
	 * Consumes every key event without acting on it.
	 */
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		return true;
	}

	/**
	 * Restarts a paused player only if audio focus is granted; on refusal it shows a toast and
	 * returns before touching the button. When there is no player or it is already playing, only
	 * the button is switched to the pause icon.
	 */
	public void resume() {
		if (AudioPlayerHolder.getInstance().getPlayer() != null && !AudioPlayerHolder.getInstance().getPlayer().isPlaying()) {
			if (this.audioManager.requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				APP.showToast(R.string.book_video_trun_off_other);
				return;
			} else {
				AudioPlayerHolder.getInstance().getPlayer().start();
			}
		}
		if (this.audioView != null && this.audioView.playButton != null) {
			this.audioView.playButton.setBackgroundResource(R.drawable.book_view_audio_pause);
		}
	}

	/**
	 * The same path as currentBook toggles: if it is playing it pauses, otherwise it resumes. Any
	 * other path tears down the previous session and starts a new one. currentBook is set only in
	 * onPrepared, so a repeated call for the same path before preparation finishes takes the
	 * new-book route again.
	 */
	public void play(final String bookPath) {

		if (bookPath.equals(this.currentBook) && isPlaying()) {
			pause();

			return;
		} else if (bookPath.equals(this.currentBook)) {
			resume();
			return;
		}

		// Detaches the bar left from an earlier session so it is not added to the container twice.
		if (this.container.findViewById(containerId) != null) {
			View view = this.container.findViewById(containerId);
			((ViewGroup) view.getParent()).removeView(view);
		}

		AudioPlayerHolder.getInstance().release();
		if (this.audioManager.requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			APP.showToast(R.string.book_video_trun_off_other);
			return;
		}

		// Headset unplug, outgoing calls and phone-state changes all pause playback through
		// headsetReceiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
		filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		// Reset before registering so the sticky headset broadcast delivered at registration is
		// ignored rather than treated as an unplug.
		this.receiverReady = false;
		APP.getAppContext().registerReceiver(this.headsetReceiver, filter);
		this.receiverRegistered = true;

		PlayerUrls urls = PlayerUrls.getInstance();
		urls.setResource(this.bookReader.getResourceHandler(), 0);

		try {
			MediaPlayer player = AudioPlayerHolder.getInstance().getPlayer();
			player.reset();
			// The file is not opened directly; it is requested from the base URL with the
			// URL-encoded path as the path query parameter.
			player.setDataSource(this.activity, Uri.parse(urls.getBaseUrl() + "/?path=" + Util.urlEncode(bookPath)));
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					AudioPlayerHolder.getInstance().getPlayer().start();
					AudioPlayer.this.currentBook = bookPath;
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
					// Click listeners are set again on each preparation; the play button toggles
					// on the shared player's state, not on currentBook.
					AudioPlayer.this.audioView.playButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (AudioPlayerHolder.getInstance().getPlayer().isPlaying()) {
								AudioPlayer.this.pause();
							} else {
								AudioPlayer.this.resume();
							}
						}
					});
					AudioPlayer.this.audioView.closeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							AudioPlayer.this.stop();
						}
					});

					// controlView keeps audioView between sessions, so audioView is added only the
					// first time.
					if (AudioPlayer.this.controlView.getChildCount() == 0) {
						AudioPlayer.this.controlView.addView(AudioPlayer.this.audioView);
					}
					AudioPlayer.this.container.addView(AudioPlayer.this.controlView, params);

					if (AudioPlayer.this.listener != null) {
						AudioPlayer.this.listener.onPrepared();
					}
				}
			});

			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					AudioPlayer.this.stop();
				}
			});
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					AudioPlayer.this.stop();
					return false;
				}
			});

			// Playback begins in the prepared callback. Exceptions from setDataSource or this call
			// go to stop, which undoes the focus and receiver setup done above.
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			this.stop();
		}
	}

	public void setListener(PlaybackListener l) {
		this.listener = l;
	}

	public void pause() {
		if (AudioPlayerHolder.getInstance().getPlayer() != null && AudioPlayerHolder.getInstance().getPlayer().isPlaying()) {
			AudioPlayerHolder.getInstance().getPlayer().pause();
		}
		if (this.audioView != null && this.audioView.playButton != null) {
			this.audioView.playButton.setBackgroundResource(R.drawable.book_view_audio_play);
		}
	}

	/**
	 * Reads the holder's own state rather than currentBook.
	 */
	public boolean isPlaying() {
		return AudioPlayerHolder.getInstance().isPlaying();
	}

	/**
	 * Volume keys change the music stream with the system volume UI shown and are consumed; any
	 * other key returns false so the caller can handle it.
	 */
	public boolean handleVolumeKey(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			((AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			((AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		}
		return false;
	}

	public void stop() {
		if (this.container.findViewById(containerId) != null) {
			View view = this.container.findViewById(containerId);
			((ViewGroup) view.getParent()).removeView(view);
		}
		AudioPlayerHolder.getInstance().release();

		// Undoes any ducking still in effect, e.g. a volume of 7 that was halved to 3 is set back
		// to 7.
		if (this.savedVolume != -1) {
			this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume, 0);
			this.savedVolume = -1;
		}

		if (this.receiverRegistered) {
			this.audioManager.abandonAudioFocus(this.focusListener);
			APP.getAppContext().unregisterReceiver(this.headsetReceiver);
			this.receiverRegistered = false;
		}

		// Clearing currentBook makes the next play of any path, even the same one, start afresh.
		this.currentBook = null;

		if (this.listener != null) {
			this.listener.onStop();
		}
	}

	/**
	 * Maps focus changes onto the player: either loss pauses, regaining focus resumes and restores
	 * a ducked volume, and the duck cases halve the music stream volume while playing.
	 */
	public class FocusListener implements AudioManager.OnAudioFocusChangeListener {

		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_LOSS:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				AudioPlayer.this.pause();
				break;
			case AudioManager.AUDIOFOCUS_GAIN:
				AudioPlayer.this.resume();
				if (AudioPlayer.this.savedVolume != -1) {
					AudioPlayer.this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, AudioPlayer.this.savedVolume, 0);
					AudioPlayer.this.savedVolume = -1;
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
				if (AudioPlayerHolder.getInstance().getPlayer() != null && AudioPlayerHolder.getInstance().getPlayer().isPlaying()) {
					AudioPlayer.this.savedVolume = AudioPlayer.this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					// Integer halving, e.g. 7 becomes 3; the original 7 stays in savedVolume for
					// restoring.
					AudioPlayer.this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, AudioPlayer.this.savedVolume / 2, 0);
				}
				break;
			}
		}
	}

	public final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) { return; }

			String action = intent.getAction();

			if (TextUtils.isEmpty(action)) { return; }

			if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
				// the first headset broadcast after registering is the sticky current state
				if (!AudioPlayer.this.receiverReady) {
					AudioPlayer.this.receiverReady = true;
					return;
				}
				// Only state 0, an unplug, pauses; plugging a headset in does not resume.
				int state = intent.getIntExtra("state", -1);
				String name = intent.getStringExtra("name");
				if (state == 0) {
					AudioPlayer.this.pause();
				}
			} else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL) ||
					action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
				// Any phone-state change, including the phone going back to idle, pauses playback.
				AudioPlayer.this.pause();
			}
		}
	};

	/**
	 * onPrepared fires after playback starts on a new book; onStop fires at the end of every stop,
	 * including stops from completion and errors.
	 */
	public interface PlaybackListener {
		public void onPrepared();

		public void onStop();
	}

}
