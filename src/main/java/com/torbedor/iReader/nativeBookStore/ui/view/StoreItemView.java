/*
 * Draws one bookstore cell straight onto the canvas: a rounded cover that cross-fades from a
 * default image to the loaded one, a corner tag, a book name of up to two lines, then either a
 * chapter-count line or a hot badge, and a centred forbid tag. initView fixes the cell size and
 * the cover rectangle (drawRect), and onSizeChanged fixes the text area (textRect) from the real
 * size. onDraw resets the vertical cursor drawY, and each drawing step moves it down, so the steps
 * must run in the order onDraw calls them. Ellipsized text and StaticLayouts are kept in static
 * LayoutCache maps keyed by the text string, so every cell shares them.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import hk.CornerTagHelper;
import hk.LayoutCache;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import pm.StringUtil;

public class StoreItemView extends BaseStoreItemView {

    /**
     * Default topPadding, so the cover starts this far below the top edge.
     */
    public static final int        BORDER_WIDTH         = Util.dipToPixel(APP.getAppContext(), 1.5f);

    public static final int        TEXT_GAP             = Util.dipToPixel2(APP.getAppContext(), 6);

    public static final int        PADDING              = Util.dipToPixel2(APP.getAppContext(), 5);

    /**
     * Same value as PADDING; it is added into drawY between the cover and the book name.
     */
    public static final int        ITEM_GAP             = PADDING;

    public static final int        BADGE_SIZE           = Util.dipToPixel2(APP.getAppContext(), 22);

    /**
     * Static and shared by every instance; the static block sets it up once.
     */
    public static TextPaint        BOOK_NAME_PAINT      = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public static TextPaint        CHAPTER_PAINT        = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Strip from the cover's bottom edge to the view's bottom, set in onSizeChanged.
     */
    public RectF                   bottomRect           = new RectF();

    /**
     * Padded text area, set in onSizeChanged; its width sets every ellipsis and layout width, and
     * it stays empty until the first size change.
     */
    public RectF                   textRect             = new RectF();

    /**
     * Passed to CornerTagHelper.drawCorner on every draw.
     */
    public int                     cornerType;

    public String                  bookName;

    public boolean                 isBookView           = true;

    public int                     textPadding          = 0;

    public int                     topPadding           = BORDER_WIDTH;

    public int                     bottomPadding        = TEXT_GAP;

    public int                     sidePadding          = PADDING;

    public float                   itemWidth            = 0;

    public float                   itemHeight           = 0;

    public float                   lineGap              = 0;

    public String                  chapterCountText;
    public boolean                 showChapterCount;
    /**
     * Vertical cursor for the text below the cover: zeroed by onDraw, set by drawCover, then moved
     * down by drawBookName and drawChapterCount.
     */
    public float                   drawY                = 0;

    static {
        BOOK_NAME_PAINT.setAntiAlias(true);
        BOOK_NAME_PAINT.setTextSize(Util.dipToPixel(APP.getAppContext(), 12));
        BOOK_NAME_PAINT.setColor(APP.getResources().getColor(R.color.store_text_color_bookname));
        BOOK_NAME_PAINT.setFakeBoldText(true);
        BOOK_NAME_PAINT.setTypeface(numberTypeface);

        CHAPTER_PAINT.setAntiAlias(true);
        CHAPTER_PAINT.setTextSize(Util.dipToPixel(APP.getAppContext(), 12));
        CHAPTER_PAINT.setColor(APP.getResources().getColor(R.color.font_gray));
    }

    public StoreItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Sizes the cell and the cover rectangle; constructors that take a width set itemWidth before
     * calling this, so a positive width is kept.
     */
    private void initView() {
        defaultCoverDrawable.setCornerRadius(roundedRadius);
        // Unless a width was given, the cell is the cover width plus sidePadding on both sides.
        if (this.itemWidth <= 0) {
            this.itemWidth = getResources().getDimension(R.dimen.width_store_item) + 2 * sidePadding;
        }
        // Height is the multi-item dimension plus topPadding once above and once below.
        this.itemHeight = getResources().getDimension(R.dimen.height_store_mul_item) + topPadding * 2;
        textPadding = (int) getResources().getDimension(R.dimen.store_item_padding_left_bottom);
        drawRect.left = sidePadding;
        drawRect.right = (int) (itemWidth - sidePadding);
        drawRect.top = topPadding;
        // Keeps the cover at 3:4 width to height, e.g. a 90 px wide cover becomes 120 px tall,
        // then shifted down by topPadding.
        drawRect.bottom = drawRect.width() * 4 / 3 + topPadding;
        setReadingNoAnimation();
        // The cover's left and top offsets and width are stored as view tags under the book_detail
        // keys for code that reads them from the view.
        setTag(R.id.book_detail_tag_offset_left, sidePadding);
        setTag(R.id.book_detail_tag_offset_top, topPadding);
        setTag(R.id.book_detail_tag_width, drawRect.width());
    }

    public boolean isBookView() {
        return isBookView;
    }

    /**
     * Clears the cover, name, hot count and chapter text without invalidating, so the old content
     * stays on screen until the next draw.
     */
    public void clearData() {
        this.coverDrawable = null;
        this.bookName = null;
        this.hotCount = null;
        this.chapterCountText = null;
    }

    public int getCornerType() {
        return cornerType;
    }

    public int getItemHeight() {
        return (int) itemHeight;
    }

    public int getItemWidth() {
        return (int) itemWidth;
    }

    /**
     * The tag bounds are worked out once and then reused, so a later change to drawRect does not
     * move the tag.
     */
    public void drawForbidTag(Canvas canvas) {
        if (forbidden) {
            if (bounds == null) {
                // centre the tag over the cover
                bounds = new Rect();
                // Half the spare width goes to the left, e.g. a 90 px cover and a 40 px tag give
                // (90 - 40) >> 1 = 25 px.
                bounds.left = drawRect.left + ((drawRect.width() - forbidTagDrawable.getIntrinsicWidth()) >> 1);
                bounds.right = bounds.left + forbidTagDrawable.getIntrinsicWidth();
                bounds.top = drawRect.top + ((drawRect.height() - forbidTagDrawable.getIntrinsicHeight()) >> 1);
                bounds.bottom = bounds.top + forbidTagDrawable.getIntrinsicHeight();
                forbidTagDrawable.setBounds(bounds);
            }
            forbidTagDrawable.draw(canvas);
        }
    }

    /**
     * Returns null for null or empty text; otherwise it returns the cached entry for that exact
     * string, and builds it only on the first request, so every later call gets the first width
     * that was used.
     */
    public LayoutCache.LayoutEntry getEllipsizedText(String text, TextPaint paint, HashMap<String, LayoutCache.LayoutEntry> cache) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        LayoutCache.LayoutEntry entry = cache.get(text);
        if (entry == null) {
            entry = new LayoutCache.LayoutEntry();
            // Ellipsis width is the text area less textPadding on both sides and lineGap, e.g. 90
            // - 2*4 - 0 = 82 px.
            entry.text = TextUtils.ellipsize(text, paint, textRect.width() - 2 * textPadding - lineGap, TextUtils.TruncateAt.END).toString();
            entry.height = getTextHeight(paint);
            cache.put(text, entry);
        }
        return entry;
    }

    /**
     * Paints a rounded shadow and then the cover. The loaded cover is drawn at alpha 255*t and the
     * default at 255*(1-t), so t = 0.25 gives alpha 63 and 191.
     */
    public void drawCover(Canvas canvas) {
        coverRect.set(drawRect);
        canvas.drawRoundRect(coverRect, roundedRadius, roundedRadius, shadowPaint);
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }
        if (coverDrawable != null) {
            // With a cover and no animation running, t is forced to 1, so only the loaded cover is
            // drawn and the default is skipped.
            if (mCoverAnimation == null || mCoverAnimation.hasEnded()) {
                mInterpolatedTime = 1.0f;
            }
        }
        if (mInterpolatedTime > 0.0f && coverDrawable != null && null != coverDrawable.getBitmap() && !coverDrawable.getBitmap().isRecycled()) {
            coverDrawable.setAlpha((int) (255 * mInterpolatedTime));
            coverDrawable.setBounds(drawRect);
            coverDrawable.draw(canvas);
        }
        if (mInterpolatedTime < 1.0f) {
            defaultCoverDrawable.setAlpha((int) (255 * (1.0f - mInterpolatedTime)));
            defaultCoverDrawable.setBounds(drawRect);
            defaultCoverDrawable.draw(canvas);
        }
        // Sets the starting point for the book name below the cover, with lineGap, ITEM_GAP and
        // TEXT_GAP added.
        drawY = drawRect.bottom + lineGap + ITEM_GAP + TEXT_GAP;
    }

    /**
     * Draws the name layout with its top at drawY and then moves drawY past it.
     */
    public void drawBookName(Canvas canvas) {
        // Nothing is drawn and drawY is not moved when StringUtil.isNullWord reports the name.
        if (StringUtil.isNullWord(bookName)) {
            return;
        }
        StaticLayout layout = createLayout(bookName, BOOK_NAME_PAINT);
        if (layout != null) {
            canvas.save();
            canvas.translate(textRect.left, drawY);
            layout.draw(canvas);
            canvas.restore();
            int dy = layout.getHeight();
            if (layout.getLineCount() < 2) {
                // A one-line name reserves an extra 1.2 times its height, e.g. 20 px becomes 20 +
                // 24 = 44 px, so whatever follows sits lower.
                dy = (int) (dy + 1.2d * dy);
            }
            drawY += dy + lineGap;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // drawY must start at zero on every frame because each step below adds to it.
        drawY = 0;
        drawCover(canvas);
        CornerTagHelper.drawCorner(canvas, drawRect, cornerType);
        drawBookName(canvas);
        // The chapter count and the hot badge are never both drawn; showChapterCount picks one.
        if (showChapterCount) {
            drawChapterCount(canvas);
        } else {
            drawHotBadge(canvas);
        }
        drawForbidTag(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored. Without hot or chapter count the height drops by
        // iconSize, e.g. 200 - 22 = 178 px.
        float height = showHot || showChapterCount ? itemHeight : itemHeight - iconSize;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) itemWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    public StoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bottomRect.left = drawRect.left;
        bottomRect.top = drawRect.bottom;
        bottomRect.right = drawRect.right;
        bottomRect.bottom = h;
        textRect.top = topPadding;
        textRect.left = sidePadding;
        textRect.right = w - sidePadding;
        textRect.bottom = h - bottomPadding;
    }

    /**
     * Uses the shared descLayouts cache, so chapter text is ellipsized once per string.
     */
    public final void drawChapterCount(Canvas canvas) {
        LayoutCache.LayoutEntry entry = getEllipsizedText(chapterCountText, CHAPTER_PAINT, LayoutCache.descLayouts);
        if (entry != null) {
            // drawText takes a baseline, so the line sits three lineGaps below drawY.
            canvas.drawText(entry.text, textRect.left, drawY + lineGap * 3, CHAPTER_PAINT);
            drawY += entry.height + lineGap;
        }
    }

    /**
     * Redraws at once; the chapter-count, corner-type and other setters only store the value.
     */
    public void setBookName(String title) {
        this.bookName = title;
        invalidate();
    }

    public void setChapterCountText(String chapterCountText) {
        this.chapterCountText = chapterCountText;
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
    }

    public float getTextHeight(TextPaint paint) {
        // ascent is negative, so this gives the full line height, e.g. descent 3 and ascent -11
        // give 14.
        return paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
    }

    /**
     * Returns the cached layout for the string if there is one. Otherwise it builds a layout of at
     * most two lines, ellipsized at the end with 1.4 line spacing: with the builder on API 23 and
     * up, and with the hidden constructor below that. If that fails or gives more than two lines,
     * it falls back to a plain layout.
     */
    public StaticLayout createLayout(@NonNull String text, TextPaint paint) {
        StaticLayout layout = LayoutCache.textLayouts.get(text);
        if (layout != null) {
            return layout;
        }
        // The width is clamped to at least 1 px, since textRect is still empty before the first
        // size change.
        int width = (int) Math.max((textRect.width() - 2 * textPadding - lineGap), 1);
        // The ellipsis width leaves room for about one character, e.g. 80 - 24 = 56 px.
        int maxEllipsisWidth = (int) (width - paint.getTextSize());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width);
                builder.setAlignment(Layout.Alignment.ALIGN_NORMAL).setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR).setLineSpacing(0, 1.4F).setIncludePad(true).setEllipsize(TextUtils.TruncateAt.END).setMaxLines(2);
                layout = builder.build();
            } else {
                // older platforms: the constructor taking maxLines is hidden, so reach it by reflection
                Class<StaticLayout> clazz = StaticLayout.class;
                Constructor<StaticLayout> constructor = clazz.getConstructor(CharSequence.class, int.class, int.class, TextPaint.class, int.class, Class.forName("android.text.Layout$Alignment"), TextDirectionHeuristic.class, float.class, float.class, boolean.class, Class.forName("android.text.TextUtils$TruncateAt"), int.class, int.class);
                layout = constructor.newInstance(text, 0, text.length(), paint, width, Layout.Alignment.ALIGN_NORMAL, TextDirectionHeuristics.FIRSTSTRONG_LTR, 1.4f, 0f, true, TextUtils.TruncateAt.END, maxEllipsisWidth, 2);
                if (layout.getLineCount() > 2) {
                    // Sends a layout with more than two lines to the fallback below.
                    throw new Exception();
                }
            }
        } catch (Exception e) {
            // fall back to a single-line text ellipsized to about two lines' width
            text = text.replaceAll("\n", "");
            final String sub;
            {
                // The text is cut to twice the ellipsis width, e.g. 2*56 = 112 px, so it wraps to
                // about two lines; that layout has no line limit and uses 1.2 spacing.
                sub = TextUtils.ellipsize(text, paint, maxEllipsisWidth * 2, TextUtils.TruncateAt.END).toString();
                int width2 = Math.max(width, 1);
                layout = new StaticLayout(sub, paint, width2, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
                e.printStackTrace();
            }
        }
        // On the fallback path, text has had its newlines removed, so the layout is stored under
        // that string and not the one passed in.
        LayoutCache.textLayouts.put(text, layout);
        return layout;
    }

    public final void drawHotBadge(Canvas canvas) {
        if (showHot) {
            if (hotIconDrawable != null) {
                canvas.save();
                // The badge sits at the text's left edge with its top BADGE_SIZE above the cell's
                // bottom.
                canvas.translate(textRect.left, itemHeight - BADGE_SIZE);
                hotIconDrawable.draw(canvas);
                if (hotCount != null) {
                    // The count is drawn to the right of the icon, with its baseline three
                    // hairline widths above the icon's bottom, relative to the badge origin.
                    canvas.drawText(hotCount, iconSize, iconSize - hairlineWidth * 3, titleTextPaint);
                }
                canvas.restore();
            }
        }
    }

    public StoreItemView(Context context, int itemWidth, boolean isBookView) {
        this(context, itemWidth, isBookView, false);
    }

    /**
     * The fields are set before initView so that a positive itemWidth replaces the dimension-based
     * default.
     */
    public StoreItemView(Context context, int itemWidth, boolean isBookView, boolean showChapterCount) {
        super(context);
        this.itemWidth = itemWidth;
        this.isBookView = isBookView;
        this.showChapterCount = showChapterCount;
        initView();
    }
}
