/*
 * Video playback control bar that inflates a fixed layout into itself. It keeps references to the
 * played-time and total-time labels, the play and full-screen buttons, the seek bar and the layout
 * that wraps the seek bar. It holds no playback logic: callers push formatted time strings and
 * progress values in and register the seek bar listener. setIsFull switches between the two
 * display modes.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.read.R;

/**
 * 视频播放的控制组件
 */
public class IreaderVideoControler extends LinearLayout {

    public TextView durationText = null;
    public ImageView playButton = null;
    public ImageView fullButton = null;
    public SeekBar seekBar = null;
    public TextView playedText = null;
    public View seekLayout = null;
    /**
     * Mirrors the last value given to setIsFull; until that is first called, the views keep
     * whatever state the layout gave them.
     */
    public boolean full = false;

    public IreaderVideoControler(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public IreaderVideoControler(Context context) {
        super(context);
        this.init(context);
    }

    public IreaderVideoControler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    public final void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService((Context.LAYOUT_INFLATER_SERVICE));
        // Passing this as the root attaches the inflated views here, so the findViewById calls
        // below find them.
        inflater.inflate(R.layout.book_video_controler_layout, this);

        this.durationText = (TextView) findViewById(R.id.book_video_controler_duration_time);
        this.playedText = (TextView) findViewById(R.id.book_video_controler_played_time);
        this.fullButton = (ImageView) findViewById(R.id.book_video_controler_full);
        this.seekBar = (SeekBar) findViewById(R.id.book_video_controler_seekbar);
        this.playButton = (ImageView) findViewById(R.id.book_video_controler_play);
        this.seekLayout = findViewById(R.id.book_video_seek_layout);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setPlayedTime(String playedTime) {
        this.playedText.setText(playedTime);
    }

    public void setDurationTime(String durationTime) {
        this.durationText.setText(durationTime);
    }

    /**
     * The value is read against the seek bar's own range, and SeekBar clamps values outside it.
     */
    public void setProgress(int progress) {
        this.seekBar.setProgress(progress);
    }

    /**
     * Full mode shows the seek layout and the minimise icon; otherwise the seek layout is GONE, so
     * it takes no space, and the maximise icon is shown.
     */
    public void setIsFull(boolean isFull) {

        this.full = isFull;
        if (full) {
            seekLayout.setVisibility(View.VISIBLE);
            this.fullButton.setImageResource(R.drawable.book_video_controler_min);

        } else {
            this.seekLayout.setVisibility(View.GONE);
            this.fullButton.setImageResource(R.drawable.book_video_controler_max);
        }
    }

    public boolean getIsFull() {
        return this.full;
    }
}
