/*
 * Paints a progress bar as a filled rectangle from the left edge, in md_text_color, whose width is
 * progress times the view width. setProgress stores the value and redraws. Progress is a fraction,
 * so 0.25 on a 400-pixel-wide view fills 100 pixels.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.read.R;

public class DownloadProgressView extends View {
    public Paint progressPaint;
    public double progress;

    public DownloadProgressView(Context context) {
        super(context);
        initPaint();
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    public final void initPaint(){
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(R.color.md_text_color));
    }



    @Override
    public void onDraw(Canvas canvas) {
        // At 1 or above nothing is drawn, so a finished download leaves the view empty.
        if (progress < 1){
            canvas.drawRect(0,0, (float) (progress * getWidth()),getHeight(),progressPaint);
        }
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }
}
