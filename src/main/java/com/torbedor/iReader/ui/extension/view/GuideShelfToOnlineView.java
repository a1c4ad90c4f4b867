/*
 * Draws an animated guide: a banner bitmap across the top and a hand bitmap that slides sideways
 * as progress runs from 0 to 1. ProgressAnimation writes progress and invalidates the view on each
 * frame, and onDraw turns that value into the hand's left edge. scrollToLeft, set through setFlag,
 * chooses which end the hand starts from, and a false flag also swaps the banner image.
 * startProgressAnimation has to be called for the hand to move; until then it is drawn at progress
 * 0.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class GuideShelfToOnlineView extends View {

    /**
     * These sizes are converted from dip once, when the class loads, using the application
     * context.
     */
    public static int topOffset = Util.dipToPixel2(APP.getAppContext(), 3);
    public static int bannerHeight = Util.dipToPixel2(APP.getAppContext(), 23);
    public static int arrowWidth = Util.dipToPixel2(APP.getAppContext(), 53);
    public static int startMargin = Util.dipToPixel2(APP.getAppContext(), 10);
    public static int trackWidth = Util.dipToPixel2(APP.getAppContext(), 55);

    /**
     * Written by ProgressAnimation on each frame and read by onDraw.
     */
    public float progress = 0;
    public Bitmap handBitmap;
    public Bitmap bannerBitmap;
    public ProgressAnimation animation = new ProgressAnimation();
    public boolean scrollToLeft;

    public GuideShelfToOnlineView(Context context) {
        super(context);
        loadBitmaps(context);
    }

    public GuideShelfToOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps(context);
    }

    public GuideShelfToOnlineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadBitmaps(context);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The banner is stretched to the full width, from topOffset down bannerHeight pixels.
        canvas.drawBitmap(bannerBitmap, null, new Rect(0, topOffset, getWidth(), bannerHeight + topOffset), null);
        int leftMargin = 0;
        // Example with width 300, trackWidth 60, startMargin 10 and progress 0.5: a set flag gives
        // (300-60-10)*0.5 = 115, and an unset flag gives 10 + 230*0.5 = 125. With the flag set,
        // the hand moves from 0 to 230; without it, the hand moves from 240 down to 10.
        if (scrollToLeft) {
            leftMargin = (int) ((getWidth() - trackWidth - startMargin) * progress);
        } else {
            leftMargin = (int) (startMargin + (getWidth() - trackWidth - startMargin) * (1 - progress));
        }
        // The hand is stretched to arrowWidth and to the full view height.
        canvas.drawBitmap(handBitmap, null, new Rect(leftMargin, 0, leftMargin + arrowWidth, getHeight()), null);
    }

    public void startProgressAnimation() {
        // Each run lasts 2000 ms; with the repeat count of 2 set in initialize, the animation
        // plays three times.
        animation.setDuration(2000);
        startAnimation(animation);
    }

    public final void loadBitmaps(Context context) {
        handBitmap = VolleyLoader.getInstance().get(context, R.drawable.guide_bookshelf_to_online_shou);
        bannerBitmap = VolleyLoader.getInstance().get(context, R.drawable.guide_bookshelf_to_online_jt);
    }

    public class ProgressAnimation extends Animation {

        public ProgressAnimation() {
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            progress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // RESTART makes each repeat begin again at progress 0 instead of running backwards.
            setRepeatMode(Animation.RESTART);
            setRepeatCount(2);
        }

    }

    /**
     * Only a false flag swaps in a different banner; a true flag keeps the banner loaded at
     * construction.
     */
    public void setFlag(boolean scrollToLeft) {
        this.scrollToLeft = scrollToLeft;
        if (!scrollToLeft) {
            bannerBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.guide_slide_to_bookshelf);
        }
    }

}
