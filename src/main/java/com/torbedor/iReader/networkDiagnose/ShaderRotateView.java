/*
 * Draws a background image with a sweep-gradient ring spinning around its centre while a diagnosis
 * runs, then fades in a success or error image. startRotation clears the finished state and starts
 * the inner, endlessly repeating RotateAnimation. That animation's applyTransformation stores a
 * 0–1 fraction in mRotation and requests a redraw, and onDraw turns the fraction into a rotation
 * of the shader's local matrix. hide and show, driven by the scroll container, set mHidden, which
 * stops redraw requests and holds the animation's elapsed time fixed. showResult stops the
 * animation and swaps the drawable, after which onDraw raises the alpha frame by frame until the
 * image is opaque.
 */
package com.torbedor.iReader.networkDiagnose;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.torbedor.read.R;

public class ShaderRotateView extends View {

    public Drawable mDrawable;
    public Paint mRingPaint;
    public Paint mCenterPaint;
    public float mCenterX, mCenterY;
    public int mWidth, mHeight;
    public Shader mSweepShader;
    public Matrix mMatrix;
    public float mRotation;
    public boolean mHidden;
    public RotateAnimation mAnimation;
    public boolean mFinished;
    public long mStartMillis = 0;// 停止时的时间
    /**
     * Alpha of the result image during its fade, raised by ALPHA_STEP each frame, so reaching 255
     * takes 255 / 5 = 51 frames.
     */
    public int mAlpha = 0;
    public static final int ALPHA_STEP = 5;

    public static final float CENTER_DOT_RADIUS = 3.0f;// 中心点圆点半径
    public static final int ROTATION_DURATION = 3000; // 旋转的周期
    public static final int FULL_CIRCLE = 360;
    public static final int MAX_ALPHA = 255;

    public ShaderRotateView(Context context) {
        this(context, null);
    }

    public ShaderRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShaderRotateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        mAnimation = new RotateAnimation();
        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mCenterPaint = new Paint();
        mCenterPaint.setColor(Color.WHITE);

        mMatrix = new Matrix();

        // The view's size is taken from this drawable's intrinsic size, and later result drawables
        // are drawn into the same bounds.
        mDrawable = getResources().getDrawable(R.drawable.diagnose_bg);
        mWidth = mDrawable.getIntrinsicWidth();
        mHeight = mDrawable.getIntrinsicHeight();
        mDrawable.setBounds(0, 0, mWidth, mHeight);

        // The division is done on ints before the float conversion, so an odd width such as 101
        // gives a centre of 50.0, not 50.5.
        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;

        // The colour runs from the resource colour to fully transparent around the centre, so the
        // ring fades along its circumference; null positions spread the two colours evenly.
        mSweepShader = new SweepGradient(mCenterX, mCenterY, new int[] {
                getResources().getColor(R.color.diagnose_text_8bb900), 0x00000000
        }, null);
        mRingPaint.setShader(mSweepShader);
    }

    public void startRotation() {
        mFinished = false;
        // Resetting alpha makes a later showResult fade in from transparent again.
        mAlpha = 0;
        if (mAnimation == null) {
            mAnimation = new RotateAnimation();
        }
        mAnimation.setDuration(ROTATION_DURATION);
        setAnimation(mAnimation);
        mAnimation.start();
        postInvalidate();
    }

    // Hide the animation
    public void hide() {
        // Clearing the stored elapsed time makes the next hidden frame capture a fresh value.
        mStartMillis = 0;
        mHidden = true;
    }

    public void show() {
        mHidden = false;
    }

    public void stopAnimation() {
        clearAnimation();
    }

    public void showResult(boolean isSuccessed) {
        mFinished = true;

        stopAnimation();

        if (isSuccessed) {
            mDrawable = getResources().getDrawable(R.drawable.diagnose_finish);
        } else {
            mDrawable = getResources().getDrawable(R.drawable.diagnose_error);
        }
        mDrawable.setBounds(0, 0, mWidth, mHeight);
        invalidate();
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        if (mFinished) {
            // Each fade frame adds 5 and invalidates again. Because 255 is a multiple of 5, alpha
            // lands exactly on 255, after which the image is drawn with no further invalidate.
            if (mAlpha <= MAX_ALPHA) {
                if (mAlpha < MAX_ALPHA) {
                    mAlpha += ALPHA_STEP;
                    mDrawable.setAlpha(mAlpha);
                    mDrawable.draw(canvas);
                    invalidate();
                } else {
                    mDrawable.draw(canvas);
                }
            }
        }
        if (!mFinished) {
            mDrawable.draw(canvas);
            // mRotation lies in 0–1, so multiplying by 360 gives degrees; for example, 0.25
            // becomes a 90 degree turn around the centre.
            mMatrix.setRotate(mRotation * FULL_CIRCLE, mCenterX, mCenterY);
            mSweepShader.setLocalMatrix(mMatrix);
            // The radius equals mCenterY, half the image height, so the ring spans the image
            // vertically.
            canvas.drawCircle(mCenterX, mCenterY, mCenterY, mRingPaint);
            canvas.drawCircle(mCenterX, mCenterY, CENTER_DOT_RADIUS, mCenterPaint);
        }
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize honours the parent's constraints and falls back to the drawable's intrinsic
        // size when unconstrained.
        setMeasuredDimension(resolveSize(mWidth, widthMeasureSpec),
                resolveSize(mHeight, heightMeasureSpec));
    }

    public class RotateAnimation extends Animation {
        public RotateAnimation() {
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            mRotation = interpolatedTime;

            // While hidden, the fraction still updates but no redraw is requested.
            if (!ShaderRotateView.this.mHidden) {
                postInvalidate();
            }
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation) {
            // On the first hidden frame, the time elapsed since the start is recorded. On every
            // hidden frame the start time is then moved so that currentTime minus start equals
            // that value, which freezes progress. After show, timing resumes from the frozen
            // point.
            if (mHidden && ShaderRotateView.this.mStartMillis == 0) {
                ShaderRotateView.this.mStartMillis = currentTime - getStartTime();
            }
            if (mHidden) {
                setStartTime(currentTime - ShaderRotateView.this.mStartMillis);
            }
            return super.getTransformation(currentTime, outTransformation);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            // Linear interpolation gives constant angular speed, and the infinite repeat count
            // restarts the 0–1 sweep every 3000 ms period.
            setInterpolator(new LinearInterpolator());
            setRepeatMode(-1);
            setRepeatCount(Animation.INFINITE);
            setFillAfter(true);
            super.initialize(width, height, parentWidth, parentHeight);
        }
    }
    
    public boolean isHidden() {
        return mHidden;
    }
}
