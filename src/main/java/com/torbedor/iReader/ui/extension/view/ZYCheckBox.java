/*
 * Draws a sliding on/off switch from five bitmaps instead of the standard check box image, and
 * keeps its own checked flag and listener. setBitmaps loads the images and works out the two thumb
 * end positions. Touch events then move thumbX, and updateChecked and setChecked turn that
 * position into a checked state and a redraw. The thumb's left end (maxThumbX) means checked and
 * its right end (minThumbX) means unchecked. setBitmaps must run before the view is measured or
 * drawn, because onMeasure and onDraw read the sizes, rect and bitmaps it sets.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

public class ZYCheckBox extends AppCompatCheckBox {
    public float width, height;
    public float offsetY;
    public RectF rect;
    public PorterDuffXfermode xfermode;
    public Bitmap bottomBitmap;
    public Bitmap frameBitmap;
    public Bitmap maskBitmap;
    public Bitmap normalBitmap;
    public Bitmap thumbBitmap;
    public Bitmap pressedBitmap;
    public Paint paint;
    public int alpha;
    public float thumbX;
    public float minThumbX;
    public float maxThumbX;
    /**
     * Own checked state; isChecked reports this field rather than the parent's state.
     */
    public boolean checked;
    public Context context;
    public float downX;
    public boolean dragging;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public float thumbDrawX;
    public float thumbWidth;

    public ZYCheckBox(Context context) {
        super(context);
        init(context);
    }

    public ZYCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The track size comes from the mask bitmap and the thumb width from the pressed bitmap; the
     * other bitmaps are only drawn.
     */
    public void setBitmaps(int bottomRes, int frameRes, int maskRes, int normalRes,
                           int pressedRes) {
        bottomBitmap = BitmapFactory.decodeResource(context.getResources(), bottomRes);
        frameBitmap = BitmapFactory.decodeResource(context.getResources(), frameRes);
        maskBitmap = BitmapFactory.decodeResource(context.getResources(), maskRes);
        normalBitmap = BitmapFactory.decodeResource(context.getResources(), normalRes);
        pressedBitmap = BitmapFactory.decodeResource(context.getResources(), pressedRes);

        width = maskBitmap.getWidth();
        height = maskBitmap.getHeight();
        // Multiplying by 0 makes this (int) 0.5, so offsetY is 0 on every density.
        offsetY = (int) (0 * getResources().getDisplayMetrics().density + 0.5f);
        // Layer bounds for onDraw, 20 px wider than the track on each side.
        rect = new RectF(-20, offsetY, width + 20, height + offsetY);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        thumbBitmap = normalBitmap;
        thumbWidth = pressedBitmap.getWidth();
        // These are thumb centres. Example: a 100 px mask and a 40 px thumb give maxThumbX 20
        // (left end, checked) and minThumbX 80 (right end, unchecked).
        maxThumbX = thumbWidth / 2;
        minThumbX = width - thumbWidth / 2;
        if (checked) {
            thumbX = maxThumbX;
        } else {
            thumbX = minThumbX;
        }
        thumbDrawX = computeDrawX(thumbX);
    }

    /**
     * Turns a thumb centre into the thumb's left draw edge; with a 40 px thumb, centre 20 draws at
     * 0.
     */
    public final float computeDrawX(float centerX) {
        return centerX - thumbWidth / 2;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The mask is drawn first, then the bottom bitmap with SRC_IN so it only shows where the
        // mask is opaque. Shifting it by thumbDrawX makes the track slide with the thumb. Frame
        // and thumb go on top unmasked, and the layer is merged back with alpha.
        canvas.saveLayerAlpha(rect, alpha, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(maskBitmap, 0, offsetY, paint);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(bottomBitmap, thumbDrawX, offsetY, paint);
        // Cleared so that the frame and thumb draw normally rather than masked.
        paint.setXfermode(null);
        canvas.drawBitmap(frameBitmap, 0, offsetY, paint);
        canvas.drawBitmap(thumbBitmap, thumbDrawX, offsetY + 0.4f, paint);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs; the size is the mask size plus offsetY above and
        // below.
        setMeasuredDimension((int) width, (int) (height + offsetY * 2));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts from the resting end for the current state and shows the
                // pressed thumb; no redraw is requested here.
                dragging = false;
                downX = event.getX();
                thumbBitmap = pressedBitmap;
                if (checked) {
                    thumbX = maxThumbX;
                } else {
                    thumbX = minThumbX;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Set before the threshold check, so even a tiny move makes the release settle by
                // position instead of toggling.
                dragging = true;
                float deltaX = event.getX() - downX;
                // Any delta below 5, including every leftward one, leaves the thumb in place and
                // keeps the old downX.
                if (deltaX < 5) {
                    break;
                }
                dragging = true;
                downX = event.getX();
                thumbX += deltaX;
                // Clamp to the range between the two ends, for example 20 to 80.
                if (thumbX > minThumbX) {
                    thumbX = minThumbX;
                }
                if (thumbX < maxThumbX) {
                    thumbX = maxThumbX;
                }
                updateChecked();
                break;
            default:
                // Up, cancel and other actions. After a drag the thumb snaps to the nearer end:
                // with ends 20 and 80 the midpoint is 80 + (20 - 80) / 2 = 50, so 60 settles at 80
                // (unchecked) and 40 at 20 (checked). This path goes through updateChecked, which
                // does not call the listener; a tap without movement toggles through setChecked.
                if (dragging) {
                    thumbBitmap = normalBitmap;
                    if (thumbX > minThumbX + (maxThumbX - minThumbX) / 2) {
                        thumbX = minThumbX;
                    } else {
                        thumbX = maxThumbX;
                    }
                    updateChecked();
                } else {
                    thumbBitmap = normalBitmap;
                    setChecked(!checked);
                }
                break;
        }
        // Every event is consumed and super.onTouchEvent is never called, so the parent's click
        // handling does not run from touch.
        return true;
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        return true;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setChecked(boolean checked) {
        // Moves the thumb to the matching end and redraws, then calls the listener even when the
        // value did not change.
        this.checked = checked;
        if (checked) {
            thumbX = maxThumbX;
        } else {
            thumbX = minThumbX;
        }
        updateChecked();
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public final void updateChecked() {
        setThumbX(thumbX);
        // Checked changes only when the thumb sits exactly on an end; positions in between keep
        // the previous value.
        if (thumbX == maxThumbX) {
            checked = true;
        } else if (thumbX == minThumbX) {
            checked = false;
        }
    }

    public final void setThumbX(float x) {
        this.thumbX = x;
        thumbDrawX = computeDrawX(x);
        invalidate();
    }

    /**
     * Called from both constructors; alpha 255 keeps the drawing layer fully opaque.
     */
    public final void init(Context context) {
        this.context = context;
        this.alpha = 255;
        this.checked = false;
        paint = new Paint();
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        // Stored in this class's own field, which setChecked uses; the parent's listener is not
        // set.
        this.checkedChangeListener = checkedChangeListener;
    }
}
