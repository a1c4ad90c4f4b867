/*
 * Drives the sprites of one CatchGiftView. On each animation frame it adds the progress within the
 * current cycle to the count of finished cycles, turns that into an elapsed time in ms, updates
 * every sprite with it and requests the view's next redraw.
 */
package com.torbedor.iReader.catchGift;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.core.view.ViewCompat;

import rb.CatchItem;

public class GiftAnimation extends Animation {

    public final CatchGiftView view;
    public long frame = 0;

    public GiftAnimation(CatchGiftView view) {
        this.view = view;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        setInterpolator(new LinearInterpolator());
        setDuration(CatchGiftView.ANIMATION_DURATION_MS);
        setRepeatMode(Animation.RESTART);
        setRepeatCount(Integer.MAX_VALUE);
        setAnimationListener(new RepeatListener(this));
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Time keeps growing across repeats; for example, frame 2 at interpolatedTime 0.25 gives
        // 2.25 * 100000 = 225000 ms.
        long time = (long) ((frame + interpolatedTime) * CatchGiftView.ANIMATION_DURATION_MS);
        for (CatchItem sprite : CatchGiftView.getSprites(view)) {
            sprite.update(time);
        }
        ViewCompat.postInvalidateOnAnimation(view);
    }

    public static long nextFrame(GiftAnimation animation) {
        return animation.frame++;
    }
}
