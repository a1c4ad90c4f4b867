/*
 * Draws a short white, bold, anti-aliased text centered over a background drawable loaded from a
 * resource id. The default constructor uses a fixed drawable and an 11 dp text size. With
 * wrapContent, setText sizes the bounds to a square that fits the text; otherwise the caller must
 * set the bounds. Nothing is drawn while the text is empty.
 */
package app.bookshelf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class TextBadgeDrawable extends Drawable {

    public static final int TEXT_PADDING = 10;
    public String text = "";
    public final Context context;
    public final boolean wrapContent;
    public final Paint textPaint;
    public final int padding;
    public final Drawable background;

    public TextBadgeDrawable(Context context, boolean wrapContent) {
        // The 11 dp text size is converted to pixels here, because Paint.setTextSize takes pixels.
        this(context, wrapContent, R.drawable.books_management_num, Util.dipToPixel(context, 11));
    }

    public TextBadgeDrawable(Context context, boolean wrapContent, int drawableId, int textSize) {
        this.context = context;
        this.wrapContent = wrapContent;
        this.padding = Util.dipToPixel(context, TEXT_PADDING);
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xffffffff);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(textSize);
        background = context.getResources().getDrawable(drawableId);
    }

    public void setText(String text) {
        this.text = text;
        if (wrapContent) {
            Rect rect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), rect);
            // The square uses the larger text side plus 20 px. For example, text bounds of 14 × 20
            // give a 40 × 40 square at the origin.
            int size = Math.max(rect.width(), rect.height()) + 20;
            setBounds(new Rect(0, 0, size, size));
        }
    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter cf) {}

    @Override
    public int getOpacity() {
        // 0 is the value of PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        if (background != null && !TextUtils.isEmpty(text)) {
            Rect rect = getBounds();
            // The background is stretched to the current bounds on each draw, so a bounds change
            // takes effect without extra calls.
            background.setBounds(rect);
            background.draw(canvas);
            UiUtil.drawTextLine(canvas, text, new RectF(rect), Gravity.CENTER, textPaint);
        }
    }

}
