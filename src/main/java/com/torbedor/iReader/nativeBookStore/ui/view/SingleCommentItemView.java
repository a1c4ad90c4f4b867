package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import hk.CornerTagHelper;

/**
 * The store's book-with-comment row: the cover on the left, beside it the book name, score,
 * category, update plan and chapter count, and below them one reader's avatar, name, rating and
 * comment.
 */
public class SingleCommentItemView extends BaseStoreItemView {
    public static final int PADDING = Util.dipToPixel2(APP.getAppContext(), 15);
    public static final int LINE_GAP = Util.dipToPixel2(APP.getAppContext(), 6);
    public static final int AVATAR_SIZE = Util.dipToPixel2(APP.getAppContext(), 24);

    public final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint infoPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public boolean isCartoon;
    public String bookID;
    public String bookName;
    public String updateCountText;
    public float score;
    public String categoryName;
    public String updatePlanText;
    public int cornerType;
    public String userName;
    public String commentText;
    public int ratingNum;
    public RoundedBitmapDrawable avatarDrawable;

    public SingleCommentItemView(Context context) {
        super(context);
        titlePaint.setTextSize(Util.dipToPixel(context, 15));
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(APP.getResources().getColor(R.color.store_text_color_bookname));
        infoPaint.setTextSize(Util.dipToPixel(context, 12));
        infoPaint.setColor(APP.getResources().getColor(R.color.font_gray));
        int coverWidth = (int) getResources().getDimension(R.dimen.width_store_item);
        drawRect.set(PADDING, PADDING, PADDING + coverWidth, PADDING + coverWidth * 4 / 3);
    }

    public void setCartoon(boolean cartoon) {
        isCartoon = cartoon;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public void setBookNameText(String bookName) {
        this.bookName = bookName;
        invalidate();
    }

    public void setUpdateCountText(String updateCountText) {
        this.updateCountText = updateCountText;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setUpdatePlanText(String updatePlanText) {
        this.updatePlanText = updatePlanText;
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
    }

    public void setUserNameText(String userName) {
        this.userName = userName;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
        invalidate();
    }

    public void setRatingNum(int ratingNum) {
        this.ratingNum = ratingNum;
    }

    public void setAvatarBitmap(Bitmap bitmap) {
        avatarDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        avatarDrawable.setCircular(true);
        invalidate();
    }

    public void showDefaultAvatar() {
        avatarDrawable = null;
        invalidate();
    }

    public void showDefaultCover() {
        clearCover();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = drawRect.bottom + LINE_GAP * 3 + AVATAR_SIZE + (int) infoPaint.getTextSize() * 3 + PADDING;
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable cover = coverDrawable != null ? coverDrawable : defaultCoverDrawable;
        if (cover != null) {
            cover.setBounds(drawRect);
            cover.draw(canvas);
        }
        CornerTagHelper.drawCorner(canvas, drawRect, cornerType);
        float x = drawRect.right + PADDING;
        float y = drawRect.top + titlePaint.getTextSize();
        drawLine(canvas, bookName, x, y, titlePaint);
        y += infoPaint.getTextSize() + LINE_GAP;
        drawLine(canvas, score > 0 ? String.valueOf(score) : null, x, y, infoPaint);
        y += infoPaint.getTextSize() + LINE_GAP;
        drawLine(canvas, join(categoryName, updatePlanText), x, y, infoPaint);
        y += infoPaint.getTextSize() + LINE_GAP;
        drawLine(canvas, updateCountText, x, y, infoPaint);

        float top = drawRect.bottom + LINE_GAP * 2;
        if (avatarDrawable != null) {
            avatarDrawable.setBounds(PADDING, (int) top, PADDING + AVATAR_SIZE, (int) top + AVATAR_SIZE);
            avatarDrawable.draw(canvas);
        }
        float nameY = top + (AVATAR_SIZE + infoPaint.getTextSize()) / 2;
        drawLine(canvas, userName, PADDING + AVATAR_SIZE + LINE_GAP, nameY, infoPaint);
        drawLine(canvas, ratingNum > 0 ? String.valueOf(ratingNum) : null, getWidth() - PADDING - infoPaint.measureText(String.valueOf(ratingNum)), nameY, infoPaint);
        drawLine(canvas, commentText, PADDING, top + AVATAR_SIZE + LINE_GAP + infoPaint.getTextSize(), infoPaint);
        drawForbidTag(canvas);
    }

    private void drawForbidTag(Canvas canvas) {
        if (forbidden && forbidTagDrawable != null) {
            forbidTagDrawable.setBounds(drawRect);
            forbidTagDrawable.draw(canvas);
        }
    }

    private void drawLine(Canvas canvas, String text, float x, float y, TextPaint paint) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        float width = Math.max(0, getWidth() - x - PADDING);
        canvas.drawText(TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END).toString(), x, y, paint);
    }

    private static String join(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }
}
