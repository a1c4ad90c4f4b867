/*
 * Counts completed cycles of a GiftAnimation by bumping its frame on each repeat, so the sprite
 * time it computes keeps rising instead of restarting at zero.
 */
package com.torbedor.iReader.catchGift;

import android.view.animation.Animation;

public class RepeatListener implements Animation.AnimationListener {

    public final GiftAnimation animation;

    public RepeatListener(GiftAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        GiftAnimation.nextFrame(this.animation);
    }
}
