/*
 * An image view that tints itself while pressed. Touch DOWN sets the pressed state and UP clears
 * it, and setPressed applies or removes a colour filter to match. canPress, set through
 * setCanPress, switches the tint off and also sets the view's enabled state.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewSelector extends AppCompatImageView {
    public boolean canPress = true;  //是否有点击效果

    public ColorMatrixColorFilter colorFilter;

    public ImageViewSelector(Context context) {
        this(context, null);
        initColorFilter();
    }

    public ImageViewSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initColorFilter();
    }

    public ImageViewSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColorFilter();
    }

    /**
     * 分发事件
     * <p>
     * <p>
     * <ul>
     * <li>1.调用super.dispatchTouchEvent(event)
     * <li>2.根据触摸手势，通过调用setPressed方法设置选中态
     * <p>
     * </ul>
     * </p>
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // super handles the touch first, and its result is what gets returned; the pressed state
        // is set only afterwards.
        boolean result = super.dispatchTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;
        }
        return result;
    }

    public final void initColorFilter() {
        ColorMatrix matrix = new ColorMatrix();
        // The rows produce red, green, blue and alpha in turn. Each colour is scaled by 0.8 with a
        // 0.7 offset, and alpha passes through unchanged.
        float[] mat = new float[]{
                0.8f, 0, 0, 0, 0.7f,
                0, 0.8f, 0, 0, 0.7f,
                0, 0, 0.8f, 0, 0.7f,
                0, 0, 0, 1, 0};
        matrix.set(mat);
        colorFilter = new ColorMatrixColorFilter(matrix);
    }

    /**
     * Besides switching the tint, this sets the view's enabled state to the same value.
     */
    public void setCanPress(boolean canPress) {
        setEnabled(canPress);
        this.canPress = canPress;
    }

    /**
     * 设置选择
     *
     * @link ImageView#setPressed
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // When canPress is false, every call clears the filter, including one that sets pressed to
        // true.
        if (canPress) {
            if (pressed) {
                setColorFilter(colorFilter);
            } else {
                clearColorFilter();
            }
        } else {
            clearColorFilter();
        }
    }
}
