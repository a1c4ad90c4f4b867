/*
 * Draws a book-cover tile on top of the image view's own drawing: an optional frame bitmap, then
 * the cover bitmap (or a fill colour plus a default cover image when none is set), then a wrapped
 * title, then a selected icon shown only while reading. initAttributes runs from the constructor.
 * It loads the frame and icon through VolleyLoader and derives offsetX/offsetY from the icon size.
 * onMeasure then builds contentRect, frameRect and the pressed colour filter from those offsets.
 * draw and setPressed use paint and contentRect, so setSrcBitmap and a measure pass must both
 * happen before the first draw or press.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;

public class SelectedView extends AppCompatImageView {
    public Bitmap srcBitmap;

    public Bitmap frameBitmap;

    public Bitmap selectedIcon;

    public Rect contentRect;

    public Rect iconRect;

    public Rect frameRect;

    public Rect srcRect;

    public Rect frameSrcRect;

    public Paint paint;

    public ColorMatrixColorFilter colorFilter;

    public int offsetX;

    public int offsetY;

    public int selectedGravity;

    public boolean reading;

    public int frameInset;

    public boolean frameVisible;
    public Bitmap coverBitmap;
    public TextPaint textPaint;
    public String name;

    public SelectedView(Context context) {
        this(context, null);
    }

    public SelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    // 标题文字的绘制参数
    public int maxTextWidth;

    public int textPadding;

    public int titleSize;

    public int textTop;

    public void setName(String name, int color) {
        this.name = name;
        if (TextUtils.isEmpty(name)) {
            return;
        }
        titleSize = Util.dipToPixel2(getContext(), 14);
        textPadding = Util.dipToPixel2(getContext(), 12);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // A colour of 0 (fully transparent) falls back to the default title colour.
        color = color == 0 ? 0xFF8A7A53 : color;
        textPaint.setColor(color);
        textPaint.setTextSize(titleSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // textTop is the first baseline, measured from the view's top: one line height plus twice
        // offsetY; setNameTopPadding can add to it later.
        textTop = fontMetricsInt.bottom - fontMetricsInt.top + (offsetY << 1);
    }

    public final void drawName(Canvas canvas) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Recomputed on every draw because onMeasure rebuilds contentRect; e.g. a 200 px wide
        // content area with a 24 px textPadding leaves 152 px per line.
        maxTextWidth = contentRect.width() - (textPadding << 1);
        StringBuilder string = new StringBuilder(name);
        int len = string.length();
        float[] widths = new float[len];
        textPaint.getTextWidths(name, widths);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        int textHeight = fontMetricsInt.bottom - fontMetricsInt.top;
        int textLeft = contentRect.centerX();
        int textTop = this.textTop;
        // Lines are drawn only while the baseline stays above endTextTop, which keeps the bottom
        // textTop plus two line heights of the content area free.
        int endTextTop = contentRect.bottom - textTop - textHeight * 2;
        int nextTextTop = textTop + textHeight;
        float text_width = 0;
        char c;
        int startChar = 0;
        int endChar;
        int j = 0;
        int num = -1; // 当前单词的起始位置(空格之后), -1 表示没有
        // Glyph widths accumulate until a line overflows; then the finished line is drawn, j
        // restarts at the new line's first character and the baseline moves down by textHeight.
        for (; j < len && textTop < endTextTop; j++) {
            c = string.charAt(j);
            text_width += widths[j];
            if (text_width > maxTextWidth) { // 超过一行的宽度，则需要换行
                if (nextTextTop >= endTextTop) { // 剩余的空间只能显示一行字，末尾用省略号
                    // On the last line that fits, the overflowing character is kept only if it
                    // overshoots by at most half its width. Then it and the next position become
                    // dots, and a dot is appended when that position is past the end.
                    if (text_width - maxTextWidth > widths[j] / 2) {
                        j -= 1;
                    }
                    endChar = j + 1;
                    string.setCharAt(j, '.');
                    if (len < endChar + 1) {
                        string.append('.');
                    } else {
                        string.setCharAt(endChar, '.');
                    }
                    canvas.drawText(string, startChar, endChar + 1, textLeft, textTop, textPaint);
                    // After this, textTop moves to or past endTextTop, so the loop ends and the
                    // tail draw below is skipped.
                    startChar = endChar;
                } else if (c != ' ' && num >= 0) { // 该字符与前面的字符属于同一个单词, 整个单词挪动到下一行
                    // Breaks before the current word so it moves whole to the next line. If the
                    // word began this line, nothing is drawn, the baseline still advances, and the
                    // scan restarts at startChar with num cleared, so the next overflow splits the
                    // word.
                    if (num > startChar) {
                        canvas.drawText(string, startChar, num, textLeft, textTop, textPaint);
                        startChar = num;
                    } else {
                        c = string.charAt(startChar);
                    }
                } else {
                    // No word is in progress (a space, a non-Latin character or no space seen
                    // yet), so the line breaks right before the overflowing character.
                    canvas.drawText(string, startChar, j, textLeft, textTop, textPaint);
                    startChar = j;
                }
                // One before startChar, so the loop's j++ resumes at the first character of the
                // new line.
                j = startChar - 1;
                textTop = nextTextTop;
                nextTextTop += textHeight;
                text_width = 0; // 重新置零
                num = -1;
            }
            if (c == ' ') {
                // 记录空格后的位置, 换行时以此为单词的起点
                num = j + 1;
            } else if (c > 255) {
                // 非英文字符, 不按单词换行
                num = -1;
            }
        }
        // 画剩余的字符
        if (startChar < j && textTop < endTextTop) {
            canvas.drawText(string, startChar, j, textLeft, textTop, textPaint);
        }
    }

    public Bitmap getDrawBitmap() {
        // Clearing reading and the pressed filter, then invalidating, keeps the selected icon and
        // the pressed tint out of the snapshot.
        reading = false;
        setPressed(false);
        invalidate();
        setDrawingCacheEnabled(true);
        Bitmap cache = getDrawingCache();
        // Crops contentRect.left and contentRect.top off every side; e.g. a 120x160 cache with
        // contentRect starting at (8,10) yields a 104x140 bitmap.
        Bitmap localBitmapImpl = Bitmap.createBitmap(cache, contentRect.left, contentRect.top,
                cache.getWidth() - (contentRect.left << 1), cache.getHeight() - (contentRect.top << 1));
        if (!cache.isRecycled()) {
            cache.recycle();
        }
        setDrawingCacheEnabled(false);
        return localBitmapImpl;
    }

    public void hideFrame() {
        frameVisible = false;
    }

    public void setNameTopPadding(int padding) {
        textTop += padding;
    }

    public void setReading(boolean reading) {
        this.reading = reading;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The frame is drawn first, so the cover on contentRect hides its middle and leaves a
        // frameInset-wide border showing.
        if (!BitmapUtil.isNullOrRecycled(frameBitmap) && frameVisible) {
            canvas.drawBitmap(frameBitmap, frameSrcRect, frameRect, null);
        }

        if (!BitmapUtil.isNullOrRecycled(srcBitmap)) {
            canvas.drawBitmap(srcBitmap, srcRect, contentRect, paint);
        } else {
            paint.setColor(0xFFE9DFC6);
            canvas.drawRect(contentRect, paint);
            if (coverBitmap != null) {
                canvas.drawBitmap(coverBitmap, null, contentRect, null);
            }
        }
        // The icon is drawn last so it sits above the title and the cover.
        drawName(canvas);
        drawSelectedIcon(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // While pressed, the darkening matrix from createColorFilter tints the cover bitmap drawn
        // with paint.
        if (pressed) {
            paint.setColorFilter(colorFilter);
        } else {
            paint.setColorFilter(null);
        }
        postInvalidate();
    }

    public void setSelectedGravity(int gravity) {
        selectedGravity = gravity;
    }

    public void setSrcBitmap(Bitmap bitmap) {

        // A fresh paint on each call also drops any colour filter left from a press.
        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.srcBitmap = bitmap;
        // When the new bitmap is null or recycled, srcRect keeps its previous value and draw takes
        // the placeholder branch.
        if (!BitmapUtil.isNullOrRecycled(bitmap)) {
            srcRect = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
        }
        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            // 有边框时内容区域向内收缩
            frameInset = 5;
            frameSrcRect = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
        }

        // Content is inset on every side by the icon offsets plus frameInset; e.g. a 100x140
        // measure with offsets of 6 and an inset of 5 gives contentRect (11,11,89,129). frameInset
        // stays 0 without a frame.
        int newLeft = offsetX + frameInset;
        int newTop = offsetY + frameInset;
        int newRight = MeasureSpec.getSize(widthMeasureSpec) - newLeft;
        int newBottom = MeasureSpec.getSize(heightMeasureSpec) - newTop;
        contentRect = new Rect(newLeft, newTop, newRight, newBottom);

        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            // frameRect grows contentRect back out by frameInset on each side.
            frameRect = new Rect(contentRect.left - frameInset, contentRect.top - frameInset,
                    contentRect.right + frameInset, contentRect.bottom + frameInset);
        }

        createColorFilter();
    }

    public final void createColorFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();
        float[] colorArray = new float[20];
        // Each of R, G and B is scaled by 0.8 and shifted by 0.7 on the 0–255 scale, with alpha
        // unchanged; e.g. a red of 200 becomes 160.7, which darkens the pressed cover.
        colorArray[0] = 0.8f;
        colorArray[1] = 0;
        colorArray[2] = 0;
        colorArray[3] = 0;
        colorArray[4] = 0.7f;
        colorArray[5] = 0;
        colorArray[6] = 0.8f;
        colorArray[7] = 0;
        colorArray[8] = 0;
        colorArray[9] = 0.7f;
        colorArray[10] = 0;
        colorArray[11] = 0;
        colorArray[12] = 0.8f;
        colorArray[13] = 0;
        colorArray[14] = 0.7f;
        colorArray[15] = 0;
        colorArray[16] = 0;
        colorArray[17] = 0;
        colorArray[18] = 1;
        colorArray[19] = 0;
        colorMatrix.set(colorArray);
        colorFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    public void showFrame() {
        frameVisible = true;
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        frameVisible = false;

        // Attributes are read by index (0 frame, 1 outer-stroke flag, 2 icon), so the order
        // declared in selectView must match.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.selectView, defStyle, 0);

        // 边框图标id
        int frameBitmapId = a.getResourceId(0, 0);

        // 选中图标id
        int selectedIconId = a.getResourceId(2, 0);

        // 是否支持外扩
        boolean selectedOuterStroke = a.getBoolean(1, true);

        a.recycle();

        if (selectedIconId != 0) {

            selectedIcon = VolleyLoader.getInstance().get(getContext(), selectedIconId);
        }

        if (frameBitmapId != 0) {
            frameBitmap = VolleyLoader.getInstance().get(getContext(), frameBitmapId);
        }

        // Having an icon turns the frame on; otherwise it stays off until showFrame is called.
        if (selectedIcon != null) {

            frameVisible = true;
        }

        iconRect = new Rect(0, 0, selectedIcon == null ? 0 : selectedIcon.getWidth(), selectedIcon == null ? 0
                : selectedIcon.getHeight());

        selectedGravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Offsets are a quarter of the icon size; e.g. a 24x24 icon gives 6 px each way, which
        // lets the icon overhang contentRect by that much.
        if (selectedOuterStroke) {
            offsetX = iconRect.width() >> 2;
            offsetY = iconRect.height() >> 2;
        }

        // The default cover is always loaded and used by draw whenever srcBitmap is unusable.
        coverBitmap = VolleyLoader.getInstance().get(context, R.drawable.cover);
    }

    public final void drawSelectedIcon(Canvas canvas) {

        if (reading) {

            if (!BitmapUtil.isNullOrRecycled(selectedIcon)) {
                // Default bottom-right: top holds the x coordinate that puts the icon's right edge
                // offsetX past contentRect.right, and left holds the y coordinate that puts its
                // bottom edge offsetY below contentRect.bottom.
                int top = contentRect.right - iconRect.right + offsetX;
                int left = contentRect.bottom - iconRect.bottom + offsetY;
                // Only TOP|LEFT and TOP|RIGHT move the icon; any other gravity keeps the
                // bottom-right position.
                switch (selectedGravity) {
                    case Gravity.TOP | Gravity.LEFT:
                        top = contentRect.left - offsetX;
                        left = contentRect.top - offsetY;
                        break;
                    case Gravity.BOTTOM | Gravity.RIGHT:
                        break;
                    case Gravity.TOP | Gravity.RIGHT:
                        left = contentRect.top - offsetY;
                        break;
                }
                canvas.drawBitmap(selectedIcon, top, left, null);
            }
        }
    }

}
