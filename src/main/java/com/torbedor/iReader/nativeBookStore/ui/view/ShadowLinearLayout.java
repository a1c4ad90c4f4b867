/*
 * A LinearLayout that paints a shadow drawable behind its children, then a background color whose
 * opacity callers can vary. onLayout keeps the shadow's bounds matched to the view size.
 * dispatchDraw paints the shadow, then the color fill, then the children. changeable controls
 * whether setBackgroundAlpha has any effect; setChangeAble toggles between a fully transparent and
 * an opaque theme-colored background.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class ShadowLinearLayout extends LinearLayout
{

    public final static int          transparentColor = APP.getResColor(R.color.app_theme_color_transparent_00);
    public final static int          themeColor       = APP.getResColor(R.color.app_theme_color);
    public Drawable         shadowDrawable;
    public int              backgroundColor;
    public boolean changeable           = true;
    public boolean          enableShadow     = true;

    public ShadowLinearLayout(Context context)
    {
        super(context);
        initShadowDrawable();
    }

    public ShadowLinearLayout(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initShadowDrawable();
    }

    public final void initShadowDrawable()
    {
        shadowDrawable = ResourcesCompat.getDrawable(getResources(),
                R.drawable.bg_store_tab_shadow, getContext().getTheme());
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        if (shadowDrawable != null && enableShadow)
        {
            shadowDrawable.draw(canvas);
        }
        // The fill blends over the shadow. With color 0 the shadow shows fully, and with the
        // opaque theme color it is covered.
        canvas.drawColor(backgroundColor);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        if (shadowDrawable != null)
        {
            shadowDrawable.setBounds(0, 0, getWidth(), getHeight());
        }
    }

    public void setBackgroundAlpha(float a)
    {
        // While not changeable, the color set by setChangeAble or setTransparent is kept. Values
        // of a from 0 to 1 map to alpha 0 to 255.
        if (!changeable)
            return;

        // The alpha byte is ORed into the RGB bits of themeColor, e.g. a = 0.5 gives 127 << 24. The
        // alpha bits of themeColor are cleared first.
        backgroundColor = ((themeColor & 0x00ffffff)
            | (int) (a * 0xff) << 24);
        invalidate();
    }

    public void setChangeAble(boolean b)
    {
        changeable = b;
        if (b)
        {
            // Changeable starts fully transparent, ready to be faded in by setBackgroundAlpha;
            // fixed uses the opaque theme color.
            backgroundColor = 0;
        }
        else
        {
            backgroundColor = themeColor;
        }
        invalidate();
    }

    public void setEnableShadow(boolean b)
    {
        enableShadow = b;
    }

    public void setTransparent(boolean b)
    {
        // There is no invalidate here, so the change shows on the next draw.
        backgroundColor = b ? 0 : themeColor;
    }
}
