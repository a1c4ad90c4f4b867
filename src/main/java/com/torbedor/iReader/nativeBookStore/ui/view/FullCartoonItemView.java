/*
 * Draws one grid cell of a cartoon listing directly on a canvas: a cover image clipped to the top
 * area, then a centred title and description beneath it. Sizes are fixed in init from the display
 * width, and onMeasure reports them whatever the parent asks. Covers arrive through setCover,
 * setCoverNoAnimation or setCoverWithText; each wraps the bitmap and computes a centre-crop
 * matrix. drawCover then cross-fades from the default placeholder to the cover using
 * mInterpolatedTime inherited from CustomAnimationView. layoutText ellipsizes and positions text
 * once, so drawing only paints it.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.IreaderAnimation;
import com.torbedor.read.R;

public class FullCartoonItemView extends CustomAnimationView {

    /**
     * Null until a cover is set, and again after clearContent or resetCover.
     */
    public BitmapDrawable cover;
    public String title;
    public String desc;
    public int coverHeight;
    public int itemWidth;
    /**
     * Computed on the first measure pass and reused afterwards.
     */
    public int totalHeight;
    public int titleBaseline;
    public int descBaseline;
    public int coverGap;
    public int titleDescGap;
    public int titleX;
    public int descX;
    public TextPaint titlePaint;
    public TextPaint descPaint;
    public Rect clipRect;
    public Matrix coverMatrix;
    public BitmapDrawable defaultCover;

    public FullCartoonItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FullCartoonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullCartoonItemView(Context context) {
        super(context);
        init(context);
    }


    /**
     * 计算bitmap的显示范围
     *
     * @param bitmap 封面图片
     */
    private void setCoverRectAndScale(Bitmap bitmap) {
        // Bounds stay at the bitmap's own size; fitting it into the cell is left entirely to
        // coverMatrix.
        cover.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        coverMatrix.reset();
        float dx = 0;
        float dy = 0;
        float scale = 1;
        float scaleWidth = bitmap.getWidth();
        float scaleHeight = bitmap.getHeight();
        float whBitmapRate = scaleHeight * 1.0f / scaleWidth;
        float whRate = clipRect.height() * 1.0f / clipRect.width();
        // Taller than the cell: fit the width and centre vertically. A 300x600 bitmap in a 532x373
        // cell scales by about 1.773 to 532x1064, and dy = (373 - 1064) / 2 = -345.5 crops top and
        // bottom equally.
        if (whBitmapRate > whRate) {                            // 高适配保留居中
            scale = clipRect.width() * 1.0f / scaleWidth;
            scaleWidth = clipRect.width();
            scaleHeight *= scale;
            dy = (clipRect.height() - scaleHeight) * 0.5f;
        } else {                                                // 宽适配保留居中
            // Wider than the cell: fit the height and centre horizontally. An 800x400 bitmap in a
            // 532x373 cell scales by 0.9325 to about 746 wide, and dx = (532 - 746) / 2 = -107
            // crops both sides.
            scale = clipRect.height() * 1.0f / scaleHeight;
            scaleHeight = clipRect.height();
            dx = (clipRect.width() - scale * scaleWidth) * 0.5f;
            scaleWidth *= scale;
        }
        coverMatrix.setScale(scale, scale);
        coverMatrix.postTranslate(dx, dy);
    }


    /**
     * 绘制文案，坐标已在layoutText中预先计算好
     */
    public final void drawTexts(Canvas canvas) {
        if (!TextUtils.isEmpty(title)) {
            canvas.drawText(title, titleX, titleBaseline, titlePaint);
        }
        if (!TextUtils.isEmpty(desc)) {
            canvas.drawText(desc, descX, descBaseline, descPaint);
        }
    }

    /**
     * Leaves the animation state as it is; resetCover also resets the animation.
     */
    public void clearContent() {
        this.cover = null;
        this.title = null;
        this.desc = null;
    }

    public void resetCover() {
        this.cover = null;
        resetAnimation();
    }

    public void setTitleAndDesc(String title, String desc) {
        layoutText(title, desc);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, itemWidth, coverHeight, titlePaint);
        drawCover(canvas);
        drawTexts(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is the cover, the gap, one title line, the smaller gap and one description line.
        if (totalHeight <= 0) {
            totalHeight = (int) (coverHeight + coverGap
                    + (titlePaint.descent() - titlePaint.ascent()) + titleDescGap
                    + (descPaint.descent() - descPaint.ascent()));
        }
        // The incoming specs are ignored: the cell is always itemWidth by totalHeight.
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY));
    }

    public final void layoutText(String title, String desc) {
        // Text wider than itemWidth is cut with a trailing ellipsis; a 200 px title in a 532 px
        // cell gets titleX = (532 - 200) / 2 = 166. If the text is empty, titleX keeps its old
        // value, which is harmless because drawTexts skips empty text.
        this.title = TextUtils.ellipsize(title, titlePaint, itemWidth, TextUtils.TruncateAt.END).toString();
        if (!TextUtils.isEmpty(this.title)) {
            int width = (int) titlePaint.measureText(this.title);
            titleX = (itemWidth - width) / 2;
            if (titleX < 0) {
                titleX = 0;
            }
        }
        this.desc = TextUtils.ellipsize(desc, descPaint, itemWidth, TextUtils.TruncateAt.END).toString();
        if (!TextUtils.isEmpty(this.desc)) {
            int width = (int) descPaint.measureText(this.desc);
            descX = (itemWidth - width) / 2;
            if (descX < 0) {
                descX = 0;
            }
        }
    }

    private void init(Context context) {
        // itemWidth is half of the display width minus 5 dp, and the cover keeps a 178:125 ratio;
        // with a 1080 px display and 5 dp as 15 px, itemWidth = 532 and coverHeight = 532 * 125 /
        // 178 = 373.
        coverHeight = (itemWidth = (DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getResources(), 5)) / 2) * 125 / 178;
        coverGap = Util.dipToPixel(APP.getResources(), 10);
        titleDescGap = Util.dipToPixel(APP.getResources(), 3);
        defaultCover = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.drawable.full_cartoon_default_cover));
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(context.getResources().getColor(R.color.color_ff333333));
        titlePaint.setTextSize(Util.sp2px(APP.getAppContext(), 14));
        descPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        descPaint.setColor(context.getResources().getColor(R.color.book_detail_text_999999));
        descPaint.setTextSize(Util.sp2px(APP.getAppContext(), 12));
        // Adding the ascent's size puts the top of the title glyphs exactly coverGap below the
        // cover; the description baseline follows one full title line and titleDescGap further
        // down.
        titleBaseline = (int) (coverHeight + coverGap + Math.abs(titlePaint.ascent()));
        descBaseline = (int) (coverHeight + coverGap + (titlePaint.descent() - titlePaint.ascent())
                + titleDescGap + Math.abs(descPaint.ascent()));
        clipRect = new Rect(0, 0, itemWidth, coverHeight);
        coverMatrix = new Matrix();
    }

    public void drawCover(Canvas canvas) {
        // Lets the inherited animation advance mInterpolatedTime before it is read below.
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }
        // With a cover and no running animation, the cover is shown fully opaque.
        if (cover != null && (mCoverAnimation == null || mCoverAnimation.hasEnded())) {
            mInterpolatedTime = 1.0f;
        }
        // The cover fades in while the placeholder, drawn on top, fades out by the complementary
        // amount; at 0.4 the cover alpha is 102 and the placeholder alpha is 153.
        if (mInterpolatedTime > 0) {
            // A recycled bitmap is skipped so drawing never touches freed pixels.
            if (cover != null && !cover.getBitmap().isRecycled()) {
                cover.setAlpha((int) (mInterpolatedTime * 255));
                canvas.save();
                canvas.clipRect(clipRect);
                canvas.concat(coverMatrix);
                cover.draw(canvas);
                canvas.restore();
            }
        }
        if (mInterpolatedTime < 1.0f) {
            defaultCover.setAlpha((int) ((1.0f - mInterpolatedTime) * 255));
            defaultCover.setBounds(clipRect);
            defaultCover.draw(canvas);
        }
    }

    public void setCover(Bitmap coverBitmap) {
        // The animation is reset before the new cover is assigned, so the fade starts from the
        // placeholder again.
        resetAnimation();
        cover = new BitmapDrawable(coverBitmap);
        setCoverRectAndScale(coverBitmap);
        startAnimation();
    }

    public void setCoverNoAnimation(Bitmap coverBitmap) {
        resetAnimation();
        // Full time means the placeholder is not drawn at all.
        mInterpolatedTime = 1.0f;
        cover = new BitmapDrawable(coverBitmap);
        setCoverRectAndScale(coverBitmap);
        invalidate();
    }

    /**
     * Unlike setCover, this leaves the current animation alone, shows the cover at full opacity at
     * once and lays out new text in the same step.
     */
    public void setCoverWithText(Bitmap coverBitmap, String title, String desc) {
        layoutText(title, desc);
        cover = new BitmapDrawable(coverBitmap);
        setCoverRectAndScale(coverBitmap);
        mInterpolatedTime = 1.0f;
        ViewCompat.postInvalidateOnAnimation(this);
    }



}
