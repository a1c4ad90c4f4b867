/*
 * Image view that dims a book cover while it is pressed. Touch down sets the pressed state and
 * touch up clears it, and setPressed applies or removes a color filter built once in the
 * constructor, so the dimming follows the pressed state however it is changed.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class BookCoverImageView extends AppCompatImageView {

    public ColorMatrixColorFilter colorFilter;

    public BookCoverImageView(Context context) {
        this(context, null);
    }

    public BookCoverImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookCoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColorFilter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;
            default:
                break;
        }
        // Returns the superclass result, so normal click handling still runs.
        return super.onTouchEvent(event);
    }

    public final void initColorFilter() {
        final float a = 0.8F;
        final float e = 0.7F;

        ColorMatrix cm = new ColorMatrix();
        // Multiplies red, green and blue by 0.8 and adds 0.7 to each, leaving alpha unchanged; for
        // example, a channel of 200 becomes 160.7 before clamping.
        cm.set(new float[]{
                //rr,rg,rb,ra,
                a, 0F, 0F, 0F, e,
                //gr,gg,gb,ga
                0F, a, 0F, 0F, e,
                //br,bg,bb,ba
                0F, 0F, a, 0F, e,
                //ar,ag,ab,aa
                0F, 0F, 0F, 1F, 0F,});
        colorFilter = new ColorMatrixColorFilter(cm);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setColorFilter(colorFilter);
        } else {
            clearColorFilter();
        }
    }
}
