/*
 * Draws a fixed-size reward card that flips around its vertical axis to reveal a value and a
 * voucher caption. startAnimation runs the inner FlipAnimation, whose applyTransformation stores
 * the interpolated time in progress through setProgress. Each onDraw first hands the view to the
 * animation, then turns progress into a Camera rotation and depth shift. setState and setValue
 * should be called before the flip, since they pick the revealed face's paint colours and its
 * text. The text layouts are built lazily on draw, and setValue drops the value layout so it is
 * rebuilt.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.IreaderAnimation;
import com.torbedor.read.R;

@SuppressLint("UseCompatLoadingForDrawables")
public class SignCardView extends View {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LUCKY = 1;
    public static final int STATE_FADED = 2;
    public static int ANIMATION_DURATION = 1000;

    public FlipAnimation animation;
    public StaticLayout voucherLayout;
    public StaticLayout valueLayout;
    public TextPaint voucherPaint;
    public TextPaint valuePaint;
    public Camera camera;
    public int cardState;
    public Matrix matrix;
    public IreaderAnimation.IreaderAnimationListener animationListener;
    public BitmapDrawable background;
    public boolean showBack;
    /**
     * Fraction of the flip, from 0 to 1; written by FlipAnimation and reset to 0 when it is
     * cancelled.
     */
    public float progress = 0f;
    public int value;

    @Override
    public void onDraw(Canvas canvas) {
        animation.onCallDraw(this);

        // Built here rather than in initView so the layouts wrap at the view's laid-out width.
        if (voucherLayout == null) {
            voucherLayout = new StaticLayout(getResources().getString(R.string.voucher), voucherPaint,
                    getWidth(), Layout.Alignment.ALIGN_CENTER, 1, 1, true);
        }
        if (valueLayout == null) {
            valueLayout = new StaticLayout(String.valueOf(value), valuePaint,
                    getWidth(), Layout.Alignment.ALIGN_CENTER, 1, 1, true);
        }

        // A normal card is drawn flat with no camera transform, whatever the progress.
        if (cardState == STATE_NORMAL) {
            drawBackground(canvas);
            return;
        }

        // Example with card width W: at progress 0.25 the angle is 45° and the depth is W/8. At
        // 0.75 the angle is 135° + 180° = 315° and the depth is W/2 − 3W/8 = W/8. Depth peaks at
        // W/4 halfway and returns to 0, so the card appears to lift and settle.
        float degree = 180 * progress;
        float translate = 0;
        if (degree <= 90) {
            showBack = false;
            translate = background.getBounds().width() / 2f * progress;
        } else {
            // Second half of the flip: turn the card around and swap in the revealed face
            showBack = true;
            translate = background.getBounds().width() / 2f -
                    background.getBounds().width() / 2f * progress;
            // The extra half-turn makes the revealed face read forward instead of mirrored.
            degree += 180;

            if (cardState == STATE_LUCKY) {
                // mutate gives this view its own drawable state, so setAlpha does not change other
                // users of the same resource; faded cards reuse the lucky bitmap at half alpha.
                background = (BitmapDrawable) getResources().getDrawable(R.drawable.sign_card_lucky).mutate();
                background.setAlpha(255);
            } else if (cardState == STATE_FADED) {
                background = (BitmapDrawable) getResources().getDrawable(R.drawable.sign_card_lucky).mutate();
                background.setAlpha(128);
            }
        }

        camera.save();
        matrix.reset();
        camera.translate(0, 0, translate);
        camera.rotateY(degree);
        camera.getMatrix(matrix);
        camera.restore();
        // Camera rotates about the origin, so the matrix is shifted to pivot on the view's centre.
        int w = getWidth() / 2, h = getHeight() / 2;
        matrix.preTranslate(-w, -h);
        matrix.postTranslate(w, h);
        canvas.concat(matrix);
        if (showBack) {
            drawFront(canvas);
        } else {
            drawBackground(canvas);
        }
    }

    /**
     * Static so the inner animation can write the field directly.
     */
    public static void setProgress(SignCardView card, float progress) {
        card.progress = progress;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes from the dimension resources; the parent's measure specs are ignored.
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec((int) getResources().getDimension(R.dimen.sign_card_width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) getResources().getDimension(R.dimen.sign_card_height), MeasureSpec.EXACTLY)
        );
    }


    public final void drawBackground(Canvas canvas) {
        background.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        background.draw(canvas);
    }

    /**
     * Example with height 300 and a 60-pixel value layout: the value's top sits at 100 − 20 = 80.
     * The caption starts at 100 + 30 + 3dp, just below it. The caption offset uses integer
     * division.
     */
    public final void drawFront(Canvas canvas) {
        background.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        background.draw(canvas);

        canvas.save();
        canvas.translate(0, getHeight() / 3f - valueLayout.getHeight() / 3f);
        valueLayout.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(0, getHeight() / 3 + valueLayout.getHeight() / 2 +
                Util.dipToPixel(getContext(), 3));
        voucherLayout.draw(canvas);
        canvas.restore();

    }

    public final void initView() {
        animation = new FlipAnimation();

        // The padding insets the background bounds used by both draw methods.
        int value = Util.dipToPixel(getContext(), 5);
        int pddingTop = Util.dipToPixel(getContext(), 6.5625f);
        setPadding(value, pddingTop, value, pddingTop);

        background = (BitmapDrawable) getResources().getDrawable(R.drawable.sign_card_unclick);

        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize(Util.sp2px(getContext(), 28f));
        valuePaint.setFakeBoldText(true);

        voucherPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        voucherPaint.setTextSize(Util.sp2px(getContext(), 10f));

        camera = new Camera();
        matrix = new Matrix();
    }

    public void setIreaderAnimationListener(IreaderAnimation.IreaderAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * reset clears the previous run before the fixed 1000 ms duration and the current listener are
     * applied. invalidate triggers the first onDraw, which drives the animation.
     */
    public void startAnimation() {
        animation.reset();
        animation.setDuration(1000L);
        animation.setAnimationListener(animationListener);
        animation.start();
        invalidate();
    }

    /**
     * Sets a start offset on the same animation object that startAnimation restarts.
     */
    public void setAnimationOffset(int startOffset) {
        animation.setStartOffset(startOffset);
    }

    public SignCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SignCardView(Context context) {
        super(context);
        initView();
    }

    public void setState(int state) {
        this.cardState = state;
        // setColor also resets the alpha, so the state's alpha is applied afterwards; a normal
        // card keeps the colour's own alpha.
        valuePaint.setColor(getResources().getColor(R.color.color_780000));
        voucherPaint.setColor(getResources().getColor(R.color.color_A6780000));
        if (state == STATE_LUCKY) {
            valuePaint.setAlpha(255);
        } else if (state == STATE_FADED) {
            valuePaint.setAlpha(128);
        }
    }

    public void setValue(int value) {
        // Clearing the layout makes the next onDraw rebuild it with the new number.
        valueLayout=null;
        this.value = value;
    }

    public IreaderAnimation.IreaderAnimationListener getIreaderAnimationListener() {
        return animationListener;
    }

    /**
     * Ties the animation's timing to this view's progress and redraws.
     */
    public class FlipAnimation extends IreaderAnimation {

        @Override
        public void applyTransformation(float interpolatedTime) {
            setProgress(SignCardView.this, interpolatedTime);
        }

        @Override
        public void cancel() {
            super.cancel();
            // Resetting progress makes the next draw show the card unrotated.
            setProgress(SignCardView.this, 0);
        }

        @Override
        public void initialize() {
            super.initialize();
            SignCardView.this.invalidate();
        }
    }


}
