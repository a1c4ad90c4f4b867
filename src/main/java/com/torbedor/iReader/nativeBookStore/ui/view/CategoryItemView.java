/*
 * Draws a bookstore category row by hand: a cover on the left framed by four stretched shadow
 * bitmaps, a title to its right and three book names below the title. initViews fixes every
 * position and rect once, in dp offsets from the padding, and onDraw paints cover, then shadows,
 * then texts. setBookInfo supplies and pre-ellipsizes the strings. setBitmap swaps the cover at
 * once, while setBitmapWithAnimation starts the inherited animation, during which drawCover
 * cross-fades the new cover against the default cover.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CategoryItemView extends CustomAnimationView {

    /**
     * How far the bottom and side shadows reach below the cover's bottom edge.
     */
    public final int shadowExtent = Util.dipToPixel2(APP.getAppContext(), 6);

    /**
     * Computed once when the class loads, from the application context, so APP must already hold
     * its context before this class is first used.
     */
    public static final int TOP_SHADOW_WIDTH  = Util.dipToPixel(APP.getAppContext(), 1.5f);
    public static final int SIDE_SHADOW_WIDTH = Util.dipToPixel2(APP.getAppContext(), 4);

    public String titleText;
    public String firstBookName;
    public String secondBookName;
    public String thirdBookName;

    public TextPaint      titlePaint;
    public TextPaint      authorPaint;
    public Paint          coverPaint;
    public Drawable       coverDrawable;
    public Drawable       defaultCoverDrawable;
    public Rect           coverRect;
    public Rect           topShadowRect;
    public Rect           leftShadowRect;
    public Rect           rightShadowRect;
    public Rect           bottomShadowRect;
    public Bitmap         topShadowBitmap;
    public Bitmap         leftShadowBitmap;
    public Bitmap         rightShadowBitmap;
    public Bitmap         bottomShadowBitmap;
    public int            coverTopOffset;
    public int            coverLeftOffset;
    public int            titleBaselineY;
    public int            titleX;                       // 标题开始画的位置
    public int            firstBookY;                  // 书名开始画的位置
    public int            secondBookY;                 // 书名开始画的位置
    public int            thirdBookY;                  // 书名开始画的位置
    public int            authorX;                      // 书名开始画的x位置
    public int            coverWidth;
    public int            coverHeight;


    public CategoryItemView(Context context) {
        super(context);
        initViews();
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both drawables have bounds starting at (0, 0), so the canvas is moved to the cover's
     * top-left corner and restored afterwards.
     */
    public final void drawCover(Canvas canvas) {
        canvas.save();
        canvas.translate(coverRect.left, coverRect.top);
        if (coverDrawable != null) {

            boolean isSetAlpha = true;
            // Fade example: at mInterpolatedTime 0.25 the cover gets alpha 63 and the default
            // cover 191, and the default cover is then drawn over the real one.
            if (mCoverAnimation.hasStarted() && !mCoverAnimation.hasEnded()) {
                // 动画进行中：封面淡入，默认封面淡出
                isSetAlpha = false;

                int alpha = (int) (mInterpolatedTime * 255);
                coverDrawable.setAlpha(alpha);

                alpha = (int) ((1 - mInterpolatedTime) * 255);
                defaultCoverDrawable.setAlpha(alpha);

            }
            // A drawable keeps its last alpha, so it is reset to opaque once the fade is over;
            // otherwise the cover would stay partly transparent from the final animation frame.
            if (isSetAlpha) {
                coverDrawable.setAlpha(255);
            }
            coverDrawable.draw(canvas);

            if (!isSetAlpha) {
                defaultCoverDrawable.draw(canvas);
            }

        } else {
            // Restores full opacity, since an earlier fade may have left the default cover partly
            // transparent.
            defaultCoverDrawable.setAlpha(255);
            defaultCoverDrawable.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Reads padding only here, at construction, so padding set later does not move any of the
     * positions or rects computed below.
     */
    public final void initViews() {
        //设置大标题
        titlePaint = new TextPaint();
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setTextSize(Util.sp2px(APP.getAppContext(), 15.0F));
        titlePaint.setColor(Color.parseColor("#222222"));
        //设置书名
        authorPaint = new TextPaint();
        authorPaint.setAntiAlias(true);
        authorPaint.setStyle(Paint.Style.FILL);
        authorPaint.setTextSize(Util.sp2px(APP.getAppContext(), 12.0F));
        authorPaint.setColor(Color.parseColor("#999999"));

        coverWidth = Util.dipToPixel(APP.getAppContext(), 67);
        coverHeight = Util.dipToPixel(APP.getAppContext(), 90);

        coverTopOffset = Util.dipToPixel(APP.getAppContext(), 15);
        coverLeftOffset = Util.dipToPixel(APP.getAppContext(), 16);

        //以下为item中各个node的x，y值。
        titleX = coverWidth + coverLeftOffset + Util.dipToPixel(APP.getAppContext(), 20);
        // The title baseline is 33 dp below the top padding; each name sits 28 dp, then 20 dp,
        // then 20 dp lower. With a 67 dp cover and a 16 dp left offset, the title starts 103 dp
        // from the left and the names start at 98 dp.
        titleBaselineY = getPaddingTop() + Util.dipToPixel(APP.getAppContext(), 33);
        authorX = coverWidth + coverLeftOffset + Util.dipToPixel(APP.getAppContext(), 15);
        firstBookY = titleBaselineY + Util.dipToPixel(APP.getAppContext(), 9) + Util.dipToPixel(APP.getAppContext(), 19);
        secondBookY = firstBookY + Util.dipToPixel(APP.getAppContext(), 8) + Util.dipToPixel(APP.getAppContext(), 12);
        thirdBookY = secondBookY + Util.dipToPixel(APP.getAppContext(), 8) + Util.dipToPixel(APP.getAppContext(), 12);

        // A 67x90 dp cover placed 16 dp in from the left padding and 15 dp down from the top
        // padding.
        coverRect = new Rect(getPaddingLeft() + coverLeftOffset,
                             getPaddingTop() + coverTopOffset,
                             getPaddingLeft() + coverLeftOffset + coverWidth,
                             getPaddingTop() + coverTopOffset + coverHeight);

        // The side strips run from the cover's top down past its bottom by shadowExtent, so they
        // meet the bottom strip at the corners.
        leftShadowRect = new Rect(coverRect.left - SIDE_SHADOW_WIDTH,
                                  coverRect.top,
                                  coverRect.left, coverRect.bottom + shadowExtent);

        // The top strip spans the cover plus both side strips and sits just above the cover.
        topShadowRect = new Rect(coverRect.left - SIDE_SHADOW_WIDTH,
                                 coverRect.top - TOP_SHADOW_WIDTH,
                                 coverRect.right + SIDE_SHADOW_WIDTH, coverRect.top);

        rightShadowRect = new Rect(coverRect.right, coverRect.top,
                                   coverRect.right + SIDE_SHADOW_WIDTH, coverRect.bottom + shadowExtent);

        // The bottom strip is only as wide as the cover; the side strips fill its corners.
        bottomShadowRect = new Rect(coverRect.left, coverRect.bottom,
                                    coverRect.right, coverRect.bottom + shadowExtent);

        // Bounds are in cover-local coordinates, matching the translation done in drawCover.
        defaultCoverDrawable = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.drawable.store_item_book_default_cover));
        defaultCoverDrawable.setBounds(0, 0, coverWidth, coverHeight);

        // Filtering and dithering smooth the shadow bitmaps when they are stretched into their
        // rects.
        coverPaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        coverPaint.setFilterBitmap(true);
        coverPaint.setDither(true);

        leftShadowBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_left);
        rightShadowBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_right);
        topShadowBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_top);
        bottomShadowBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_bottom);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs before drawCover, which reads the animation's started and ended state and
        // mInterpolatedTime.
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }
        drawCover(canvas);
        drawShadows(canvas);
        drawTexts(canvas);
    }

    /**
     * Nothing is drawn until a title is set; the three names are passed to drawText, so they must
     * be non-null whenever the title is.
     */
    public final void drawTexts(Canvas canvas) {
        if (titleText != null) {
            canvas.drawText(titleText, 0, titleText.length(), titleX, titleBaselineY, titlePaint);
            canvas.drawText(firstBookName, 0, firstBookName.length(), authorX, firstBookY, authorPaint);
            canvas.drawText(secondBookName, 0, secondBookName.length(), authorX, secondBookY, authorPaint);
            canvas.drawText(thirdBookName, 0, thirdBookName.length(), authorX, thirdBookY, authorPaint);
        }

    }

    /**
     * A null source rect stretches each whole bitmap into its target rect.
     */
    public final void drawShadows(Canvas canvas) {
        canvas.drawBitmap(topShadowBitmap, null, topShadowRect, coverPaint);
        canvas.drawBitmap(bottomShadowBitmap, null, bottomShadowRect, coverPaint);
        canvas.drawBitmap(leftShadowBitmap, null, leftShadowRect, coverPaint);
        canvas.drawBitmap(rightShadowBitmap, null, rightShadowRect, coverPaint);
    }

    /**
     * A null bitmap clears the cover, so drawCover falls back to the fully opaque default cover.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            coverDrawable = null;
        } else {
            coverDrawable = new BitmapDrawable(getResources(), bitmap);
            coverDrawable.setBounds(0, 0, coverWidth, coverHeight);
        }
        invalidate();
    }

    /**
     * Same swap as setBitmap, but starts the inherited animation so drawCover fades from the
     * default cover to the new one.
     */
    public void setBitmapWithAnimation(Bitmap bitmap) {
        if (bitmap == null) {
            coverDrawable = null;
        } else {
            coverDrawable = new BitmapDrawable(getResources(), bitmap);
            coverDrawable.setBounds(0, 0, coverWidth, coverHeight);
        }
        startAnimation();
        invalidate();
    }

    public void setBookInfo(String titleText, String name1, String name2, String name3) {
        this.titleText = titleText;
        this.firstBookName = name1;
        this.secondBookName = name2;
        this.thirdBookName = name3;

        // Widths use the full display width, not the view's measured width. Example: a 1080 px
        // display, no padding and a titleX of 309 px leave 771 px for the title before it is cut
        // with an ellipsis.
        int bookAreaWidth = DeviceInfor.DisplayWidth() - getPaddingLeft() - getPaddingRight() - titleX;
        this.titleText = TextUtils.ellipsize(this.titleText, titlePaint, bookAreaWidth, TextUtils.TruncateAt.END).toString();

        bookAreaWidth = DeviceInfor.DisplayWidth() - getPaddingLeft() - getPaddingRight() - authorX;
        this.firstBookName = TextUtils.ellipsize(this.firstBookName, authorPaint, bookAreaWidth, TextUtils.TruncateAt.END).toString();
        this.secondBookName = TextUtils.ellipsize(this.secondBookName, authorPaint, bookAreaWidth, TextUtils.TruncateAt.END).toString();
        this.thirdBookName = TextUtils.ellipsize(this.thirdBookName, authorPaint, bookAreaWidth, TextUtils.TruncateAt.END).toString();
        invalidate();
    }
}
