/*
 * Store item cell that adds an original price, drawn struck through, and a discounted price beside
 * it. setOriPrice and setDiscountPrice format the values and invalidate only the inherited
 * bottomRect. onDraw then draws the cover, corner tag, name, original price and discount price in
 * that order, without calling the parent's onDraw.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import hk.CornerTagHelper;
import hk.LayoutCache;

public class StoreItemDiscountView extends StoreItemView {

    public TextPaint discountPaint = new TextPaint();
    public TextPaint oriPricePaint = new TextPaint();
    public String discountPriceText;
    public String oriPriceText;

    public StoreItemDiscountView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        discountPaint.setAntiAlias(true);
        discountPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 9.5f));
        discountPaint.setColor(getContext().getResources().getColor(com.torbedor.read.R.color.store_text_color_discount));
        oriPricePaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 9.5f));
        oriPricePaint.setColor(getContext().getResources().getColor(com.torbedor.read.R.color.store_text_color_ori));
        // setFlags replaces all of the paint's flags, so anti-aliasing has to be set in the same
        // call.
        oriPricePaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
    }

    public void drawDiscountPrice(Canvas canvas) {
        // Nothing is drawn unless both texts are set, because the discount is positioned from the
        // original price's width.
        if (TextUtils.isEmpty(discountPriceText) || TextUtils.isEmpty(oriPriceText)) {
            return;
        }

        // The width is cached per original-price string, so a cache hit skips measureText. The
        // stored value includes 1 dp of extra space; for example, 40 px of text at density 3 gives
        // 43.
        LayoutCache.LayoutEntry cachedWidth = LayoutCache.widthCache.get(oriPriceText);
        if (cachedWidth == null) {
            cachedWidth = new LayoutCache.LayoutEntry();
            float iconWidth = Util.dipToPixel(getContext(), 1);
            cachedWidth.width = oriPricePaint.measureText(oriPriceText) + iconWidth;
            LayoutCache.widthCache.put(oriPriceText, cachedWidth);
        }

        // The discount starts where the original price ends, and its text begins with a space for
        // extra separation.
        canvas.drawText(discountPriceText, textRect.left + textPadding + lineGap + cachedWidth.width, drawY, discountPaint);
    }

    public void drawOriPrice(Canvas canvas) {
        if (TextUtils.isEmpty(oriPriceText)) {
            return;
        }
        canvas.drawText(oriPriceText, textRect.left + textPadding + lineGap, drawY, oriPricePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawCover(canvas);
        CornerTagHelper.drawCorner(canvas, drawRect, cornerType);
        drawBookName(canvas);
        drawOriPrice(canvas);
        drawDiscountPrice(canvas);
    }

    public StoreItemDiscountView(Context context, int itemWidth, boolean isBookView) {
        super(context, itemWidth, isBookView);
        initPaints();
    }

    public StoreItemDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public void setDiscountPrice(int discount) {
        // For a discount of 80, the text is a space, "80" and the icoins string. Only bottomRect
        // is redrawn.
        discountPriceText = " " + String.valueOf(discount) + getContext().getResources().getString(com.torbedor.read.R.string.icoins);
        RectF rectF = bottomRect;
        invalidate((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
    }

    public void setOriPrice(int oriPrice) {
        this.oriPriceText = String.valueOf(oriPrice);
        RectF rectF = bottomRect;
        invalidate((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
    }
}
