package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.Locale;
import java.util.Map;

/**
 * One book row of the store lists: the cover on the left (unless hidden), then the book name, the
 * author and a few lines of description, with the rating and the hot count on the name line. The
 * texts are measured once per width into a CommonItemBean.
 */
public class CommonItemView extends BaseStoreItemView {

    public final int mPadding = Util.dipToPixel2(APP.getAppContext(), 10);
    public final int mCoverWidth = Util.dipToPixel2(APP.getAppContext(), 60);
    public final int mCoverHeight = Util.dipToPixel2(APP.getAppContext(), 80);
    public final int mTextGap = Util.dipToPixel2(APP.getAppContext(), 12);

    public TextPaint mBookNamePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public TextPaint mAuthorPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public TextPaint mDescriptionPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public TextPaint mRatingPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    public String mBookId;
    public String mBookName;
    public String mAuthorName;
    public String mBookDescription;
    public float mRatingNum;
    public int mCornerType;
    public boolean mIsShowCover = true;
    public boolean mIsCartoon;
    public int mContentWidth;
    public Map<String, CommonItemBean> mCommonItemBeanMap;

    public CommonItemView(Context context) {
        super(context);
        initPaints();
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        mBookNamePaint.setTextSize(Util.dipToPixel(getContext(), 16));
        mBookNamePaint.setColor(APP.getColor(R.color.md_text_color));
        mBookNamePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mAuthorPaint.setTextSize(Util.dipToPixel(getContext(), 12));
        mAuthorPaint.setColor(APP.getColor(R.color.font_gray_666));
        mDescriptionPaint.setTextSize(Util.dipToPixel(getContext(), 13));
        mDescriptionPaint.setColor(APP.getColor(R.color.font_gray_666));
        mRatingPaint.setTextSize(Util.dipToPixel(getContext(), 13));
        mRatingPaint.setColor(APP.getColor(R.color.app_theme_color));
        mRatingPaint.setTypeface(numberTypeface);
    }

    // region data

    public void setBookID(String bookId) {
        mBookId = bookId;
    }

    public void setBookNameText(String bookName) {
        mBookName = bookName;
        requestLayout();
        invalidate();
    }

    public void setAuthorNameText(String authorName) {
        mAuthorName = authorName;
        invalidate();
    }

    public void setBookDescriptionText(String description) {
        mBookDescription = description;
        requestLayout();
        invalidate();
    }

    public void setIsShowCover(boolean isShowCover) {
        mIsShowCover = isShowCover;
        requestLayout();
        invalidate();
    }

    public void setRatingNum(float ratingNum) {
        mRatingNum = ratingNum;
        invalidate();
    }

    public void setCornerType(int cornerType) {
        mCornerType = cornerType;
        invalidate();
    }

    public void setCartoon(boolean isCartoon) {
        mIsCartoon = isCartoon;
    }

    /**
     * Measured texts are shared through this map, keyed by book and width.
     */
    public void setCommonItemBeanMap(Map<String, CommonItemBean> map) {
        mCommonItemBeanMap = map;
    }

    public void bindBook(BookEntity entity) {
        setBookID(entity.getValue());
        setBookNameText(entity.getText());
        if (entity.getExt() != null) {
            setAuthorNameText(entity.getExt().getAuthor());
            setBookDescriptionText(entity.getExt().getDescription());
            setCornerType(entity.getExt().getCornerType());
        } else {
            setAuthorNameText(null);
            setBookDescriptionText(null);
            setCornerType(0);
        }
        setRatingNum(entity.getScore());
    }

    /**
     * Binds the book and shows the default cover until its own cover arrives.
     */
    public void setBookBeanAndDefaultCover(BookItemBean bean) {
        setBookID(String.valueOf(bean.getBookId()));
        setBookNameText(bean.getBookName());
        setAuthorNameText(bean.getAuthor());
        setBookDescriptionText(bean.getDescription());
        showDefaultCover();
    }

    public void setBookCoverImage(Bitmap bitmap) {
        setCover(bitmap);
    }

    public void showDefaultCover() {
        clearCover();
        invalidate();
    }

    public void resetCover() {
        showDefaultCover();
    }

    // endregion

    // region layout

    public int getLineCount() {
        return 2;
    }

    public int getTextX() {
        return mIsShowCover ? mPadding + mCoverWidth + mTextGap : mPadding;
    }

    public int getBookNameY() {
        return mPadding + (int) -mBookNamePaint.ascent();
    }

    public int getAutherY() {
        return getBookNameY() + (int) mBookNamePaint.descent() + Util.dipToPixel2(getContext(), 6) + (int) -mAuthorPaint.ascent();
    }

    public int getDescriptionY() {
        return getAutherY() + (int) mAuthorPaint.descent() + Util.dipToPixel2(getContext(), 6);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mContentWidth = Math.max(0, width - getTextX() - mPadding);
        int textHeight = getDescriptionY() + buildItemBean(mContentWidth).getLayout().getHeight() + mPadding;
        int coverHeight = mIsShowCover ? mCoverHeight + 2 * mPadding : 0;
        setMeasuredDimension(width, Math.max(textHeight, coverHeight));
    }

    /**
     * Measures the texts for the given width, or takes them from the shared map.
     */
    public CommonItemBean buildItemBean(int contentWidth) {
        String key = mBookId + "_" + mBookName + "_" + contentWidth + "_" + mIsShowCover;
        CommonItemBean bean = mCommonItemBeanMap == null ? null : mCommonItemBeanMap.get(key);
        if (bean != null) {
            return bean;
        }
        bean = new CommonItemBean();
        bean.setTextX(getTextX());
        int nameWidth = Math.max(0, contentWidth - (int) getRatingWidth());
        bean.setBookNameEllipsize(ellipsize(mBookName, mBookNamePaint, nameWidth));
        bean.setAuthorEllipsize(ellipsize(mAuthorName, mAuthorPaint, contentWidth));
        String description = mBookDescription == null ? "" : mBookDescription.trim();
        bean.setLayout(StaticLayout.Builder.obtain(description, 0, description.length(), mDescriptionPaint, Math.max(1, contentWidth))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setMaxLines(getLineCount())
                .setEllipsize(TextUtils.TruncateAt.END)
                .build());
        if (mCommonItemBeanMap != null) {
            mCommonItemBeanMap.put(key, bean);
        }
        return bean;
    }

    public String ellipsize(String text, TextPaint paint, int width) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END).toString();
    }

    public String getRatingText() {
        return mRatingNum > 0 ? String.format(Locale.US, "%.1f", mRatingNum) : "";
    }

    public float getRatingWidth() {
        String rating = getRatingText();
        return rating.isEmpty() ? 0 : mRatingPaint.measureText(rating) + mTextGap;
    }

    // endregion

    // region drawing

    @Override
    public void onDraw(Canvas canvas) {
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }
        setViewDraw(canvas);
    }

    public void setViewDraw(Canvas canvas) {
        drawCover(canvas);
        if (!TextUtils.isEmpty(mBookName) || !TextUtils.isEmpty(mAuthorName) || !TextUtils.isEmpty(mBookDescription)) {
            canvas.save();
            CommonItemBean bookBean = buildItemBean(mContentWidth);
            canvas.drawText(bookBean.getBookNameEllipsize(), bookBean.getTextX(), getBookNameY(), mBookNamePaint);
            canvas.drawText(bookBean.getAuthorEllipsize(), bookBean.getTextX(), getAutherY(), mAuthorPaint);
            canvas.translate(bookBean.getTextX(), getDescriptionY());
            bookBean.getLayout().draw(canvas);
            canvas.restore();
        }
        drawDecorations(canvas);
    }

    /**
     * The default cover shows until the loaded one has faded in over it.
     */
    public void drawCover(Canvas canvas) {
        if (!mIsShowCover) {
            return;
        }
        int top = (getHeight() - mCoverHeight) / 2;
        drawRect.set(mPadding, top, mPadding + mCoverWidth, top + mCoverHeight);
        if (coverDrawable == null || mInterpolatedTime < 1) {
            defaultCoverDrawable.setBounds(drawRect);
            defaultCoverDrawable.setAlpha(255);
            defaultCoverDrawable.draw(canvas);
        }
        if (coverDrawable != null) {
            coverDrawable.setBounds(drawRect);
            coverDrawable.setAlpha((int) (255 * mInterpolatedTime));
            coverDrawable.draw(canvas);
        }
    }

    /**
     * The rating at the end of the name line, the hot count under it and the forbidden tag on
     * the cover.
     */
    public void drawDecorations(Canvas canvas) {
        int right = getWidth() - mPadding;
        String rating = getRatingText();
        if (!rating.isEmpty()) {
            canvas.drawText(rating, right - mRatingPaint.measureText(rating), getBookNameY(), mRatingPaint);
        }
        if (showHot && !TextUtils.isEmpty(hotCount)) {
            float x = right - hotCountWidth;
            int y = getAutherY();
            canvas.drawText(hotCount, x, y, titleTextPaint);
            canvas.save();
            canvas.translate(x - iconSize - hairlineWidth * 2, y - iconSize + hairlineWidth * 2);
            hotIconDrawable.draw(canvas);
            canvas.restore();
        }
        Drawable forbid = forbidTagDrawable;
        if (forbidden && forbid != null && mIsShowCover) {
            forbid.setBounds(drawRect.left, drawRect.top, drawRect.left + forbid.getIntrinsicWidth(), drawRect.top + forbid.getIntrinsicHeight());
            forbid.draw(canvas);
        }
    }

    // endregion
}
