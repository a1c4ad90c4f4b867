package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.read.R;

/**
 * 音频播放的控制组件: a play/pause button and a close button.
 */
public class AuidoView extends LinearLayout {

    public View playButton = null;
    public View closeButton = null;

    public AuidoView(Context context) {
        super(context);
        this.init(context);
    }

    public AuidoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.book_view_audio_layout, this);
        this.playButton = findViewById(R.id.book_view_audio_play);
        this.closeButton = findViewById(R.id.book_view_audio_stop);
    }
}
