/*
 * Plays a video from a URI on a SurfaceView and exposes it to an Android MediaController. Opening
 * the player needs both a URI (from setVideoURI or setVideoPath) and a live surface (from
 * surfaceCreated), so openVideo is called from both places and only proceeds once both are
 * present, building a fresh MediaPlayer and preparing it asynchronously. Seeks and starts
 * requested before preparation are stored in seekWhenPrepared and startWhenPrepared. The prepared
 * callback or surfaceChanged applies them, whichever first sees a prepared player with a surface
 * sized to the video. Touch, trackball and key input toggle the controller or play and pause, and
 * destroying the surface releases the player.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import java.io.IOException;

public class MediaView extends SurfaceView implements MediaController.MediaPlayerControl {
    public Context             context;
    public int                 bufferPercent;
    public int                 duration;
    /**
     * Set to true only by preparedListener and reset to false by openVideo; the playback control
     * methods touch the player only while it is true.
     */
    public boolean             prepared;
    /**
     * Pending start request: set by start() before preparation, and cleared once playback starts,
     * by pause() and by setVideoURI.
     */
    public boolean             startWhenPrepared;

    public int                 seekWhenPrepared;  // recording the seek position while preparing
    /**
     * Last size reported by surfaceChanged, compared with the video size to decide when a pending
     * seek and start may run.
     */
    public int                 surfaceWidth;

    public int                 surfaceHeight;

    /**
     * Video size read from the player, 0 until known; while either is 0, onMeasure keeps the
     * default size without aspect correction.
     */
    public int                 videoWidth;
    public int                 videoHeight;
    public Uri                 uri;

    public String               tag                                     = "MediaView";
    public SurfaceHolder        surfaceHolder                              = null;
    public MediaPlayer          mediaPlayer                                = null;

    public MediaController mediaController;
    /**
     * Caller-supplied listeners; the internal listeners below do their own work first and then
     * forward to these with the current player.
     */
    public MediaPlayer.OnCompletionListener   onCompletionListener;
    public MediaPlayer.OnPreparedListener     onPreparedListener;
    public MediaPlayer.OnErrorListener        onErrorListener;

    /**
     * Notified when this view is attached to or detached from a window.
     */
    public ShowHideListener showHideListener = null;

    public interface ShowHideListener {
        public void onShow();

        public void onHide();
    }

    /**
     * Fixes the surface buffer to the new video size so that surfaceChanged later reports
     * dimensions equal to videoWidth and videoHeight.
     */
    public MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();

            if (videoWidth != 0 && videoHeight != 0) {
                getHolder().setFixedSize(videoWidth, videoHeight);
            }

        }
    };

    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Must be set before the caller's listener runs, so that calls it makes to start,
            // seekTo or getDuration act on the player instead of being queued.
            prepared = true;

            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mediaPlayer);
            }

            if (mediaController != null) {
                mediaController.setEnabled(true);
            }

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();

            if (videoWidth != 0 && videoHeight != 0) {
                getHolder().setFixedSize(videoWidth, videoHeight);

                // Pending seek and start run here only when the surface already has the video's
                // size; otherwise surfaceChanged applies the pending seek and start once the surface has
                // been resized to match.
                if (surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
                    // Saved because the field is cleared just below but still decides whether a
                    // paused video that was positioned should show the controller.
                    int seekToPosition = seekWhenPrepared;

                    if (seekWhenPrepared != 0) {
                        mediaPlayer.seekTo(seekWhenPrepared);
                        seekWhenPrepared = 0;
                    }

                    if (startWhenPrepared) {
                        mediaPlayer.start();
                        startWhenPrepared = false;

                        if (mediaController != null) {
                            mediaController.show();
                        }
                    } else if (!isPlaying()
                            && (seekToPosition != 0 || getCurrentPosition() > 0)) {
                        // A paused video that was seeked or has advanced past 0 shows the
                        // controller with timeout 0, which keeps it visible until it is hidden.
                        if (mediaController != null) {
                            mediaController.show(0);
                        }
                    }

                }
            } else {
                // With no video dimensions, for example audio-only content, there is no surface
                // resize to wait for, so the pending seek and start apply at once.
                if (seekWhenPrepared != 0) {
                    mediaPlayer.seekTo(seekWhenPrepared);
                    seekWhenPrepared = 0;
                }

                if (startWhenPrepared) {
                    mediaPlayer.start();
                    startWhenPrepared = false;

                }
            }
        }

    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Hides the controller at the end of playback before forwarding to the caller's
            // completion listener.
            if (mediaController != null) {
                mediaController.hide();
            }

            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mediaPlayer);
            }

        }
    };

    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int frameworkErr, int implErr) {
            Log.d(tag, "Error: " + frameworkErr + "," + implErr);

            if (mediaController != null) {
                mediaController.hide();
            }

            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, frameworkErr, implErr);
            }

            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener afterwards.
            return true;
        }
    };

    public MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Stored for getBufferPercentage, which the controller reads for its buffered-progress
            // display.
            bufferPercent = percent;
        }
    };

    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            surfaceWidth = w;
            surfaceHeight = h;

            boolean isValidState = (mediaPlayer != null && prepared);
            // A pending seek and start are applied only once the player is prepared and the surface matches
            // the video dimensions exactly.
            boolean hasValidSize = (videoWidth == w && videoHeight == h);

            if (isValidState && hasValidSize) {
                if (seekWhenPrepared != 0) {
                    mediaPlayer.seekTo(seekWhenPrepared);
                    seekWhenPrepared = 0;
                }

                if (startWhenPrepared) {
                    mediaPlayer.start();
                    startWhenPrepared = false;
                }

                // Shown on every pass through this branch, including later surface changes of the
                // same size with nothing pending.
                if (mediaController != null) {
                    mediaController.show();
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Storing the holder first lets openVideo pass its URI-and-surface check; if no URI is
            // set yet, setVideoURI opens the video later.
            surfaceHolder = holder;
            openVideo();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the holder makes openVideo wait for the next surfaceCreated, which builds a
            // new player after the one below is released.
            surfaceHolder = null;

            if (mediaController != null) {
                mediaController.hide();
            }

            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

        }
    };

    public MediaView(Context context) {
        super(context);
        this.context = context;
        initVideoView();
    }

    public MediaView(Context context, AttributeSet arrts) {
        this(context, arrts, 0);
        this.context = context;
        initVideoView();
    }

    public MediaView(Context context, AttributeSet arrts, int defStyle) {
        super(context, arrts, defStyle);
        this.context = context;
        initVideoView();
    }

    /**
     * Initialize related parameters
     */
    public final void initVideoView() {
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Focus is taken so that this view receives key events in onKeyDown.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        // Replacing the URI discards any pending seek or start, then opens at once if the surface
        // exists; otherwise surfaceCreated opens it.
        this.uri = uri;
        startWhenPrepared = false;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public final void openVideo() {
        if (uri == null || surfaceHolder == null) {
            return;
        }

        // Ask the music service to pause playback
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        context.sendBroadcast(intent);

        // The previous player is reset and released before a new one is created, so only one
        // player is bound to the surface at a time.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        try {
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
            // Per-player state is reset here, while the pending seek and start are left as they
            // are, so requests made before the surface existed still apply after preparation.
            prepared = false;

            // -1 marks the duration as unknown; getDuration queries the player on demand.
            duration = -1;

            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
            bufferPercent = 0;

            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once, and preparedListener runs when the player is ready.
            mediaPlayer.prepareAsync();
            // Binding here gives the controller this view as its player; it stays disabled until
            // the prepared callback enables it.
            bindMediaController();

        } catch (IOException ex) {
            // On failure mediaPlayer stays assigned but prepared stays false, so the control
            // methods keep treating playback as not ready.
            Log.w(tag, "Unable to open content: " + uri, ex);
        } catch (IllegalArgumentException ex) {
            Log.w(tag, "Unable to open content: " + uri, ex);
        }
    }

    public void setMediaController(MediaController mediaController) {
        if (this.mediaController != null) {
            // The old controller is hidden so it does not stay on screen, then the new one is
            // bound if a player exists; otherwise openVideo binds it later.
            this.mediaController.hide();
        }

        this.mediaController = mediaController;
        bindMediaController();
    }

    public final void bindMediaController() {
        if (mediaPlayer != null && mediaController != null) {
            mediaController.setMediaPlayer(this);

            // The parent is preferred as the anchor so the controller is positioned against the
            // container; when the parent is not a View, this view is used.
            View anchorView = this.getParent() instanceof View ? (View) this.getParent() : this;
            mediaController.setAnchorView(anchorView);
            mediaController.setEnabled(prepared);

        }
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (prepared && mediaPlayer != null && mediaController != null) {
            toggleMediaControllerVisibility();
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before preparation, and always for Back, keys get only the default handling.
        if (!prepared || keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        boolean volumeEvent =
                (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
        boolean menuEvent = keyCode == KeyEvent.KEYCODE_MENU;
        boolean callEvent =
                (keyCode == KeyEvent.KEYCODE_CALL || keyCode == KeyEvent.KEYCODE_ENDCALL);

        MediaPlayer player = mediaPlayer;
        // Volume, menu and call keys keep their system meaning, and without a player or controller
        // there is nothing here to act on.
        if (volumeEvent || menuEvent || callEvent || player == null || mediaController == null) {
            return super.onKeyDown(keyCode, event);
        }

        boolean headsetEvent = (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        boolean stopEvent = keyCode == KeyEvent.KEYCODE_MEDIA_STOP;

        // Headset hook and play/pause toggle playback and consume the key: pausing shows the
        // controller and starting hides it.
        if (headsetEvent) {
            if (player.isPlaying()) {
                pause();
                mediaController.show();
            } else {
                start();
                mediaController.hide();
            }
            return true;
        } else if (stopEvent && player.isPlaying()) {
            pause();
            mediaController.show();
        } else {
            toggleMediaControllerVisibility();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (prepared && mediaPlayer != null && mediaController != null) {
            toggleMediaControllerVisibility();
        }

        // Returning false leaves the touch unconsumed, so this view does not get the rest of the
        // gesture and the controller toggles once per touch-down.
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize starts from the video size within the parent's constraints, and the
        // branch below then shrinks one side to keep the video's aspect ratio.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        if (videoWidth > 0 && videoHeight > 0) {
            // Comparing cross products avoids division: a 1920x1080 video in a 1080x1080 box gives
            // 1920*1080 > 1080*1080, so the height becomes 1080*1080/1920 = 607 and the width
            // stays 1080.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);

    }

    public int resolveDimension(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(size, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    public void onAttachedToWindow() {
        // The listener is notified before the superclass handles attachment; on detach it is
        // likewise notified first.
        if (showHideListener != null) {
            showHideListener.onShow();
        }

        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (showHideListener != null) {
            showHideListener.onHide();
        }

        super.onDetachedFromWindow();
    }

    /**
     * Control media controller visibility
     */
    public final void toggleMediaControllerVisibility() {
        // Assumes mediaController is non-null; every caller checks this before calling.
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    // ===========================================================
    // Public method
    // ===========================================================

    public void releasePlayer() {
        // Stops and frees the player; a later openVideo, from setVideoURI or surfaceCreated,
        // creates a new one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setVideoLayout(int width,int height){
        // getLayoutParams is non-null only once the view has been added to a parent, which this
        // method needs.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        this.setLayoutParams(layoutParams);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoShowHideListener(ShowHideListener videoShowHideListener) {
        showHideListener = videoShowHideListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    // ===========================================================
    // MediaController.MediaPlayerControl interface implement
    // ===========================================================

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        // Reports 0 when there is no player, otherwise the last value from the buffering callback.
        if (mediaPlayer != null) {
            return bufferPercent;
        }

        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    @Override
    public int getDuration() {
        // A positive duration is cached after the first query; while unprepared the cache is reset
        // to -1 and returned, so the next player is queried again.
        if (mediaPlayer != null && prepared) {
            if (duration > 0) {
                return duration;
            }

            duration = mediaPlayer.getDuration();
            return duration;
        }

        duration = -1;
        return duration;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.isPlaying();
        }

        return false;
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        // Clearing the pending start means a pause before preparation cancels an earlier start().
        startWhenPrepared = false;
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(pos);
        } else {
            // Before preparation the position is remembered and applied by preparedListener or
            // surfaceChanged.
            seekWhenPrepared = pos;
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            startWhenPrepared = false;
        } else {
            // Before preparation the request is remembered and carried out by preparedListener or
            // surfaceChanged.
            startWhenPrepared = true;
        }
    }

}
