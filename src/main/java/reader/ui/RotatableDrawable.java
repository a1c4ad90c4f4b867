/*
 * Bitmap drawable that draws its bitmap rotated by a set number of degrees around the centre of
 * its intrinsic size.
 */
package reader.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class RotatableDrawable extends BitmapDrawable {
    public float degrees;

    public RotatableDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setDegrees(float degrees) {
        this.degrees = degrees;
        // Requests a redraw so the new angle takes effect.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // restoreToCount undoes the rotation so later drawing on the canvas is unaffected; the
        // pivot uses integer halves, so a width of 101 gives 50.
        int saveCount = canvas.save();
        canvas.rotate(degrees, this.getIntrinsicWidth() / 2, this.getIntrinsicHeight() / 2);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
