/*
 * Draws a theme-colored label with white 11 sp text. The body has rounded bottom corners, and the
 * text is cut to fit the width and centered. setText stores the text that the next draw uses, and
 * the caller's bounds set the label's size.
 */
package app.bookshelf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ShelfLabelDrawable extends BitmapDrawable {

    public String text;
    public TextPaint textPaint;
    public Paint fillPaint;
    public int textX, textY;

    public static final int labelHeight = Util.dipToPixel2(APP.getAppContext(), 21);
    public static final int labelPadding = Util.dipToPixel2(APP.getAppContext(), 6);
    public static final float labelRadius = Util.dipToPixel2(APP.getAppContext(), 3);

    public void setText(String text) {
        this.text = text;
    }

    public ShelfLabelDrawable() {
        initPaints();
    }

    public void initPaints() {
        fillPaint = new Paint();
        fillPaint.setColor(APP.getAppContext().getResources()
                .getColor(R.color.app_theme_color));
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(APP.getAppContext().getResources()
                .getColor(R.color.public_white));
        textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 11.0F));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // A square rect runs down to labelPadding above the bottom, and a rounded rect of height 2
        // * labelPadding overlaps its lower part, so only the bottom corners look rounded. With
        // bottom 100 and padding 12, the square part ends at 88 and the rounded part spans 76 to
        // 100.
        RectF rectF = new RectF(bounds.left, bounds.bottom - labelPadding * 2, bounds.right, bounds.bottom);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom - labelPadding, fillPaint);
        canvas.drawRoundRect(rectF, labelRadius, labelRadius, fillPaint);

        if (!TextUtils.isEmpty(text)) {
            int textLength = text.length();
            float[] widths = new float[textLength];
            textPaint.getTextWidths(text, widths);
            float width = 0;
            int i = 0;
            // Text may fill the width minus one labelPadding: width 80 and padding 12 allow 68
            // pixels.
            float bellMaxWidth = getBounds().width() - labelPadding;
            // cut the text where it no longer fits
            for (; i < textLength; i++) {
                // i stops at the first character whose running width passes the limit, so that
                // character and all after it are dropped. If every character fits, i equals the
                // length.
                width += widths[i];
                if (width > bellMaxWidth) {
                    break;
                }
            }
            String customVersionTxt = text.substring(0, i);
            Rect fontRect = new Rect();
            textPaint.getTextBounds(customVersionTxt, 0, customVersionTxt.length(), fontRect);
            textX = (getBounds().width() - (fontRect.right - fontRect.left)) / 2;
            int txtHeight = (int) (textPaint.descent() - textPaint.ascent());
            // Centers the line height (descent minus ascent) vertically, then subtracting the
            // negative ascent moves the baseline down. Height 63 with line height 15 gives textY
            // 24, and with ascent -12 the baseline lands at 36.
            textY = (getBounds().height() - txtHeight) / 2;
            canvas.drawText(customVersionTxt, textX, textY - textPaint.ascent(), textPaint);
        }
    }
}
