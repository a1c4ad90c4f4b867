/*
 * Image view, stretched with FIT_XY, whose drawable is resolved through the app theme when the
 * reader skin is not the default. A single field, themeResId, holds the id for both image and
 * background, so whichever setter ran last decides what applyImage and applyBackground load. The
 * constructor reads index 3 of the themeBackGround styleable and applies it as the image.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

public class ImageView_TH extends AppCompatImageView {

    public int themeResId;

    public ImageView_TH(Context context) {
        super(context);
    }

    public ImageView_TH(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageView_TH(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.themeBackGround, 0, 0);
        // If the attribute is absent, themeResId stays 0 and applyImage passes 0 to the base
        // setter.
        themeResId = a.getResourceId(3,
                0);

        setScaleType(ImageView.ScaleType.FIT_XY);
        applyImage();
        a.recycle();
    }

    public final void applyBackground() {
        try {
            if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                Drawable bd = APP.mITheme.theme(themeResId);
                if (bd == null) {
                    // Calls the base setter directly, because calling the override here would
                    // store the id again and re-enter applyBackground without end.
                    super.setBackgroundResource(themeResId);
                } else {
                    this.setBackgroundDrawable(bd);
                }
            } else {
                super.setBackgroundResource(themeResId);
            }
        } catch (Exception e) {
            LOG.E("LOG",
                    "theme compoundButton theme error:" + themeResId);
        }
    }

    public void applyImage() {
        try {
            if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                Drawable bd = APP.mITheme.theme(themeResId);
                if (bd == null) {
                    // The base setter is used for the same reason, to avoid looping back through
                    // the override.
                    super.setImageResource(themeResId);
                } else {
                    this.setImageDrawable(bd);
                }
            } else {
                super.setImageResource(themeResId);
            }
        } catch (Exception e) {
            LOG.E("LOG",
                    "theme compoundButton theme error:" + themeResId);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // This overwrites the same id that applyImage reads.
        themeResId = resid;
        applyBackground();
    }

    @Override
    public void setImageResource(int resId) {
        this.themeResId = resId;
        applyImage();
    }

}
