/*
 * A TextInputEditText whose requests to show a rectangle are pulled back inside its bottom edge
 * before the default handling.
 */
package com.torbedor.iReader.feedback.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * 多行文本框自定义，仅重写了 requestRectangleOnScreen：请求显示的区域超出输入框底部时，将其限制在输入框内
 */
public class CustomTextInputEditText extends TextInputEditText {

    public CustomTextInputEditText(Context context) {
        super(context);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
        // The rectangle is shifted up and keeps its height. Example: bottom 500, padding 20 and
        // getBottom 480 give 520 > 480, so bottom becomes 460 and top moves up by 40.
        if ((rectangle.bottom + getPaddingBottom()) > getBottom()) {
            int offset = rectangle.bottom;
            rectangle.bottom = getBottom() - getPaddingBottom();
            rectangle.top -= offset - rectangle.bottom;
        }
        return super.requestRectangleOnScreen(rectangle, immediate);
    }
}
