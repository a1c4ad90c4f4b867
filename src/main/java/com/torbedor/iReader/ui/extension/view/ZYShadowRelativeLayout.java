/*
 * A relative layout that draws a shadow drawable over its children at a vertical offset, using the
 * same shadowLayout attributes as the other shadow layouts. Unlike them, it loads the drawable
 * only when the shadow starts visible. It offers no way to show or hide the shadow later.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

public class ZYShadowRelativeLayout extends RelativeLayout {
    public Drawable shadowDrawable;
    public float shadowTop = 0;
    public boolean shadowVisible, includeMenuHeight;

    public ZYShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.shadowLayout, 0, 0);
        int shadowResId = a.getResourceId(0, R.drawable.bookshelf_header_shadow);
        shadowTop = a.getDimension(3, getContext().getResources().getDimension(
                R.dimen.default_public_top_hei));
        shadowVisible = a.getBoolean(1, true);
        includeMenuHeight = a.getBoolean(2, false);
        if (includeMenuHeight) {
            shadowTop = shadowTop + IMenu.MENU_HEAD_HEI;
        }
        // When XML turns the shadow off, the drawable stays null; dispatchDraw returns before
        // using it.
        if (shadowVisible) {
            shadowDrawable = getResources().getDrawable(shadowResId);
            if (!isInEditMode()) {
                shadowDrawable
                        .setBounds(0, 0, DeviceInfor.DisplayWidth(),
                                shadowDrawable.getIntrinsicHeight());
            }
        }
        a.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(!shadowVisible)return;
        canvas.save();
        canvas.translate(0, shadowTop);
        shadowDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Sets the shadow's top offset in pixels, replacing the XML value and any menu height. The
     * drawable's own height is unchanged, and no redraw is requested.
     */
    public void setShadowHeight(int height){
        shadowTop = height;
    }
}
