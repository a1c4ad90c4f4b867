/*
 * A LinearLayout whose background comes from a resource id and is swapped for the current skin's
 * themed drawable when a non-default reader skin is active. The id comes from the themeBackGround
 * attribute at inflation or from setBackgroundID, and each change re-applies it.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

/**
 * 根据当前皮肤设置背景的 LinearLayout
 */
public class ThemeLinearLayout extends LinearLayout {

    public int backgroundRes;

    public ThemeLinearLayout(Context context) {
        this(context, null);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public void applyBackground() {
        try {
            // With no theme object or with the default skin, the plain resource is used.
            if (APP.mITheme == null || APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                setBackgroundResource(backgroundRes);
            } else {
                Drawable drawable = APP.mITheme.theme(backgroundRes);
                // A skin with no themed version of this resource falls back to the plain resource.
                if (drawable == null) {
                    setBackgroundResource(backgroundRes);
                } else {
                    setBackgroundDrawable(drawable);
                }
            }
        } catch (Exception e) {
            // Any failure is logged with the id, and the background is left as it was.
            LOG.E("LOG", "themelinearLayout theme error:" + backgroundRes);
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {

        // The one-argument constructor passes null attrs, so backgroundRes stays 0 until
        // setBackgroundID is called.
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.themeBackGround, defStyle, 0);

        backgroundRes = a.getResourceId(3, 0);

        if(backgroundRes != 0) {
            applyBackground();
        }
        a.recycle();
    }

    public void setBackgroundID(int id) {
        // No check for 0 here; with the default-skin path, setBackgroundResource(0) removes the
        // background.
        this.backgroundRes = id;
        applyBackground();
    }
}
