/*
 * A guide label that slides its text while a ripple of red circles pulses around a point near one
 * end. animate stores the side, resets the cycle state and starts ProgressAnimation. The
 * animation's applyTransformation writes the decelerated time into progress and invalidates, and
 * onDraw reads progress to shift the text and size the circles. The run plays once plus 8 restarts
 * and clears itself when it ends.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.tools.Util;

public class GuiTextView extends AppCompatTextView {
    public Context context;
    public ProgressAnimation animation;
    public float progress = 0;
    public Paint paint;
    public boolean leftToRight = true;//动画播放方向

    public boolean isLeft = false;
    public int frameCount = 0;

    public GuiTextView(Context context) {

        super(context);
        animation = new ProgressAnimation();
        init(context);
    }

    public GuiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animation = new ProgressAnimation();
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        /**
         * 区分引导方向（左右）
         * 动画转换下个阶段
         */
        if (progress == 1) {
            // Each draw with progress exactly 1 increments frameCount, and the slide stays on only
            // when the count is a multiple of 3. For example, counts 1 and 2 stop the slide and
            // count 3 turns it back on.
            ++frameCount;
            if (frameCount % 3 == 0) {
                leftToRight = true;
            } else {
                leftToRight = false;
            }
        }
        //跟随文字变换
        float x;
        // Sliding in from the right, the text is shifted by the unfinished share of the width. For
        // example, a 300 px view at progress 0.4 shifts 180 px, reaching 0 at progress 1.
        if (leftToRight)
            x = getWidth() - progress * getWidth();
        else
            x = 0;
        // The circle centre is half the height in from the left edge, or from the right edge when
        // isLeft. With isLeft the slide comes from the left instead, for example -180 px at the
        // same width and progress.
        int startX = getHeight() / 2;
        if (isLeft) {
            startX = getWidth() - getHeight() / 2;
            if (leftToRight)
                x = progress * getWidth() - getWidth();
        }
        // The translate is never undone in this method, so the circles drawn below move with the
        // text.
        canvas.translate(x, 0);
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // When the count is 2 mod 3, progress is forced to 1 so the full ripple is drawn.
        if (frameCount % 3 == 2) {
            progress = 1;
        }
        // Radius is progress as a percent. The three rings are drawn outer first, capped at 75, 50
        // and 25, each with a radius in dp of radius/5 + 12. At progress 0.8 the rings are 27, 22
        // and 17 dp around the solid 12 dp core, and the outer rings appear only past 0.5 and
        // 0.25.
        int radius = (int) (progress * 100);
        if (progress > 0.5f) {
            if (radius > 75) {
                radius = 75;
            }
            paint.setARGB(0x4c, 0xe8, 0x55, 0x4d);
            canvas.drawCircle(startX, getHeight() / 2, Util.dipToPixel(context, (radius / 5 + 12)), paint);
        }
        if (progress > 0.25f) {
            if (radius > 50) {
                radius = 50;
            }
            paint.setARGB(0x4c, 0xe8, 0x55, 0x4d);
            canvas.drawCircle(startX, getHeight() / 2, Util.dipToPixel(context, (radius / 5 + 12)), paint);
        }
        if (progress > 0) {
            if (radius > 25) {
                radius = 25;
            }
            paint.setARGB(0x7f, 0xe8, 0x55, 0x4d);
            canvas.drawCircle(startX, getHeight() / 2, Util.dipToPixel(context, (radius / 5 + 12)), paint);
        }
        paint.setARGB(0xff, 0xe8, 0x55, 0x4d);
        canvas.drawCircle(startX, getHeight() / 2, Util.dipToPixel(context, 12), paint);
        paint.setTextSize(Util.dipToPixel(context, 18));
    }

    public void animate(boolean isLeft) {
        this.isLeft = isLeft;
        frameCount = 0;
        leftToRight = true;
        animation.setDuration(1000);
        startAnimation(animation);
    }

    public class ProgressAnimation extends Animation {
        public ProgressAnimation() {
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            setProgress(GuiTextView.this, interpolatedTime);
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Set on each initialize: the result stays after the run, the run repeats 8 times from
            // the start, and each pass decelerates.
            setFillAfter(true);
            setRepeatMode(RESTART);
            setRepeatCount(8);
            setInterpolator(new DecelerateInterpolator());
            setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {


                }
            });
        }
    }

    /**
     * Writes progress only; applyTransformation invalidates right after the call.
     */
    public static void setProgress(GuiTextView textView, float progress) {
        textView.progress = progress;
    }

}
