/*
 * Image view whose image and background resources are resolved through the app theme when the
 * reader skin is not the default. Both setImageResource and setBackgroundResource are overridden,
 * so every caller, including init and refresh, goes through the themed lookup. That lookup falls
 * back to the plain resource when the theme returns null or throws. The last non-zero ids are
 * remembered so refresh can reapply them after a skin change.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

public class ImageView_EX_TH extends AppCompatImageView {

    public int imageResId;
    public int backgroundResId;

    public ImageView_EX_TH(Context context) {
        super(context);
        init(context, null);
    }

    public ImageView_EX_TH(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ImageView_EX_TH(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Index 3 of the themeBackGround styleable gives the background and index 2 gives the
        // image; a missing attribute keeps the field at 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround);
        if (a.hasValue(3)) {
            backgroundResId = a.getResourceId(3, 0);
        }

        if (a.hasValue(2)) {
            imageResId = a.getResourceId(2, 0);
        }
        a.recycle();
        // These calls go through the overrides below, so an id of 0 is ignored and the current
        // drawable stays.
        setImageResource(imageResId);
        setBackgroundResource(backgroundResId);
    }

    public void refresh() {
        setBackgroundResource(backgroundResId);
        setImageResource(imageResId);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Zero is rejected before the id is stored, so a stored non-zero id is never cleared
        // through this setter.
        if (resid == 0) {
            return;
        }
        this.backgroundResId = resid;
        try {
            if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                Drawable bd = APP.mITheme.theme(resid);
                if (bd != null) {
                    super.setBackgroundDrawable(bd);
                    return;
                }
            }
        } catch (Exception e) {
        }
        // Reached when the skin is the default, when the theme has no drawable, or when the lookup
        // threw.
        super.setBackgroundResource(resid);
    }

    @Override
    public void setImageResource(int resId) {
        if (resId == 0) {
            return;
        }
        this.imageResId = resId;
        try {
            if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                Drawable resource = APP.mITheme.theme(resId);
                if (resource != null) {
                    super.setImageDrawable(resource);
                    return;
                }
            }
        } catch (Exception e) {
        }
        super.setImageResource(resId);
    }
}
