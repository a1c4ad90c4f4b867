/*
 * Image view for a gallery item that paints its own background, either a bitmap (stretched as a
 * nine-patch when the bitmap carries patch data) or a solid color, and, while selected, a tinted
 * cover layer on top of it. Each constructor picks the background source once. setCover builds the
 * cover lazily from the selection resource id and invalidates. onDraw then paints both layers over
 * the normal image content, sized to the canvas clip bounds.
 */
package com.torbedor.iReader.ui.extension.pop.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

/**
 * Gallery 中的图片项：绘制背景，选中时叠加覆盖层
 */
public class GalleryDrawableItem extends AppCompatImageView {

    /**
     * -1 means there is no selection cover, so setCover(true) then leaves the cover null.
     */
    public int            selectBgId      = -1;
    public Drawable       backgroundDrawable ;
    public Drawable coverDrawable;
    public int            rectColor;
    public Paint          strokePaint;

    public GalleryDrawableItem(Context ctx, int bgImageID, int SelectbgImageID) {
        super(ctx);
        selectBgId = SelectbgImageID;
        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(
                R.color.transparent));
        strokePaint.setStyle(Paint.Style.STROKE);
        loadBackgroundImage(bgImageID);
        rectColor = 0;
    }

    public GalleryDrawableItem(Context ctx, int drawableColor, int SelectbgImageID, boolean isColor) {
        super(ctx);
        selectBgId = SelectbgImageID;
        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(
                R.color.transparent));
        strokePaint.setStyle(Paint.Style.STROKE);
        loadBackgroundColor(drawableColor);
        rectColor = 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both layers take the clip bounds, so they fill the area being redrawn rather than
        // keeping the drawable's own size. Because they are drawn after super.onDraw, they sit
        // above the image content, with the cover on top.
        Rect r = canvas.getClipBounds();
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(r);
            backgroundDrawable.draw(canvas);
        }
        if (coverDrawable != null) {
			coverDrawable.setBounds(r);
			coverDrawable.draw(canvas);
		}
    }

    /**
     * 加载背景图片，带 9-patch 信息时按 9-patch 绘制
     *
     * @param resId 图片资源 id，-1 表示无背景
     */
    public void loadBackgroundImage(int resId) {
        if (resId == -1)
            return;
        Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), resId);
        byte[] chunk = bitmap.getNinePatchChunk();
        // A non-null chunk means the bitmap was compiled as a nine-patch, so it is wrapped to
        // stretch by its patches; a plain bitmap scales as a whole.
        if (chunk != null)
            backgroundDrawable = new NinePatchDrawable(bitmap, chunk, new Rect(), "XML 9-patch");
        else {
            backgroundDrawable = new BitmapDrawable(bitmap);
        }

    }

    /**
     * 以颜色作为背景
     *
     * @param resId 颜色值，0 表示不设置
     */
    public void loadBackgroundColor(int resId) {
        // The argument is a color value rather than a resource id; 0 counts as unset and keeps any
        // earlier background.
        if (resId == 0)
            return;
        ColorDrawable colorDrawable = new ColorDrawable(resId);
        backgroundDrawable = colorDrawable;
    }

    public void setCover(boolean b) {
        if (b) {
            // The cover is built only once and reused on later selections until deselecting clears
            // it.
            if (coverDrawable == null) {
                if (selectBgId != -1) {
                    // A drawable supplied by the theme takes priority, and the plain resource is
                    // the fallback.
                    coverDrawable = APP.mITheme.theme(selectBgId);
                    if (coverDrawable == null) {
                        coverDrawable = getResources().getDrawable(
                                selectBgId);
                    }
                    // The app theme color tint is applied to whichever drawable was chosen.
                    coverDrawable.setTint(APP.getColor(R.color.app_theme_color));
                }
            }
        } else {
            coverDrawable = null;
        }
        // Redraw in both branches so that selecting or clearing the cover shows at once.
        invalidate();
    }

    public void setRectColor(int color) {
        rectColor = color;
        strokePaint.setColor(color);
        // setColor also replaces the alpha, so the fixed alpha of 100 out of 255 must come after
        // it; for example, opaque red ends up about 39% opaque.
        strokePaint.setAlpha(100);
    }

}
