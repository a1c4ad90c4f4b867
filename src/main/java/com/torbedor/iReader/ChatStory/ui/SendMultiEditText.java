/*
 * An EditText that stays multi-line in the view but tells the keyboard otherwise. When multi-line
 * input is set and imeOptions is not IME_NULL, it removes the multi-line flag and the
 * no-enter-action flag from the EditorInfo handed to the IME. The keyboard then shows its action
 * key instead of a newline.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class SendMultiEditText extends EditText {
    public SendMultiEditText(Context context) {
        super(context);
    }

    public SendMultiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendMultiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection != null && (getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            boolean isDefaultEnter = false;
            // IME_NULL is 0, so any configured IME option enables the action key.
            if (getImeOptions() != EditorInfo.IME_NULL) {
                isDefaultEnter = true;
            }
            if (isDefaultEnter) {
                outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
                // Only the copy sent to the IME is changed; getInputType() on the view still
                // reports multi-line.
                outAttrs.inputType &= ~InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            }
        }
        return connection;
    }
}
