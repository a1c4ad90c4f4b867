/*
 * Draws one book list entry by hand as five fixed rows: title with a book count on the right, user
 * name with a level badge, tag, description, and the sc and zan counts after their icons. setData
 * stores the strings and clears textsLaidOut. The next onDraw runs layoutTexts once, which
 * shortens the strings to the view's width with ellipsize, then places each row from the line
 * heights of the shared text paint. onMeasure reports a matching height for those five lines plus
 * gaps and padding.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookListItemTextView extends AppCompatTextView {
    public String titleName = "";// 书单标题
    public String userName = "";// 用户名
    public String tag = "";// 书单标签
    public String content = "";// 书单介绍
    public String bookCount = "";// 书单书数量
    public String userLevel = "";// 用户等级
    public String scCount = "";// 收藏数量
    public String zanCount = "";// 点赞数量
    public Paint levelPaint;// 等级背景画笔
    /**
     * This is the TextView's own paint from getPaint(), so size, colour and bold set while drawing
     * carry into super.onDraw and later measuring.
     */
    public TextPaint textPaint;// 文字画笔
    public int gapSmall = Util.dipToPixel(getContext(), 6);
    public int gapMedium = Util.dipToPixel(getContext(), 10);
    public int titleTextSize = Util.sp2px(getContext(), 15.0f);
    public int nameTextSize = Util.sp2px(getContext(), 14.0f);
    public int tagTextSize = Util.sp2px(getContext(), 13.5f);
    public int levelTextSize = Util.sp2px(getContext(), 12.0f);
    public int levelOffset = Util.dipToPixel(getContext(), 2);
    public int iconGap = Util.dipToPixel(getContext(), 5);
    public int levelPadding = Util.dipToPixel(getContext(), 10);
    public int zanIconGap = Util.dipToPixel(getContext(), 15);
    public int levelBoxHeight = Util.dipToPixel(getContext(), 16);
    public int zanTextGap = Util.dipToPixel(getContext(), 20);

    /**
     * Set once layoutTexts has shortened the current strings; setData clears it, so new data is
     * shortened and old data is not cut again.
     */
    public boolean textsLaidOut = false;
    public Bitmap scIcon;
    public Bitmap zanIcon;

    public BookListItemTextView(Context context) {
        super(context);
        initResources();
    }

    /**
     * Returns text as is if it fits limitedWidth at the Util.sp2px size for fontSize. Otherwise it
     * returns the longest prefix that fits together with "...". With 10 px characters, a limit of
     * 100 and a 9 px ellipsis, the sum first passes 100 at the eleventh character (110). The inner
     * loop backs off to 90, where 90 + 9 fits, and nine characters plus "..." come back.
     */
    public final String ellipsize(float fontSize, String text, int limitedWidth) {
        textPaint.setTextSize(Util.sp2px(getContext(), fontSize));
        int len = text.length();
        float[] widths = new float[len];
        textPaint.getTextWidths(text, widths);
        float ellipsisWidth = 0;

        float[] ellipsisWidths = new float[3];
        textPaint.getTextWidths("...", ellipsisWidths);
        for (int i = 0; i < 3; i++) {
            ellipsisWidth += ellipsisWidths[i];
        }
        float w = 0;
        int index = 0;
        boolean truncated = false;
        while (index < len) {
            w += widths[index];
            if (w > limitedWidth) {
                truncated = true;
                // 回退到能放下省略号的位置
                while (index >= 0 && w + ellipsisWidth > limitedWidth) {
                    w -= widths[index];
                    --index;
                }
                // The back-off loop stops on the last character kept, so index moves one past it
                // to become the substring end.
                ++index;
                break;
            }
            ++index;
        }
        return truncated ? (text.substring(0, index) + "...") : text;
    }

    public void setData(String titleName, String userName, String tag, String content, String bookCount, String userLV, String scCount,
            String zanCount) {
        textsLaidOut = false;
        this.titleName = titleName;
        this.userName = userName;
        this.tag = tag;
        this.content = content;
        this.bookCount = bookCount;
        this.userLevel = userLV;
        this.scCount = scCount;
        this.zanCount = zanCount;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // layoutTexts needs getWidth, so it runs at draw time after layout, not in setData.
        layoutTexts();
        textPaint.setTextSize(titleTextSize);
        textPaint.setColor(0xFF333333);
        textPaint.setFakeBoldText(true);
        // A baseline at top padding minus ascent puts the top of the line at the padding.
        canvas.drawText(titleName, getPaddingLeft(), getPaddingTop() - textPaint.ascent(), textPaint);
        // ascent is negative, so this height is negative; subtracting it below moves each later
        // row down by this line's height.
        float titleHeight = -textPaint.descent() + textPaint.ascent();

        textPaint.setTextSize(tagTextSize);
        textPaint.setColor(0xFF999999);
        textPaint.setFakeBoldText(false);
        Rect bookCountBounds = new Rect();
        textPaint.getTextBounds(bookCount, 0, bookCount.length(), bookCountBounds);
        // Right-aligned by the measured width of the book count text.
        canvas.drawText(bookCount, getWidth() - getPaddingRight() - bookCountBounds.width(), getPaddingTop() - textPaint.ascent(),
                textPaint);

        // 用户名
        textPaint.setTextSize(nameTextSize);
        textPaint.setColor(0xFF333333);
        Rect nameBounds = new Rect();
        textPaint.getTextBounds(userName, 0, userName.length(), nameBounds);
        canvas.drawText(userName, getPaddingLeft(), getPaddingTop() - titleHeight - textPaint.ascent() + gapSmall, textPaint);
        float nameHeight = -textPaint.descent() + textPaint.ascent();

        textPaint.setTextSize(levelTextSize);
        textPaint.setColor(0xFFFFFFFF);
        Rect levelTextBounds = new Rect();
        textPaint.getTextBounds(userLevel, 0, userLevel.length(), levelTextBounds);

        levelPaint.setColor(0xFFE8554D);
        // The badge starts gapMedium after the user name and is as wide as the level text plus
        // levelPadding. It runs from levelOffset above the row top to levelBoxHeight below it, and
        // the level text is inset by iconGap.
        canvas.drawRect(getPaddingLeft() + nameBounds.width() + gapMedium, getPaddingTop() - titleHeight + gapSmall - levelOffset,
                getPaddingLeft() + nameBounds.width() + gapMedium + levelTextBounds.width() + levelPadding, getPaddingTop() - titleHeight + gapSmall
                        + levelBoxHeight, levelPaint);
        canvas.drawText(userLevel, getPaddingLeft() + nameBounds.width() + gapMedium + iconGap,
                getPaddingTop() - titleHeight - textPaint.ascent() + gapSmall, textPaint);

        // 标签
        textPaint.setTextSize(nameTextSize);
        textPaint.setColor(0xFF999999);
        // Each row top is the padding, plus the heights of the rows above (subtracted as
        // negatives), plus one gapSmall per row above.
        canvas.drawText(tag, getPaddingLeft(), getPaddingTop() - titleHeight - nameHeight - textPaint.ascent() + gapSmall * 2, textPaint);
        float tagHeight = -textPaint.descent() + textPaint.ascent();

        // 书单内容
        canvas.drawText(content, getPaddingLeft(), getPaddingTop() - titleHeight - nameHeight - tagHeight - textPaint.ascent() + gapSmall * 3,
                textPaint);
        float contentHeight = -textPaint.descent() + textPaint.ascent();

        // 收藏
        canvas.drawText(scCount, getPaddingLeft() + scIcon.getWidth() + iconGap, getPaddingTop() - titleHeight - nameHeight - tagHeight
                - contentHeight - textPaint.ascent() + gapSmall * 4, textPaint);
        float s1 = -textPaint.descent() + textPaint.ascent();

        Rect scCountBounds = new Rect();
        textPaint.getTextBounds(scCount, 0, scCount.length(), scCountBounds);
        // With the line height negative, this puts the icon's top (|line| - icon) / 2 below the
        // row top, centring it on the text line: a 40 px line and a 30 px icon give 5 px.
        canvas.drawBitmap(scIcon, getPaddingLeft(), getPaddingTop() - titleHeight - nameHeight - tagHeight - contentHeight + gapSmall * 4
                - (s1 + scIcon.getHeight()) / 2, null);

        // 点赞数量
        canvas.drawText(zanCount, getPaddingLeft() + scIcon.getWidth() + zanIcon.getWidth() + scCountBounds.width() + zanTextGap, getPaddingTop()
                - titleHeight - nameHeight - tagHeight - contentHeight - textPaint.ascent() + gapSmall * 4, textPaint);
        float s2 = -textPaint.descent() + textPaint.ascent();

        canvas.drawBitmap(zanIcon, getPaddingLeft() + scIcon.getWidth() + scCountBounds.width() + zanIconGap,
                getPaddingTop() - titleHeight - nameHeight - tagHeight - contentHeight + gapSmall * 4 - (s2 + scIcon.getHeight()) / 2, null);

        // The TextView draws any text of its own on top of these rows.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(Util.sp2px(getContext(), 14.0f));
        float h = -textPaint.descent() + textPaint.ascent();
        textPaint.setTextSize(Util.sp2px(getContext(), 15.0f));
        // Height is four 14sp lines, one 15sp line and four small gaps. Math.abs is needed because
        // the line heights are negative. Vertical padding is added on top.
        int height = (int) (Math.abs(h * 4 + (-textPaint.descent() + textPaint.ascent())) + gapSmall * 4) + getPaddingTop()
                + getPaddingBottom();

        // Width is whatever the parent offers, whatever the spec's mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public final void layoutTexts() {
        if (!textsLaidOut) {
            textsLaidOut = true;
            // Tag and description use the full width. The title leaves room for the book count and
            // a small gap, and the user name for the level text and a gap, so right-side items do
            // not overlap.
            tag = ellipsize(14, tag, getWidth());
            content = ellipsize(14, content, getWidth());

            textPaint.setTextSize(Util.sp2px(getContext(), 13.5f));
            Rect bookCountBounds = new Rect();
            textPaint.getTextBounds(bookCount, 0, bookCount.length(), bookCountBounds);
            titleName = ellipsize(15, titleName, getWidth() - bookCountBounds.width() - Util.dipToPixel(getContext(), 3));

            textPaint.setTextSize(Util.sp2px(getContext(), 13.5f));
            Rect levelTextBounds = new Rect();
            textPaint.getTextBounds(userLevel, 0, userLevel.length(), levelTextBounds);
            userName = ellipsize(14, userName, getWidth() - levelTextBounds.width() - Util.dipToPixel(getContext(), 20));
        }
    }

    public final void initResources() {
        textPaint = getPaint();// 设置画笔

        levelPaint = new Paint();
        // onDraw reads both icons' sizes, so they must be loaded before the first draw.
        scIcon = VolleyLoader.getInstance().get(getContext(), R.drawable.booklist_channel_sc_icon);
        zanIcon = VolleyLoader.getInstance().get(getContext(), R.drawable.booklist_channel_zan_icon);
    }

    public BookListItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public BookListItemTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

}
