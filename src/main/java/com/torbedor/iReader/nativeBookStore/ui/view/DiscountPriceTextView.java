/*
 * Draws a one-line price label: the original price in grey at the left edge and, when a discount
 * price is set, that price in orange further right with a line struck through the original. An
 * optional voucher label follows, with its own line through it. setPrices stores the strings and
 * measure() caches the offsets and widths that onDraw uses, so drawing depends on measure having
 * run after the strings changed.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class DiscountPriceTextView extends View {
    public String discountPrice;
    /**
     * 原价格
     */
    public String price;
    /**
     * 是否显示代金券
     */
    public boolean showVouchers;
    public String voucherText;

    public int discountOffset = 0;
    public int priceWidth;
    public int voucherWidth;
    public int voucherHeight;
    public int voucherY;

    /**
     * 是否在底部
     * */
    public boolean onBottom;

    public final int gap = Util.dipToPixel(getContext(), 4);
    public final int lineInset = Util.dipToPixel(getContext(), 3);
    public final int baseTextSize = Util.sp2px(getContext(), 14);
    public final int discountTextSize = Util.sp2px(getContext(), 14);

    /**
     * 绘制用的画笔
     * */
    public TextPaint textPaint;

    public DiscountPriceTextView(Context context) {
        super(context);
        init(context);
    }

    public DiscountPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscountPriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context){
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(baseTextSize);
        textPaint.setStrokeWidth(Util.dipToPixel(context,0.5f));
        voucherText = context.getString(R.string.book_detail_buy_vouchers);
        // In the layout editor, sample prices are filled in so the preview has something to draw.
        if (isInEditMode()){
            discountPrice = "FREE";
            price = "54 coins / chapter";
            measure();
        }
    }
    @Override
    public void onDraw(Canvas canvas) {
        textPaint.setTextSize(baseTextSize);
        // isFree is true whenever a discount price string is present, whatever its text.
        boolean isFree = !TextUtils.isEmpty(discountPrice);
        if (isFree){
            //绘制折扣价
            textPaint.setTextSize(discountTextSize);
            textPaint.setColor(0xffff9365);
            // The baseline is placed at minus ascent, so the text's top sits at y=0.
            canvas.drawText(discountPrice, discountOffset,-textPaint.ascent(),textPaint);
        }
        textPaint.setColor(0xff666666);
        if (!TextUtils.isEmpty(price)){
            canvas.drawText(price,0,-textPaint.ascent(),textPaint);
        }
        if (isFree){
            //原价格绘制删除线
            canvas.drawLine(0,getHeight()/2.0f,priceWidth,getHeight()/2.0f,textPaint);
        }
        if (showVouchers){
            textPaint.setTextSize(discountTextSize);
            // The voucher's vertical position is computed once from the view height and then
            // reused.
            if (voucherY == 0){
                voucherY = (getHeight() - voucherHeight) / 2;
            }
            //绘制代金券文案
            int offsetX = isFree ? discountOffset + priceWidth : priceWidth;
            offsetX +=gap;
            canvas.drawText(voucherText,offsetX,voucherY - textPaint.ascent(),textPaint);
            canvas.drawLine(offsetX + lineInset,getHeight()/2.0f,offsetX + voucherWidth - lineInset,getHeight()/2.0f,textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (textPaint == null){
            return;
        }
        // Height is one line of text at the current paint size plus one pixel; width follows the
        // default sizing from the spec.
        int textHeight = (int) (textPaint.descent() - textPaint.ascent()) + 1;
        int width = getDefaultSize(getSuggestedMinimumWidth(),widthMeasureSpec);
        setMeasuredDimension(width, textHeight);
    }

    /**
     * Calls measure, which reads showVouchers, so setIsVouchers must be called before setPrices
     * for the voucher width to be measured.
     */
    public void setPrices(String discountPrice, String price) {
        this.discountPrice = discountPrice;
        this.price = price;
        measure();
    }

    public final void measure(){
        Rect bound = new Rect();

        textPaint.setTextSize(baseTextSize);
        if (!TextUtils.isEmpty(discountPrice)){
            textPaint.setTextSize(discountTextSize);
            // The discount price is drawn after the original, so its offset is the original
            // price's width plus gap; this branch needs price to be non-null whenever
            // discountPrice is non-empty.
            textPaint.getTextBounds(price,0,price.length(),bound);
            discountOffset = bound.width() + gap;
        }
        if (!TextUtils.isEmpty(price)){
            textPaint.getTextBounds(price,0,price.length(),bound);
            priceWidth = bound.width();
        }

        if (showVouchers && !TextUtils.isEmpty(voucherText)){
            textPaint.setTextSize(discountTextSize);
            textPaint.getTextBounds(voucherText,0,voucherText.length(),bound);
            voucherWidth = bound.width();
            voucherHeight = (int) (textPaint.descent() - textPaint.ascent());
        }
        invalidate();
    }

    /**
     * Does not remeasure or redraw; the new flag takes effect on the next measure and draw.
     */
    public void setIsVouchers(boolean is){
        this.showVouchers = is;
    }

    public void setOnBottom(boolean onBottom) {
        this.onBottom = onBottom;
    }
}
