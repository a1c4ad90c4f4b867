/*
 * Draws a pre-sale book row straight onto the canvas: the cover, then a text block with name,
 * author, active time and the description layout, then decorations. The adapter sets activeTime
 * while binding, and the name line sits 8dp lower than in the base row.
 */
package com.torbedor.iReader.active.welfare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.iReader.tools.Util;

/**
 * 预售书籍item
 */
public class PreSaleItemView extends CommonItemView {
    public String activeTime;

    public PreSaleItemView(Context context) {
        super(context);
    }

    @Override
    public int getBookNameY() {
        return super.getBookNameY() + Util.dipToPixel(getContext(), 8);
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;

    }

    @Override
    public void setViewDraw(Canvas canvas) {
        drawCover(canvas);
        // The text block is skipped only when name, author and description are all empty; the
        // active time alone does not make it draw.
        if (!TextUtils.isEmpty(mBookName) || !TextUtils.isEmpty(mAuthorName) || !TextUtils.isEmpty(mBookDescription)) {
            // save and restore bracket the translate below, so drawDecorations runs in the view's
            // own coordinates.
            canvas.save();
            CommonItemBean bookBean = buildItemBean(mContentWidth);
            canvas.drawText(bookBean.getBookNameEllipsize(), bookBean.getTextX(), getBookNameY(), mBookNamePaint);
            canvas.drawText(bookBean.getAuthorEllipsize(), bookBean.getTextX(), getAutherY(), mAuthorPaint);
            // active time line sits below the author line
            int activeTimeY = getAutherY() + Util.dipToPixel(getContext(), 25);
            canvas.drawText(activeTime, bookBean.getTextX(), activeTimeY, mAuthorPaint);
            // The description starts 12dp below the active-time baseline; e.g. an author baseline
            // at 100px on a 2x screen puts active time at 150px and the description top at 174px.
            canvas.translate(bookBean.getTextX(), activeTimeY + Util.dipToPixel(getContext(), 12));
            bookBean.getLayout().draw(canvas);
            canvas.restore();
        }
        drawDecorations(canvas);
    }

    @Override
    public int getLineCount() {
        return 2;
    }
}
