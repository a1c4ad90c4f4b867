/*
 * Keeps one process-wide holder, built by double-checked locking, that creates a MediaPlayer only
 * when first asked for one. release stops and frees that player and clears the field, so the next
 * getPlayer builds a fresh player.
 */
package app.bridge;

import android.media.MediaPlayer;

public class AudioPlayerHolder {

    public static AudioPlayerHolder instance;
    public MediaPlayer mediaPlayer;

    public static AudioPlayerHolder getInstance() {
        if (instance == null) {
            synchronized (AudioPlayerHolder.class) {
                if (instance == null) {
                    instance = new AudioPlayerHolder();
                }
            }
        }
        return instance;
    }

    public MediaPlayer getPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Player was never prepared or started; release() below still frees it.
            }
            mediaPlayer.release();
            // Clearing the reference makes isPlaying report false and lets getPlayer create a new
            // player after release.
            mediaPlayer = null;
        }
    }
}
