/*
 * Title bar overlay whose background, bottom shadow and white title text fade in together with a
 * custom alpha. setAlpha is overridden to store the value and redraw, not to change the View's own
 * alpha. dispatchDraw paints the background at that alpha, adds the shadow strip only at full
 * opacity, and draws the title at the same alpha. Children are drawn last, on top, and are not
 * faded.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookDetailTitleView extends FrameLayout{
    public float alpha;
    public BitmapDrawable titleBackground;
    public Bitmap shadowBitmap;
    public TextPaint textPaint;
    public String title;
    public float textBaseline;
    /**
     * A character count; setText shortens longer titles.
     */
    public final int maxTitleLength = 12;
    public final int titleStartX = Util.dipToPixel(getContext(), 55);
    public final int shadowHeight = Util.dipToPixel(getContext(), 10);

    public BookDetailTitleView(Context context) {
        super(context);
        alpha = 0;
        init();
    }

    public BookDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        alpha = 0;
        init();
    }

    public BookDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        alpha = 0;
        init();
    }

    public final void init() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(Util.sp2px(getContext(), 17f));

        shadowBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.bookshelf_header_shadow);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Maps the 0–1 alpha to 0–255; for example, 0.5 gives 127.
        int a = (int) (alpha * 255);
        if (alpha > 0) {
            if (null != titleBackground && !titleBackground.getBitmap().isRecycled()) {
                titleBackground.setAlpha(a);
                titleBackground.setBounds(0, 0, getWidth(), getHeight() - shadowHeight);
                titleBackground.draw(canvas);
            }
        }
        // The shadow strip appears only once fully opaque, at the bottom shadowHeight pixels that
        // the background leaves uncovered.
        if (alpha >= 1.0F) {
            if (null != shadowBitmap && !shadowBitmap.isRecycled()) {
                canvas.drawBitmap(shadowBitmap,
                        null,
                        new Rect(0, getHeight() - shadowHeight, getWidth(), getHeight()), null);
            }
        }

        if (!TextUtils.isEmpty(title)) {
            //计算文字的位置Y坐标
            if (textBaseline <= 0) {
                textBaseline = getPaddingTop() + ((getHeight() - shadowHeight - getPaddingTop()) - (textPaint
                .ascent() - textPaint
                        .descent())) / 2 -
                        textPaint.descent();
            }

            // Text stays white and uses the same alpha as the background, so both fade together.
            textPaint.setARGB(a, 255, 255, 255);
            canvas.drawText(title, titleStartX, textBaseline, textPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        titleBackground = new BitmapDrawable(bitmap);
        invalidate();
    }

    public void setText(String text) {
        // For example, 15 characters keep the first 11 plus "...", 14 in all. A null text throws
        // NullPointerException. No invalidate is called, so the new title shows on the next
        // redraw.
        if (text.length() > maxTitleLength) {
            title = text.substring(0, maxTitleLength - 1) + "...";
        } else {
            title = text;
        }
    }
}
