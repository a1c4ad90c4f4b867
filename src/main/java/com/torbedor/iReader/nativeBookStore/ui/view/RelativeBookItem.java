/*
 * Draws one fixed-size bookstore grid cell: a book cover in a 3:4 box framed by shadow bitmaps, a
 * corner tag, an ellipsized title under the cover, a download badge and a forbidden tag. initViews
 * fixes the cover, corner and download rectangles once, and onSizeChanged derives the text, clip
 * and shadow rectangles from the real size. onDraw then runs cover, corner tag, title, shadows,
 * download shadow and forbidden tag in that order. The cover fades in over a default cover, driven
 * by the base view's mInterpolatedTime. textY is a shared baseline cursor: drawCover places it
 * under the cover and the text methods advance it, so drawCover must run before any text is drawn.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import hk.CornerTagHelper;
import hk.LayoutCache;

import java.util.HashMap;

public class RelativeBookItem extends BaseStoreItemView
{
    /** Set while a book is bound (setBookName), cleared by clearBookInfo. */
    public boolean showBook;

    /**
     * Static paints are shared by every instance, so a change made to one of them restyles all
     * cells.
     */
    public static TextPaint   bookNamePaint    = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public static TextPaint   authorPaint      = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public static Paint       shadowPaint2     = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

    public static final int   borderWidth      = Util.dipToPixel(APP.getAppContext(), 1.5F);
    /**
     * Height of the bottom shadow strip; onSizeChanged also subtracts it from the text area's
     * bottom.
     */
    public final int          bottomShadowHeight        = Util.dipToPixel2(APP.getAppContext(), 6);
    public static final int   horizontalMargin = Util.dipToPixel2(APP.getAppContext(),4);

    public Bitmap       shadowLeft;
    public Bitmap       shadowRight;
    public Bitmap       shadowTop;
    public Bitmap       shadowBottom;
    public Bitmap       spareBitmap1;
    public Bitmap       spareBitmap2;
    public Bitmap       spareBitmap3;
    public BitmapDrawable cover;
    public BitmapDrawable defaultCover;
    public BitmapDrawable downloadShadow;

    /**
     * Cover box, fixed in initViews; every cover-relative rectangle and tag is derived from it.
     */
    public Rect         coverRect2      = new Rect();
    public RectF        clipRectF       = new RectF();
    public RectF        textRect        = new RectF();
    public float      itemWidth     = 0;
    public float      itemHeight    = 0;
    /**
     * Gap used above the title, between lines, and as extra left inset for the text.
     */
    public float        textMargin     = 0;
    /**
     * Baseline cursor, reset to 0 at the start of onDraw and moved down as text is drawn.
     */
    public float        textY          = 0;
    public int          paddingLeftBottom  = 0;
    public Rect        downloadRect   = new Rect();
    public Rect        shadowRect     = new Rect();
    public Rect        cornerRect     = new Rect();
    public String         bookName;
    public String         authorName;
    public int          cornerType;
    public Path circlePath = new Path();

    static {
        shadowPaint2.setColor(Color.BLACK);
        shadowPaint2.setStyle(Paint.Style.FILL);
        shadowPaint2.setAntiAlias(true);
        // bookName
        bookNamePaint.setAntiAlias(true);
        bookNamePaint.setTextSize(Util.dipToPixel(APP.getAppContext(),10));
        bookNamePaint.setColor(APP.getResources().getColor(R.color.store_text_color_bookname));
        // author
        authorPaint.setAntiAlias(true);
        authorPaint.setTextSize(Util.dipToPixel(APP.getAppContext(),8));
        authorPaint.setColor(APP.getResources().getColor(R.color.store_text_color_bookname));
    }

    public RelativeBookItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public RelativeBookItem(Context context)
    {
        super(context);
        initViews();
    }

    private void initViews()
    {
        defaultCover = new BitmapDrawable(VolleyLoader.getInstance().get(
                getContext(), R.drawable.store_item_book_default_cover));
        shadowLeft = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_left);
        shadowRight = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_right);
        shadowTop = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_top);
        shadowBottom = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_bottom);
        itemWidth = getResources().getDimension(R.dimen.relative_book_item_width);
        itemHeight = getResources().getDimension(R.dimen.relative_book_item_height);
        textMargin = getResources().getDimension(R.dimen.store_item_text_margin);
        paddingLeftBottom = (int) getResources().getDimension(R.dimen.store_item_padding_left_bottom);

        // Height follows width at 4:3 with integer division, shifted down by the border. For
        // example, a 180 px wide cover spans 240 px, so the bottom is 240 + borderWidth.
        coverRect2.left = horizontalMargin;
        coverRect2.right = (int) (itemWidth - horizontalMargin);
        coverRect2.top = borderWidth;
        coverRect2.bottom = coverRect2.width() * 4 / 3 + borderWidth;

        // The corner box is a 35 dp square at the cover's top-left, then moved 2 dp up and left so
        // that it sticks out past the cover edge.
        cornerRect.top = coverRect2.top;
        cornerRect.left = coverRect2.left;
        cornerRect.right = cornerRect.left + Util.dipToPixel(getContext(), 35);
        cornerRect.bottom = cornerRect.top + Util.dipToPixel(getContext(), 35);
        cornerRect.offset(-Util.dipToPixel(getContext(),2.0F), -Util.dipToPixel(getContext(),2.0F));

        // Exposes the cover's left offset, top offset and width as view tags, so code holding the
        // view can locate the cover without this class.
        setTag(R.id.book_detail_tag_offset_left, horizontalMargin);
        setTag(R.id.book_detail_tag_offset_top, borderWidth);
        setTag(R.id.book_detail_tag_width, coverRect2.width());

        int downloadMargin = Util.dipToPixel(getContext(), 5);
        int downloadSize = Util.dipToPixel(getContext(), 18);
        downloadShadow = new BitmapDrawable(VolleyLoader.getInstance().get(
                getContext(), R.drawable.icon_store_download_shadow));
        // 下载角标与显示区域对齐
        downloadRect.right = coverRect2.right - downloadMargin;
        downloadRect.bottom = coverRect2.bottom - downloadMargin;
        downloadRect.top = downloadRect.bottom - downloadSize;
        downloadRect.left = downloadRect.right - downloadSize;

        // A clockwise circle inscribed in the badge square: centred on it, with radius half its
        // width.
        circlePath.addCircle((float)downloadRect.centerX(),(float)downloadRect.centerY(),(float)downloadRect.width()/2f, Path.Direction.CW);
    }

    @Override
    public void resetCover()
    {
        // Dropping the cover and resetting the animation makes the next draw show only the default
        // cover.
        cover = null;
        resetAnimation();
    }

    /**
     * Returns null for null or empty text; otherwise returns the cached single-line result for
     * that exact string, computing it on first use. The cache key is the raw text alone, so every
     * view sharing the map reuses the first result. This relies on onSizeChanged having already
     * sized textRect.
     */
    public LayoutCache.LayoutEntry ellipsizeText(String text, TextPaint textPaint, HashMap<String, LayoutCache.LayoutEntry> cache)
    {
        if (TextUtils.isEmpty(text))
        {
            return null;
        }
        LayoutCache.LayoutEntry e = cache.get(text);
        if (e == null)
        {
            e = new LayoutCache.LayoutEntry();
            // Available width is the text area less twice paddingLeftBottom and one textMargin.
            // For example, w 200 and horizontalMargin 8 give a 184 px textRect; with padding 10
            // and margin 6 that leaves 158 px before the end is cut with an ellipsis.
            e.text = TextUtils.ellipsize(
                    text,
                    textPaint,
                    textRect.width() - paddingLeftBottom * 2 - textMargin,
                    TextUtils.TruncateAt.END).toString();
            e.height = getLineHeight(textPaint);
            cache.put(text, e);
        }
        return e;
    }

    public int getCornerType()
    {
        return cornerType;
    }

    public int getItemHeight()
    {
        return (int) itemHeight;
    }

    public int getItemWidth()
    {
        return (int) itemWidth;
    }

    public void drawDownloadShadow(Canvas canvas)
    {
        // The download shadow is drawn only once a book is bound and a real cover has arrived.
        if (showBook && cover != null)
        {
            downloadShadow.setBounds(shadowRect);
            downloadShadow.draw(canvas);
        }
    }

    /**
     * Does not invalidate, so the cleared state appears only on the next draw.
     */
    public void clearBookInfo()
    {
        showBook = false;
        cover = null;
        bookName = null;
        authorName = null;
    }

    public void drawBookName(Canvas canvas)
    {
        LayoutCache.LayoutEntry e = ellipsizeText(bookName, bookNamePaint, LayoutCache.titleLayouts);
        if (e != null)
        {
            // The baseline sits one line height below the cursor, and the cursor then moves past
            // the line plus a margin. For example, textY 276 and line height 14 give a baseline at
            // 290 and a cursor of 310 afterwards.
            textY += e.height;
            canvas.drawText(e.text,
                    textRect.left + paddingLeftBottom + textMargin, textY, bookNamePaint);
            textY += e.height + textMargin;
        }
    }

    public void drawAuthor(Canvas canvas)
    {
        LayoutCache.LayoutEntry e = ellipsizeText(authorName, authorPaint, LayoutCache.authorLayouts);
        if (e != null)
        {
            // Draws at the current cursor, so drawBookName must run first for the author to land
            // under the title.
            canvas.drawText(e.text, paddingLeftBottom + textMargin, textY, authorPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        textY = 0;
        drawCover(canvas);
        CornerTagHelper.drawCorner(canvas, coverRect2, cornerType);
        drawBookName(canvas);
        drawShadows(canvas);
        drawDownloadShadow(canvas);
        drawForbidden(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Ignores the parent's specs and builds the measured values from the resource dimensions
        // itemWidth and itemHeight.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) itemWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Area from the cover's bottom edge down to the view's bottom, spanning the cover's width.
        clipRectF.left = coverRect2.left;
        clipRectF.top = coverRect2.bottom;
        clipRectF.right = coverRect2.right;
        clipRectF.bottom = h;

        textRect.top = borderWidth;
        textRect.left = horizontalMargin;
        textRect.right = w-horizontalMargin;
        textRect.bottom = h-bottomShadowHeight;

        // A 25 dp strip along the cover's bottom edge, where drawDownloadShadow paints its
        // gradient.
        shadowRect.top = coverRect2.bottom - Util.dipToPixel(getContext(), 25);
        shadowRect.left = coverRect2.left;
        shadowRect.right = coverRect2.right;
        shadowRect.bottom = coverRect2.bottom;
    }

    public void drawShadows(Canvas canvas)
    {
        // Left and right strips run the full height, horizontalMargin wide. The top strip
        // (borderWidth tall) and the bottom strip (bottomShadowHeight tall) span only between the
        // side strips. All four are rebuilt from the current size on each draw.
        Rect leftRect = new Rect(0, 0, horizontalMargin, getHeight());
        Rect topRect = new Rect(horizontalMargin, 0, getWidth() - horizontalMargin, borderWidth);
        Rect rightRect = new Rect(getWidth() - horizontalMargin, 0, getWidth(), getHeight());
        Rect bottomRect = new Rect(horizontalMargin, getHeight() - bottomShadowHeight, getWidth() - horizontalMargin,
                getHeight());
        canvas.drawBitmap(shadowTop, null, topRect, shadowPaint2);
        canvas.drawBitmap(shadowBottom, null, bottomRect, shadowPaint2);
        canvas.drawBitmap(shadowLeft, null, leftRect, shadowPaint2);
        canvas.drawBitmap(shadowRight, null, rightRect, shadowPaint2);
    }

    public void setAuthor(String text)
    {
        authorName = text;
        invalidate();
    }

    public void setBookName(String title)
    {
        // Binding a title is what marks the cell as showing a book, which drawDownloadShadow
        // depends on.
        showBook = true;
        bookName = title;
        invalidate();
    }

    public void setCornerType(int type)
    {
        cornerType = type;
    }

    @Override
    public void setCover(Bitmap b)
    {
        resetAnimation();
        // Resets and then restarts the fade, so a replaced cover fades in again from the default
        // cover.
        cover = new BitmapDrawable(b);
        startAnimation();
    }

    @Override
    public void setCoverNoAnimation(Bitmap b)
    {
        resetAnimation();
        // Forcing the time to 1 makes drawCover paint the cover fully opaque and skip the default
        // cover.
        mInterpolatedTime = 1;
        cover = new BitmapDrawable(b);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void drawForbidden(Canvas canvas)
    {
        if (forbidden)
        {
            // Bounds are computed once and kept, which is enough because coverRect2 does not
            // change after initViews. The tag is centred in the cover; for example, with a 180 px
            // cover and a 60 px icon, left = cover left + 60.
            if (bounds == null)
            {
                bounds = new Rect();
                bounds.left = coverRect2.left + ((coverRect2.width() - forbidTagDrawable.getIntrinsicWidth()) >> 1);
                bounds.right = bounds.left + forbidTagDrawable.getIntrinsicWidth();
                bounds.top = coverRect2.top + ((coverRect2.height() - forbidTagDrawable.getIntrinsicHeight()) >> 1);
                bounds.bottom = bounds.top + forbidTagDrawable.getIntrinsicHeight();
                forbidTagDrawable.setBounds(bounds);
            }
            forbidTagDrawable.draw(canvas);
        }
    }

    public float getLineHeight(TextPaint textPaint)
    {
        // Ascent is negative, so the difference gives the full line height from the top of the
        // glyphs to the bottom of the descenders.
        return textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
    }

    public void drawCover(Canvas canvas)
    {
        if (mCoverAnimation != null)
        {
            mCoverAnimation.onCallDraw(this);
        }
        if (cover != null)
        {
            // With no animation running, or one that has finished, a present cover is shown at
            // full opacity.
            if (mCoverAnimation == null || mCoverAnimation.hasEnded())
            {
                mInterpolatedTime = 1;
            }
        }
        // The two covers cross-fade: the real cover gets alpha 255·t and the default gets
        // 255·(1−t). For example, t = 0.25 gives 63 and 191. A recycled or missing bitmap is
        // skipped, leaving the default visible.
        if (mInterpolatedTime > 0 && cover != null && cover.getBitmap() != null
                && !cover.getBitmap().isRecycled())
        {
            cover.setAlpha((int) (255 * mInterpolatedTime));
            cover.setBounds(coverRect2);
            cover.draw(canvas);
        }
        if (mInterpolatedTime < 1)
        {
            defaultCover.setAlpha((int) (255 * (1 - mInterpolatedTime)));
            defaultCover.setBounds(coverRect2);
            defaultCover.draw(canvas);
        }
        // Places the text cursor one margin below the cover for drawBookName.
        textY = coverRect2.bottom + textMargin;
    }
}
