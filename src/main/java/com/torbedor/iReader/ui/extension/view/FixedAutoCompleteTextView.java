package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * A text field that offers completions of what is typed, e.g. known mail addresses.
 */
public class FixedAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public FixedAutoCompleteTextView(Context context) {
        super(context);
    }

    public FixedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
