/*
 * Shows and hides this frame with a 150 ms scale-and-fade: entry grows from 90% to full size while
 * fading in, exit does the reverse, both pivoting on the view's centre. The two animation sets are
 * built lazily on the UI thread from the first measure pass, because the pivot needs a measured
 * size. show() either starts the entry at once or, if the set is not built yet, leaves
 * pendingEnter set and forces a relayout so prepareAnimations starts it later. startExitAnimation
 * clears that flag, so an exit requested before the build cancels the delayed entry.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;

public class FeeShowAnimView extends FrameLayout {

    public AnimationSet enterAnimation;

    public AnimationSet exitAnimation;

    // show() was called before the enter animation was ready
    public boolean pendingEnter;

    public FeeShowAnimView(Context context) {
        super(context);
    }

    public FeeShowAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeeShowAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each set is built only once, so its pivot stays at the centre measured on the first call and
     * a later size change does not move it. The work is handed to APP.runOnUiThread because it
     * touches visibility and starts animations.
     */
    public final void prepareAnimations() {
        APP.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enterAnimation == null) {
                    enterAnimation = new AnimationSet(true);
                    enterAnimation.setDuration(150);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, FeeShowAnimView.this.getWidth()/2, FeeShowAnimView.this.getHeight()/2);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.f, 1.0f);
                    enterAnimation.addAnimation(scaleAnimation);
                    enterAnimation.addAnimation(alphaAnimation);
                    // Starts the entry here only when show() ran before the set existed.
                    if (pendingEnter) {
                        pendingEnter = false;
                        setVisibility(VISIBLE);
                        startAnimation(enterAnimation);
                    }
                }

                if (exitAnimation == null) {
                    exitAnimation = new AnimationSet(true);
                    exitAnimation.setDuration(150);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, FeeShowAnimView.this.getWidth()/2, FeeShowAnimView.this.getHeight()/2);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.f);
                    exitAnimation.addAnimation(scaleAnimation);
                    exitAnimation.addAnimation(alphaAnimation);
                }
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        prepareAnimations();
    }

    public void startExitAnimation(final Animation.AnimationListener animationListener) {
        APP.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pendingEnter = false;
                // With no exit set built yet, the listener is told at once that the animation
                // ended, with a null Animation, so callers still get their completion callback;
                // the listener must not be null.
                if (exitAnimation == null) {
                    animationListener.onAnimationEnd(null);
                } else {
                    exitAnimation.setAnimationListener(animationListener);
                    startAnimation(exitAnimation);
                }
            }
        });
    }

    public void show() {
        pendingEnter = true;
        // Hidden first so the content never shows at full size and opacity before the entry runs.
        setVisibility(INVISIBLE);
        if (enterAnimation != null) {
            setVisibility(VISIBLE);
            startAnimation(enterAnimation);
        } else {
            // Marks the view for relayout; the next measure calls prepareAnimations, which sees
            // pendingEnter and starts the entry.
            forceLayout();
        }
    }

}
