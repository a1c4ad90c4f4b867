/*
 * A RelativeLayout that picks its background the same way as the themed LinearLayout: a
 * non-default reader skin gets the skin's drawable for the resource id, and otherwise the plain
 * resource is applied. The id is read from the themeBackGround attribute and can be replaced
 * through setBackgroundResourceId, which re-applies it.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

public class ThemeRelativeLayout extends RelativeLayout {
    public int backgroundRes;

    public ThemeRelativeLayout(Context context) {
        this(context, null);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.themeBackGround, defStyle, 0);
        // An id of 0 means no attribute was set, and applying is skipped.
        backgroundRes = a.getResourceId(3, 0);

        if (backgroundRes != 0) {
            applyBackground();
        }
        a.recycle();
    }

    /**
     * 根据当前皮肤设置背景
     */
    public void applyBackground() {
        try {
            // The themed path is used only for a non-default skin and a nonzero id.
            if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin) && backgroundRes != 0) {
                Drawable drawable = APP.mITheme.theme(backgroundRes);
                if (drawable == null) {
                    setBackgroundResource(backgroundRes);
                } else {
                    setBackground( drawable);
                }
                // Returning here skips the plain-resource path below.
                return;
            }
            // Clearing first drops any themed drawable; with an id of 0 the layout ends up with no
            // background.
            setBackground(null);
            setBackgroundResource(backgroundRes);
        } catch (Exception e) {
            // Any exception is logged with the id, leaving the background as it stood.
            LOG.E("LOG", "theme RelativeLayout error:" + backgroundRes);
        }
    }

    public void setBackgroundResourceId(int backgroundId) {
        this.backgroundRes = backgroundId;
        applyBackground();
    }
}
