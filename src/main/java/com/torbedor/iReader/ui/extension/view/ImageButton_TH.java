/*
 * Image button whose image and background follow the app's reader skin. When the configured skin
 * is not the default, each resource id is first looked up through APP.mITheme. The plain resource
 * is used when that lookup returns null or when the default skin is active. The ids are stored in
 * fields so refreshImage can reapply the image after a skin change, and an id of 0 means nothing
 * is applied. An exception in the lookup is logged and leaves the current drawable in place.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;

public class ImageButton_TH extends AppCompatImageButton {

    public int imageResId;
    public int backgroundResId;

    public ImageButton_TH(Context context) {
        super(context);
    }

    public ImageButton_TH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageButton_TH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The background is applied before the image, and both ids are kept for later refreshes.
     */
    public ImageButton_TH(Context context, int iNightSrcImageId, int iNightImgBG) {
        super(context);
        this.imageResId = iNightSrcImageId;
        this.backgroundResId = iNightImgBG;
        setBackgroundTheme(iNightImgBG);
        setImageResource(iNightSrcImageId);
    }

    private void setBackgroundTheme(int iNightImgBG) {
        // 0 means no background was given, so the existing one is kept.
        if (iNightImgBG == 0) {
            return;
        }
        try {
            if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                Drawable bd = APP.mITheme.theme(iNightImgBG);
                if (bd == null) {
                    this.setBackgroundResource(iNightImgBG);
                } else {
                    this.setBackgroundDrawable(bd);
                }
            } else {
                this.setBackgroundResource(iNightImgBG);
            }
        } catch (Exception e) {
            LOG.E("LOG", "themelinearLayout theme error:" + imageResId);
        }
    }

    /**
     * Reads imageResId, which is why setSrcImageId stores the id before calling this.
     */
    public final void refreshImage() {
        try {
            if (imageResId == 0) {
                return;
            }
            if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                Drawable bd = APP.mITheme.theme(imageResId);
                if (bd == null) {
                    this.setImageResource(imageResId);

                } else {
                    this.setImageDrawable(bd);
                }
            } else {
                this.setImageResource(imageResId);

            }
        } catch (Exception e) {
            LOG.E("LOG", "themelinearLayout theme error:" + imageResId);
        }
    }

    /**
     * Stores the id, but only setBackgroundTheme applies it; refreshImage does not reapply the
     * background.
     */
    public void setBackgroundId(int iNightImgBG) {
        this.backgroundResId = iNightImgBG;
        setBackgroundTheme(iNightImgBG);
    }

    public void setSrcImageId(int iNightSrcImageId) {
        this.imageResId = iNightSrcImageId;
        refreshImage();
    }
}
