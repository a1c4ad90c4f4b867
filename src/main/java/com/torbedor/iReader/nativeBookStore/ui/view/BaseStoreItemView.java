/*
 * Holds shared state and setup for book-store item views that show a rounded book cover with a
 * fade-in animation inherited from CustomAnimationView. They also track a hot-count label, a
 * forbidden tag, download flags and progress. The static paints and typeface are created once, at
 * class load, for all instances. Each constructor's init sets a software layer on older Android,
 * loads a rounded default cover and sizes the hot icon. The cover setters wrap a bitmap in a
 * RoundedBitmapDrawable with the current corner radius, then either start the fade or set
 * mInterpolatedTime to 1 so the cover shows at once. The class is abstract and defines no drawing
 * of its own; the public fields hold state for whatever draws the item.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import pm.StringUtil;

abstract public class BaseStoreItemView extends CustomAnimationView {

    public RoundedBitmapDrawable coverDrawable;

    public RoundedBitmapDrawable defaultCoverDrawable;
    public String hotCount;
    public float hotCountWidth;
    public Drawable hotIconDrawable;
    public boolean isDownload;
    public int itemState;
    public Drawable forbidTagDrawable; // 禁止图标
    public Rect bounds;
    public boolean downloading;
    public boolean forbidden;
    public float alignOffset;
    public float progress;
    public float progressOffset;
    public Rect drawRect = new Rect();
    public RectF coverRect = new RectF();
    public long lastTime = 0;
    public int roundedRadius;
    /**
     * These sizes are converted from dp once, when the class loads, using the application context.
     * They keep those pixel values for the life of the process.
     */
    public static final int defaultCornerRadius = Util.dipToPixel2(APP.getAppContext(), 6);
    public static final int iconSize = Util.dipToPixel2(APP.getAppContext(), 15);
    public static final int hairlineWidth = Util.dipToPixel2(APP.getAppContext(), 1);
    /**
     * Static and shared by every instance. setHotCount measures with it, so changing its text size
     * from one view changes the measured widths for all views.
     */
    public static TextPaint titleTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static Paint shadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    public static Typeface numberTypeface = Typeface.createFromAsset(IreaderApplication.getInstance().getAssets
            (), "CherryDin.OTF");
    /**
     * Static, but init sets its colour from each new view's context, so the most recently
     * constructed view decides the colour every view uses.
     */
    public static Paint textPaint;
    static {
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        // The fill colour is transparent, so a shape drawn with this paint leaves only its shadow
        // visible: 5dp blur, shifted 3dp down.
        shadowPaint.setShadowLayer(Util.dipToPixel(APP.getCurrentContext(), 5), 0f, Util.dipToPixel(APP.getCurrentContext(),
                3), Color.parseColor("#19000000"));
        titleTextPaint.setAntiAlias(true);
        titleTextPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 12));
        titleTextPaint.setColor(APP.getColor(R.color.font_gray_666));
        textPaint = new Paint();
    }

    public BaseStoreItemView(Context context) {
        super(context);
        init();
    }

    public BaseStoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        // Paint.setShadowLayer on non-text shapes is only drawn with hardware acceleration from
        // API 28. On 8.1 and older the view therefore falls back to a software layer so
        // shadowPaint's shadow still renders.
        if (Util.isAndroidVersionAtMost(Build.VERSION_CODES.O_MR1)) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        textPaint.setColor(getContext().getResources().getColor(R.color.md_text_color));

        // This must come before setRoundedRadius, which only updates drawables that are already
        // non-null.
        defaultCoverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), VolleyLoader.getInstance().
                get(getContext(), R.drawable.store_item_book_default_cover));
        setRoundedRadius(defaultCornerRadius);

        hotIconDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_hot);
        // The bounds sit at the origin, so whoever draws the icon must translate the canvas to
        // place it.
        hotIconDrawable.setBounds(0, 0, iconSize, iconSize);
    }

    public void clearCover() {
        resetAnimation();
        coverDrawable = null;
    }

    /**
     * Does nothing beyond clearCover here. It is a separate public method, so a subclass can
     * override it.
     */
    public void resetCover() {
        clearCover();
    }

    /** Skips the cover's fade-in: what is drawn shows at once. */
    public void setReadingNoAnimation() {
        mInterpolatedTime = 1.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setCover(Bitmap bitmap) {
        // The new drawable takes the current roundedRadius, so a radius set before any cover
        // existed still applies. The fade restarts for each new bitmap.
        resetAnimation();
        coverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        coverDrawable.setCornerRadius(roundedRadius);
        startAnimation();
        invalidate();
    }

    public void setCoverNoAnimation(Bitmap bitmap) {
        resetAnimation();
        // Set after resetAnimation so the reset cannot undo it; the cover is drawn fully at once
        // and no animation is started.
        mInterpolatedTime = 1.0f;
        coverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        coverDrawable.setCornerRadius(roundedRadius);
        invalidate();
    }

    /**
     * The listener is ignored here.
     */
    public void setDownloadClickLis(final DownloadClickListener listener) {}

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
        // Width is only measured for text that is neither null nor a "null" word. Otherwise
        // hotCountWidth keeps whatever value the previous call left.
        if (StringUtil.isNotNullOrNullWord(hotCount)) {
            hotCountWidth = titleTextPaint.measureText(this.hotCount, 0, this.hotCount.length());
        }
        invalidate();
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public void setKrForbid(boolean forbid) {
        forbidden = forbid;
        // The tag drawable is loaded once and kept even after forbid becomes false. No invalidate
        // is called, so the change shows at the next redraw.
        if (forbid) {
            if (forbidTagDrawable == null)
                forbidTagDrawable = getResources().getDrawable(R.drawable.nineteen_forbid_tag);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Updates whichever drawables exist now; covers set later pick up roundedRadius in setCover
     * and setCoverNoAnimation.
     */
    public void setRoundedRadius(int radius) {
        roundedRadius = radius;
        if (coverDrawable != null) {
            coverDrawable.setCornerRadius(roundedRadius);
        }
        if (defaultCoverDrawable != null) {
            defaultCoverDrawable.setCornerRadius(roundedRadius);
        }
    }

    public boolean showHot = false;

    public void setShowHot(boolean bShowHot) {
        boolean requestLayout = (showHot != bShowHot);
        showHot = bShowHot;
        // Layout is requested only on an actual change of showHot, and never while a layout pass
        // is already running.
        if (requestLayout && !isInLayout()) {
            requestLayout();
        }
        invalidate();
    }

    /**
     * Only the downloading flag is kept; isDownloadNovel is ignored.
     */
    public void setDownloading(boolean downloading, boolean isDownloadNovel) {
        this.downloading = downloading;
    }

    public void onReading() {

    }
    /**
     * 小说下载点击事件
     */
    public interface DownloadClickListener {
        public void onDownloadClick();
    }

}
