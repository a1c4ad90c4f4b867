package com.torbedor.iReader.ui.animation;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * An animation driven by a view's drawing: the view calls onCallDraw from its draw method, which
 * hands applyTransformation the interpolated time (0 to 1) and asks for the next frame until the
 * duration has passed.
 */
public abstract class IreaderAnimation {

    public interface IreaderAnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    private long duration;

    private long startOffset;

    private long startTime = -1;

    private boolean started;

    private boolean initialized;

    private boolean ended;

    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private IreaderAnimationListener listener;

    /** Applies the state at interpolatedTime, from 0 (start) to 1 (end). */
    public abstract void applyTransformation(float interpolatedTime);

    /** Called on the first frame, before the first applyTransformation. */
    public void initialize() {
        initialized = true;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(IreaderAnimationListener listener) {
        this.listener = listener;
    }

    /** Starts on the next frame drawn, after the start offset. */
    public void start() {
        startTime = SystemClock.uptimeMillis() + startOffset;
        started = true;
        ended = false;
        initialized = false;
    }

    public void reset() {
        startTime = -1;
        started = false;
        ended = false;
        initialized = false;
    }

    /** Stops where it is; it counts as ended. */
    public void cancel() {
        if (started && !ended && listener != null) {
            listener.onAnimationEnd();
        }
        started = false;
        ended = true;
    }

    public boolean hasStarted() {
        return started;
    }

    public boolean hasEnded() {
        return ended;
    }

    /** Advances the animation for a frame of view and asks for the next frame while it runs. */
    public void onCallDraw(View view) {
        if (!started || ended) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (now < startTime) {
            view.postInvalidateOnAnimation();
            return;
        }
        if (!initialized) {
            initialize();
            if (listener != null) {
                listener.onAnimationStart();
            }
        }
        float time = duration <= 0 ? 1f : Math.min(1f, (float) (now - startTime) / duration);
        applyTransformation(interpolator == null ? time : interpolator.getInterpolation(time));
        if (time >= 1f) {
            ended = true;
            started = false;
            if (listener != null) {
                listener.onAnimationEnd();
            }
        } else {
            view.postInvalidateOnAnimation();
        }
    }
}
