package badge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * A short word in a filled rounded box drawn over a view: at the right end of a line of text
 * (POSITION_END, such as "published" after a chapter name) or in the top right corner of a cover
 * (POSITION_CORNER, such as "updated").
 */
public class TextBadge {
    public static final int POSITION_END = 0;
    public static final int POSITION_CORNER = 1;

    public String text;
    public int position;
    public Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();
    public int padding = Util.dipToPixel(APP.getAppContext(), 4);

    public static TextBadge create(String text, int position) {
        TextBadge badge = new TextBadge();
        badge.text = text == null ? "" : text;
        badge.position = position;
        badge.boxPaint.setColor(position == POSITION_CORNER ? Color.rgb(255, 87, 34) : Color.rgb(76, 175, 80));
        badge.textPaint.setColor(Color.WHITE);
        badge.textPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 10));
        return badge;
    }

    public int getWidth() {
        return (int) textPaint.measureText(text) + padding * 2;
    }

    public int getHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (int) (fm.descent - fm.ascent) + padding;
    }

    /** Places the badge in a view of the given size. */
    public void updateBounds(int viewWidth, int viewHeight) {
        float top = position == POSITION_CORNER ? 0 : (viewHeight - getHeight()) / 2f;
        bounds.set(viewWidth - getWidth(), top, viewWidth, top + getHeight());
    }

    public void draw(Canvas canvas) {
        float radius = padding;
        canvas.drawRoundRect(bounds, radius, radius, boxPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = bounds.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, bounds.left + padding, baseline, textPaint);
    }
}
