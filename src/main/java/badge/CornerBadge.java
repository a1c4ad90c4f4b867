package badge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * Draws a small triangle in the top right corner of a cover: orange for a book with new chapters
 * (15), blue for a book from the store's free list (101). scale sizes it against the cover width.
 */
public class CornerBadge {
    public static final int TYPE_UPDATE = 15;
    public static final int TYPE_FREE = 101;

    public static void draw(Canvas canvas, Rect bounds, int type, float scale) {
        float size = bounds.width() * 0.3f * scale;
        if (size <= 0) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(type == TYPE_UPDATE ? Color.rgb(255, 140, 0) : Color.rgb(30, 120, 220));
        Path path = new Path();
        path.moveTo(bounds.right - size, bounds.top);
        path.lineTo(bounds.right, bounds.top);
        path.lineTo(bounds.right, bounds.top + size);
        path.close();
        canvas.drawPath(path, paint);
    }
}
