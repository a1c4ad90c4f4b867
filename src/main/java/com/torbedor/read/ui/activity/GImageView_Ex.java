/*
 * Image view that plays a short show or hide animation on request and sets its visibility once the
 * animation ends. animate stores the requested state in animationState and builds an AnimationSet
 * for state 1 or 2. The shared listener reads that same field at the end to choose VISIBLE or
 * INVISIBLE. Any background AnimationDrawable is started on show and stopped on hide.
 */
package com.torbedor.read.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.read.R;

public class GImageView_Ex extends AppCompatImageView {

    public GImageView_Ex(Context context) {
        super(context);
    }

    public GImageView_Ex(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GImageView_Ex(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only 1 and 2 start an animation. Any other value is stored but starts nothing.
     * animationListener reads this field again when an animation ends, so a later animate call
     * changes what the earlier animation's end does.
     */
    public int animationState;

    @Override
    public void draw(Canvas canvas) {
        // Fills the whole canvas with opaque light grey before the normal drawing, so transparent
        // parts of the image and background show that colour.
        canvas.drawColor(0xfff7f7f7);
        super.draw(canvas);
    }

    public void animate(int updateState) {
        animationState = updateState;
        AnimationSet animSet = null;
        Drawable drawable = getBackground();
        switch (animationState) {
            case 1:
                // true makes every child animation share the interpolator set below.
                AnimationSet animationSetIn = new AnimationSet(true);
                // Grows from half size to full on both axes, pivoting at the horizontal centre of
                // the top edge, while the alpha animation fades from transparent to opaque.
                ScaleAnimation scaleAnim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
                animationSetIn.addAnimation(alphaAnim);
                animationSetIn.addAnimation(scaleAnim);
                animSet = animationSetIn;
                break;
            case 2:
                AnimationSet animationSetOut = new AnimationSet(true);
                // Fades only to half opacity; the end listener then hides the view fully.
                AlphaAnimation alphaAnimOut = new AlphaAnimation(1.0f, 0.5f);
                // An animated background is stopped and the view only fades; any other view also
                // shrinks to 10% width and zero height toward the top centre.
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                } else {
                    ScaleAnimation scaleAnimOut = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                    animationSetOut.addAnimation(scaleAnimOut);
                }
                animationSetOut.addAnimation(alphaAnimOut);
                animSet = animationSetOut;
                break;
        }
        // animSet stays null for states other than 1 and 2, so nothing plays and visibility is
        // left as it was.
        if (animSet != null) {
            // Each run lasts 500 ms, the same step GLinearLayout_Ex uses between children.
            animSet.setDuration(500);
            animSet.setInterpolator(getContext(), R.anim.interpolator_decelerate);
            animSet.setAnimationListener(animationListener);
            startAnimation(animSet);
        }
    }

    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // fillAfter is not set, so the transformation is dropped at the end; the visibility
            // set here is what stays on screen.
            switch (animationState) {
                case 1:
                    setVisibility(VISIBLE);
                    break;
                case 2:
                    setVisibility(INVISIBLE);
                    break;
            }
        }
    };

}
