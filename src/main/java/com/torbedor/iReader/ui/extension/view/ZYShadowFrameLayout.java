/*
 * A frame layout that draws a shadow drawable over its children at a vertical offset, and lets one
 * listener see every touch event before it is dispatched. The offset comes from the shadowLayout
 * attributes. The menu head height is added when XML asks for it at inflation, or later through
 * addMenuHeight. showShadow and hideShadow only switch drawing on and off.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

public class ZYShadowFrameLayout extends FrameLayout {
    public Drawable shadowDrawable;
    public float shadowTop = 0;
    public boolean shadowVisible, includeMenuHeight;
    public listener.OnDispatchTouchListener dispatchTouchListener;

    public ZYShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // shadowLayout indexes: 0 drawable, 1 visible, 2 add menu height, 3 top offset (default
        // default_public_top_hei).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.shadowLayout, 0, 0);
        int shadowResId = a.getResourceId(0, R.drawable.bookshelf_header_shadow);
        shadowTop = a.getDimension(3, getContext().getResources().getDimension(
                R.dimen.default_public_top_hei));
        shadowVisible = a.getBoolean(1, true);
        includeMenuHeight = a.getBoolean(2, false);
        if (includeMenuHeight) {
            shadowTop = shadowTop + IMenu.MENU_HEAD_HEI;
        }
        // The drawable is loaded even when the shadow starts hidden, so showShadow can draw it.
        shadowDrawable = getResources().getDrawable(shadowResId);
        if (!isInEditMode()) {
            shadowDrawable
                    .setBounds(0, 0, DeviceInfor.DisplayWidth(),
                            shadowDrawable.getIntrinsicHeight());
        }
        a.recycle();
    }

    public void hideShadow() {
        shadowVisible = false;
        invalidate();
    }

    public void showShadow() {
        shadowVisible = true;
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the shadow lies on top of them.
        super.dispatchDraw(canvas);
        if(!shadowVisible)return;
        canvas.save();
        canvas.translate(0, shadowTop);
        shadowDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispatchTouchListener != null) {
            // The listener sees the event first, and dispatch to the children continues whatever
            // it does.
            dispatchTouchListener.onDispatchTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public void addMenuHeight() {
        // Adds again on every call, so two calls add the menu height twice; it does not redraw.
        shadowTop = shadowTop + IMenu.MENU_HEAD_HEI;
    }
    
    /**
     * Re-reads the current display width for the shadow's bounds and redraws.
     */
    public void updateShadowBounds() {
        if (shadowDrawable == null)
            return;
        shadowDrawable.setBounds(0, 0, DeviceInfor.DisplayWidth(),
                shadowDrawable.getIntrinsicHeight());
        invalidate();
    }

    public void setDispatchTouchListener(listener.OnDispatchTouchListener listener) {
        this.dispatchTouchListener = listener;
    }
}
