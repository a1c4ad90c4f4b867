/*
 * A ScrollView that freezes or resumes one attached ShaderRotateView as scrolling moves it out of
 * or into view. On each scroll change it tests the rotate view's visibility and calls hide or show
 * only when that state actually changes.
 */
package com.torbedor.iReader.networkDiagnose;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DiagnoseScrollView extends ScrollView {

    public ShaderRotateView rotateView;

    public DiagnoseScrollView(Context context) {
        this(context, null);
    }

    public DiagnoseScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiagnoseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // While setShaderRotateView has not been called, the field is null and scrolling affects
        // no other view.
        if (rotateView != null) {
            Rect rect = new Rect();
            getHitRect(rect);
            // getLocalVisibleRect overwrites rect with the rotate view's own visible area and
            // returns false when no part of it is on screen.
            if (rotateView.getLocalVisibleRect(rect)) {
                if (rotateView.isHidden()) {
                    rotateView.show();
                }
            } else {
                if (!rotateView.isHidden()) {
                    rotateView.hide();
                }
            }
        }
    }

    public void setShaderRotateView(ShaderRotateView view) {
        rotateView = view;
    }
}
