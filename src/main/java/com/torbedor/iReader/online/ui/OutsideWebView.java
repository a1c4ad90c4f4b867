package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Web view of the online dictionary page (ActivityDictOnline), which uses it as a CustomWebView.
 */
public class OutsideWebView extends CustomWebView {

    public OutsideWebView(Context context) {
        super(context);
    }

    public OutsideWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutsideWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
