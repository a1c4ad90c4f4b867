/*
 * Image view that fades in its drawable the first time it draws one. The first draw with a
 * drawable starts the shared animation. Each draw advances it through onCallDraw and sets the
 * drawable's alpha from fAnim, which applyTransformation stores.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.ui.animation.IreaderAnimation;

public class AnimateImageView extends AppCompatImageView {

    public static final int DURATION = 400;

    public IreaderAnimation animation = new IreaderAnimation() {
        @Override
        public void applyTransformation(float time) {
            fAnim = time;
        }

        @Override
        public void initialize() {
            super.initialize();
        }

        @Override
        public void cancel() {
            super.cancel();
            // Cancelling returns the fade to fully transparent.
            fAnim = 0.0F;
        }
    };
    public float fAnim;
    public boolean mAnimate = false;

    public AnimateImageView(Context context) {
        super(context);
        init();
    }

    public AnimateImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimateImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() != null) {
            // mAnimate stops the fade from restarting on later draws; nothing shown here clears
            // it, so a view fades only once.
            if (!mAnimate) {
                animation.start();
                mAnimate = true;
            }
            animation.onCallDraw(this);
            // fAnim scales to alpha 0–255 with truncation, so a value of 0.5 gives (int) 127.5 =
            // 127.
            getDrawable().setAlpha((int) (fAnim * 255));
        }
        super.onDraw(canvas);
    }

    public final void init() {
        animation.setDuration(DURATION);
        // Starting with fAnim at 0 keeps the image invisible until the first draw starts the fade.
        animation.reset();
        fAnim = 0.0F;
    }
}
