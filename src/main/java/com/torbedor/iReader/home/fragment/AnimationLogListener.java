/*
 * Logs each Animator lifecycle callback through LOG.E under HomeUserCenterFragment.TAG and has no
 * other effect, so it can be attached to any Animator to trace when that animation starts, ends,
 * is cancelled or repeats.
 */
package com.torbedor.iReader.home.fragment;

import android.animation.Animator;

import com.torbedor.iReader.tools.LOG;

/**
 * Each callback writes a fixed message and ignores the Animator it receives.
 */
public class AnimationLogListener implements Animator.AnimatorListener {
    public final HomeUserCenterFragment fragment;

    @Override
    public void onAnimationStart(final Animator animation) {
        LOG.E(HomeUserCenterFragment.TAG, " onAnimationStart");
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        LOG.E(HomeUserCenterFragment.TAG, " onAnimationEnd");
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        LOG.E(HomeUserCenterFragment.TAG, "onAnimationRepeat");
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
        LOG.E(HomeUserCenterFragment.TAG, "onAnimationRepeat");
    }

    public AnimationLogListener(final HomeUserCenterFragment fragment) {
        this.fragment = fragment;
    }
}
