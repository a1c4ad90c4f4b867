/*
 * Drawable that cross-fades from a start child i to an end child j. reading starts a 250 ms fade,
 * and each draw works out the end layer's alpha from elapsed uptime, paints both layers with
 * complementary alphas, and invalidates itself until the fade completes. Both children use this
 * object as their callback, so their requests are forwarded as if they came from this drawable.
 * Configuration flags are collected in the CrossfadeState h.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import basesupport.CrossfadeState;
import basesupport.EmptyDrawableProvider;

public final class zai
        extends Drawable
        implements Drawable.Callback {

    /**
     * Fade state: 0 idle, 1 start pending, 2 running.
     */
    public int                   book;
    /**
     * Overall alpha from 0 to 255. During a fade the start layer gets c minus e.
     */
    public int                   c;
    public int                   e;
    /**
     * When false, the start layer keeps its alpha and stays drawn under the end layer.
     */
    public boolean               f;
    public int                   d;
    public CrossfadeState        h;
    public Drawable              j;
    public Drawable              i;
    /**
     * Uptime in milliseconds when the running fade began. d is its duration, and b is the alpha
     * that e reaches at the end.
     */
    public long                  path;
    public int                   b;
    /**
     * l caches whether both children have a constant state, and k marks that it has been computed.
     */
    public boolean               l;
    public boolean               k;

    public boolean               g;
    public int                   n;
    public boolean               m;

    public zai(@Nullable Drawable start, @Nullable Drawable end) {
        // this(null) sets up a new state with alpha 255, cross-fade on and the fade idle before
        // the children are attached.
        this(null);
        // A null child is replaced with an empty drawable, so draw and the size methods can call
        // both children directly.
        if (start == null) start = EmptyDrawableProvider.emptyDrawable();

        this.i = start;
        this.i.setCallback(this);
        CrossfadeState dstState = this.h;
        dstState.changingConfigurations = dstState.changingConfigurations
                                            | start.getChangingConfigurations();

        if (end == null) end = EmptyDrawableProvider.emptyDrawable();

        this.j = end;
        this.j.setCallback(this);
        CrossfadeState endState = this.h;
        endState.changingConfigurations = endState.changingConfigurations
                                            | end.getChangingConfigurations();
    }

    public zai(@Nullable CrossfadeState state) {
        this.book = 0;
        this.c = 255;
        this.e = 0;
        this.f = true;
        this.h = new CrossfadeState(state);
    }

    public final void draw(Canvas canvas) {
        int finished;
        // First frame after reading: record the start time. Since e is still 0, only the start
        // layer is drawn, at full alpha c.
        if (this.book == 1) {
            this.path = SystemClock.uptimeMillis();
            this.book = 2;
            finished = 0;
        } else if ((this.book == 2) && (this.path >= 0L)) {
            // Example: with d 250 and b 255, 125 ms elapsed gives progress 0.5 and e = 127.
            float progress = (float) (SystemClock.uptimeMillis() - this.path) / this.d;
            boolean reachedEnd = progress >= 1.0F;
            boolean done = reachedEnd;
            // Back to idle once complete, so later frames take the finished branch with e left at
            // b.
            if (reachedEnd) {
                this.book = 0;
            }
            progress = Math.min(progress, 1.0F);
            this.e = ((int) (0.0F + this.b * progress));
            finished = done ? 1 : 0;
        } else {
            finished = 1;
        }

        int fadeAlpha = this.e;
        boolean crossFadeEnabled = this.f;
        Drawable startDrawable = this.i;
        Drawable endDrawable = this.j;
        // When finished and b equals c, only the end layer shows. The start layer is drawn only if
        // cross-fade is off or nothing has faded in.
        if (finished != 0) {
            if ((!crossFadeEnabled) || (fadeAlpha == 0))
                startDrawable.draw(canvas);
            if (fadeAlpha == this.c) {
                endDrawable.setAlpha(this.c);
                endDrawable.draw(canvas);
            }
            return;
        }
        if (crossFadeEnabled)
            startDrawable.setAlpha(this.c - fadeAlpha);
        startDrawable.draw(canvas);
        if (crossFadeEnabled)
            startDrawable.setAlpha(this.c);
        if (fadeAlpha > 0) {
            endDrawable.setAlpha(fadeAlpha);
            endDrawable.draw(canvas);
            endDrawable.setAlpha(this.c);
        }
        // Asks for the next frame so the fade keeps advancing. Finished frames return early
        // instead, which ends the loop.
        invalidateSelf();
    }

    public final Drawable IReader() {
        return this.j;
    }

    public final int getChangingConfigurations() {
       return super.getChangingConfigurations() | this.h.cachedChangingConfigurations
                | this.h.changingConfigurations;
    }

    public final ConstantState getConstantState() {
        // A constant state is shared only when both children have one, and the current config
        // flags are stored in it first.
        if (read()) {
            this.h.cachedChangingConfigurations = getChangingConfigurations();
            return this.h;
        }
        return null;
    }

    public final int getIntrinsicHeight() {
        return Math.max(this.i.getIntrinsicHeight(), this.j.getIntrinsicHeight());
    }

    public final int getIntrinsicWidth() {
        return Math.max(this.i.getIntrinsicWidth(), this.j.getIntrinsicWidth());
    }

    public final int getOpacity() {
        if (!this.m) {
            this.n = Drawable.resolveOpacity(this.i.getOpacity(),this.j.getOpacity());
            this.m = true;
        }
        return this.n;
    }

    /**
     * Forwards each child request with this drawable as the source, and drops it when no callback
     * is set.
     */
    public final void invalidateDrawable(Drawable drawable) {
        Callback callback = getCallback();
        if (callback != null)
            callback.invalidateDrawable(this);
    }

    public final Drawable mutate() {
        // Runs at most once, and throws if read finds a child without a constant state.
        if (!this.g && (super.mutate() == this)) {
            if (!read())
                throw new IllegalStateException("One or more children of this LayerDrawable does not have constant state; this drawable cannot be mutated.");

            this.i.mutate();
            this.j.mutate();
            this.g = true;
        }
        return this;
    }

	public final void onBoundsChange(Rect bounds) {
		this.i.setBounds(bounds);
		this.j.setBounds(bounds);
	}

    public final boolean read() {
        if (!this.k) {
            boolean hasState = this.i.getConstantState() != null;
            boolean bothHaveState = false;
            if (hasState) {
                hasState = this.j.getConstantState() != null;
                bothHaveState = false;
                if (hasState)
                    bothHaveState = true;
            }
            this.l = bothHaveState;
            this.k = true;
        }
        return this.l;
    }

    public final void scheduleDrawable(Drawable drawable, Runnable runnable,
                                       long when) {
        Callback callback = getCallback();
        if (callback != null)
            callback.scheduleDrawable(this, runnable, when);
    }

	public final void setAlpha(int alpha) {
		// If the end layer is fully shown, e follows the new alpha so draw still finds e equal to
		// c. For example, c and e at 255 followed by setAlpha(128) leaves both at 128.
		if (this.e == this.c)
			this.e = alpha;

        this.c = alpha;
		invalidateSelf();
	}

	public final void setColorFilter(@Nullable ColorFilter colorFilter) {
		this.i.setColorFilter(colorFilter);
		this.j.setColorFilter(colorFilter);
	}

    /**
     * Starts a 250 ms fade that raises the end layer's alpha from 0 to the current c.
     */
    public final void reading(int value) {
        this.b = this.c;
        this.e = 0;
        this.d = 250;
        this.book = 1;
        invalidateSelf();
    }

    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        Callback callback = getCallback();
        if (callback != null)
            callback.unscheduleDrawable(this, runnable);
    }
}
