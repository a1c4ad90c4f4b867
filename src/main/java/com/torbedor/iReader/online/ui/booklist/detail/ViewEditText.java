/*
 * An edit text that passes every text change to an optional listener, sending itself along with
 * the new text so that one listener can serve several fields.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 有添加监听文本变化的主编辑框
 */
public class ViewEditText extends AppCompatEditText {

    public BookListDetailAdapter.OnTextChangedListener listener;

    public ViewEditText(Context context) {
        super(context);
    }

    public ViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Changes made before setListener is called, or after it is set to null, are not
        // forwarded.
        if (listener != null)
            listener.onTextChanged(this, text);
    }

    public void setListener(BookListDetailAdapter.OnTextChangedListener l) {
        this.listener = l;
    }
}
