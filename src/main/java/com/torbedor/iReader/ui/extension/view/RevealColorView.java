/*
 * Fills its area with a colour by growing or shrinking one oval child view centred on a given
 * point. onMeasure sizes that circle to a quarter of the view's diagonal, and each animation
 * scales it around the point by SCALE_FACTOR times radiusRatio, which is enough to cover the
 * farthest corner. animateColor grows a circle in the new colour and then makes that colour the
 * background. animateReveal sets the new background at once and shrinks a covering circle away.
 * Both methods share the single animator and currentColor, cancel any running animation before
 * starting, and forward every callback to the caller's listener.
 */
package com.torbedor.iReader.ui.extension.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import em.ThemeColors;
import util.Interpolators;

public class RevealColorView extends ViewGroup {

    /**
     * The circle is measured this many times smaller than the largest size it reaches, and the
     * animations scale it back up by this factor.
     */
    public static final float SCALE_FACTOR = 8f;
    public static final int LAYER_TYPE = View.LAYER_TYPE_HARDWARE;
    public static final int DEFAULT_START_RADIUS = 0;

    public View circleView;
    public ShapeDrawable circleDrawable;
    public ViewPropertyAnimator animator;
    /**
     * Holds the last colour animateColor grew. A repeat request for that colour is ignored, and
     * animateReveal resets the value to 0.
     */
    public int currentColor;

    public RevealColorView(Context context) {
        this(context, null);
    }

    public RevealColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealColorView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor no circle is created, so onMeasure and onLayout skip it.
        if (isInEditMode()) {
            return;
        }

        circleView = new View(context);
        addView(circleView);
        circleDrawable = new ShapeDrawable(new OvalShape());
        ThemeColors.setBackground(circleView, circleDrawable);
        circleView.setVisibility(View.INVISIBLE);
    }

    public void reveal(int x, int y, int startColor, Animator.AnimatorListener animatorListener) {
        // The colour passed here becomes the background at once, while the circle shrinks to
        // nothing over 300 ms.
        animateReveal(x, y, startColor, DEFAULT_START_RADIUS, 300, animatorListener);
    }

    public void revealWithColor(int x, int y, int endColor, Animator.AnimatorListener animatorListener) {
        // Grows a circle of endColor from zero over 300 ms and leaves endColor as the background.
        animateColor(x, y, endColor, DEFAULT_START_RADIUS, 300, animatorListener);
    }

    public final void placeCircle(View circleView, int x, int y, float scale) {
        // With a 250px circle and the point (300, 400), the translation is (175, 275), which puts
        // the circle's centre on the point. The centre pivot makes scaling grow and shrink around
        // that point.
        int offsetX = circleView.getWidth() / 2;
        int offsetY = circleView.getHeight() / 2;
        circleView.setTranslationX(x - offsetX);
        circleView.setTranslationY(y - offsetY);
        circleView.setPivotX(offsetX);
        circleView.setPivotY(offsetY);
        circleView.setScaleX(scale);
        circleView.setScaleY(scale);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (circleView == null) {
            return;
        }
        // The circle stays at the origin because placeCircle moves it by translation, so layout
        // never changes its position.
        circleView.layout(0, 0,
                circleView.getMeasuredWidth(),
                circleView.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredW = MeasureSpec.getSize(widthMeasureSpec);
        int measuredH = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredW, measuredH);
        if (circleView == null) {
            return;
        }

        // For a 600x800 view the diagonal is 1000, so the circle becomes a 250px square. Scaled by
        // 8 it reaches 2000px across, the largest size radiusRatio can ask for inside the view.
        int maxRadius = (int) ((float) Math.sqrt(measuredW * measuredW + measuredH * measuredH) * 2 / SCALE_FACTOR);
        int circleMeasureSpec = MeasureSpec.makeMeasureSpec(maxRadius, MeasureSpec.EXACTLY);
        circleView.measure(circleMeasureSpec, circleMeasureSpec);
    }

    public void animateColor(final int x, final int y, final int color,
                                final int startRadius, long duration, final Animator.AnimatorListener animatorListener) {
        // currentColor starts at 0, so a request for colour 0 before any other colour does
        // nothing.
        if (color == currentColor) {
            return;
        }
        currentColor = color;
        // The circle has a single animator, so a running reveal or colour change is cancelled
        // before its paint, scale and listener are reused.
        if (animator != null) {
            animator.cancel();
        }

        circleDrawable.getPaint().setColor(color);
        circleView.setVisibility(View.VISIBLE);

        // With the default start radius of 0, the circle starts at scale 0, an invisible point.
        float startRadiusScale = (startRadius * 2f) / circleView.getHeight();
        float targetScale = radiusRatio(x, y) * SCALE_FACTOR;

        placeCircle(circleView, x, y, startRadiusScale);
        animator = circleView.animate().scaleX(targetScale).scaleY(targetScale)
                .setDuration(duration).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (animatorListener != null) {
                            animatorListener.onAnimationCancel(animator);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Setting the colour as the background before hiding the circle keeps it
                        // on screen. The circle's paint also keeps this colour for a later
                        // animateReveal.
                        setBackgroundColor(color);
                        circleView.setVisibility(View.INVISIBLE);

                        if (animatorListener != null) {
                            animatorListener.onAnimationEnd(animator);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        if (animatorListener != null) {
                            animatorListener.onAnimationRepeat(animator);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (animatorListener != null) {
                            animatorListener.onAnimationStart(animator);
                        }
                    }
                });

        // Runs without a hardware layer, unlike animateReveal.
        applyAnimation(animator, View.LAYER_TYPE_NONE).start();
    }

    public void animateReveal(final int x, final int y, final int color,
                                 final int endRadius, final long duration, final Animator.AnimatorListener animatorListener) {
        // Clearing currentColor lets the next animateColor run even for the colour shown before.
        currentColor = 0;
        if (animator != null) {
            animator.cancel();
        }

        // The circle shows its last paint colour over the new background, so shrinking it uncovers
        // the new colour.
        circleView.setVisibility(View.VISIBLE);
        setBackgroundColor(color);

        // The circle starts at the scale that covers the farthest corner and shrinks toward the
        // end radius; the default of 0 gives a target scale of 0.
        float startRadiusScale = radiusRatio(x, y) * SCALE_FACTOR;
        float targetScale = (endRadius * SCALE_FACTOR) / circleView.getWidth();

        placeCircle(circleView, x, y, startRadiusScale);
        animator = circleView.animate().scaleX(targetScale).scaleY(targetScale)
                .setDuration(duration).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (animatorListener != null) {
                            animatorListener.onAnimationCancel(animator);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        circleView.setVisibility(View.INVISIBLE);

                        if (animatorListener != null) {
                            animatorListener.onAnimationEnd(animator);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        if (animatorListener != null) {
                            animatorListener.onAnimationRepeat(animator);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (animatorListener != null) {
                            animatorListener.onAnimationStart(animator);
                        }
                    }
                });

        applyAnimation(animator, LAYER_TYPE).start();
    }

    /**
     * Returns 0.5 at the centre and 1 at a corner, rising with distance from the centre.
     * Multiplied by SCALE_FACTOR on the quarter-diagonal circle, it gives a radius of half the
     * diagonal plus that distance. In a 600x800 view, a point at the centre gives a radius of 500,
     * just reaching every corner, and a point at a corner gives 1000, reaching the opposite
     * corner.
     */
    public final float radiusRatio(int x, int y) {
        float viewCenterX = getWidth() / 2f;
        float viewCenterY = getHeight() / 2f;
        float maxDistance = (float) Math.sqrt((viewCenterX * viewCenterX) + (viewCenterY * viewCenterY));
        float offsetX = viewCenterX - x;
        float offsetY = viewCenterY - y;

        float offsetHyp = (float) Math.sqrt((offsetX * offsetX) + (offsetY * offsetY));
        return 0.5f + ((offsetHyp / maxDistance) * 0.5f);
    }

    /**
     * Sets the shared interpolator and returns the same animator so the caller can start it.
     */
    public ViewPropertyAnimator applyAnimation(ViewPropertyAnimator animation, int layerType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && layerType == View.LAYER_TYPE_HARDWARE) {
            // On API 16 and above the circle animates on a hardware layer when one is requested.
            animation.withLayer();
        }
        animation.setInterpolator(Interpolators.defaultInterpolator());
        return animation;
    }
}
