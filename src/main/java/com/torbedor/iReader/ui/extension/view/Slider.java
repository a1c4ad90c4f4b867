package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider over an int range: the track left of the thumb in the primary colour, the
 * rest in the secondary colour. Dragging reports each move (onPositionChanged, onAdjust) and the
 * release (onSeek).
 */
public class Slider extends View {

    public interface OnPositionChangeListener {
        void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue);
    }

    public interface onPositionChangeDetailListener {
        /** While dragging. */
        void onAdjust(Slider view, boolean fromUser, int min, int max, int oldValue, int newValue);

        /** When the drag ends or the value is set. */
        void onSeek(Slider view, boolean fromUser, int min, int max, int oldValue, int newValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int primaryColor = 0xFFE8554D;

    private int secondaryColor = 0xFFD8D8D8;

    private int minValue = 0;

    private int maxValue = 100;

    private int value = 0;

    private final float trackHeight;

    private final float thumbRadius;

    private OnPositionChangeListener positionChangeListener;

    private onPositionChangeDetailListener detailListener;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackHeight = 2 * density;
        thumbRadius = 8 * density;
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        invalidate();
    }

    public void setSecondaryColor(int color) {
        secondaryColor = color;
        invalidate();
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        positionChangeListener = listener;
    }

    public void setOnPositionChangeDetailListener(onPositionChangeDetailListener listener) {
        detailListener = listener;
    }

    /** Sets the range; the value is kept inside it. */
    public void setValueRange(int min, int max) {
        if (max < min) {
            max = min;
        }
        minValue = min;
        maxValue = max;
        value = clamp(value);
        invalidate();
    }

    /** Sets the range; the value is kept inside it, moving at once whether or not animate is set. */
    public void setValueRange(int min, int max, boolean animate) {
        setValueRange(min, max);
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getValue() {
        return value;
    }

    /** Asks for the thumb to animate to values set later; this slider has no animation and jumps. */
    public void setAnimAfterCall(boolean animate) {
    }

    public void setValue(int newValue, boolean animate) {
        setValue(newValue, animate, false);
    }

    /** Moves the thumb; fromUser tells the listeners whether the user asked for it. */
    public void setValue(int newValue, boolean animate, boolean fromUser) {
        int old = value;
        value = clamp(newValue);
        invalidate();
        if (old != value) {
            notifyChange(fromUser, old, true);
        }
    }

    private void notifyChange(boolean fromUser, int old, boolean seek) {
        if (positionChangeListener != null) {
            positionChangeListener.onPositionChanged(this, fromUser, position(old), position(value), old, value);
        }
        if (detailListener != null) {
            if (seek) {
                detailListener.onSeek(this, fromUser, minValue, maxValue, old, value);
            } else {
                detailListener.onAdjust(this, fromUser, minValue, maxValue, old, value);
            }
        }
    }

    private int clamp(int v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    /** The value's place in the range, 0 to 1. */
    private float position(int v) {
        return maxValue == minValue ? 0f : (float) (v - minValue) / (maxValue - minValue);
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private int valueAt(float x) {
        float width = trackRight() - trackLeft();
        float pos = width <= 0 ? 0f : (x - trackLeft()) / width;
        pos = Math.max(0f, Math.min(1f, pos));
        return clamp(Math.round(minValue + pos * (maxValue - minValue)));
    }

    private int dragStartValue;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartValue = value;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(valueAt(event.getX()));
                if (detailListener != null) {
                    detailListener.onSeek(this, true, minValue, maxValue, dragStartValue, value);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(int newValue) {
        int old = value;
        if (old == newValue) {
            return;
        }
        value = newValue;
        invalidate();
        notifyChange(true, old, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = trackLeft();
        float right = trackRight();
        float x = left + (right - left) * position(value);
        paint.setStrokeWidth(trackHeight);
        paint.setColor(secondaryColor);
        canvas.drawLine(x, cy, right, cy, paint);
        paint.setColor(primaryColor);
        canvas.drawLine(left, cy, x, cy, paint);
        paint.setAlpha(isEnabled() ? 255 : 110);
        canvas.drawCircle(x, cy, thumbRadius, paint);
    }
}
