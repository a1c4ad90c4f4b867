package drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawn turned by a number of degrees about its centre, such as the category page's
 * expand arrow that turns while the filter bar opens and closes.
 */
public class RotatableBitmapDrawable extends BitmapDrawable {
    private float degrees;

    public RotatableBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setDegrees(float degrees) {
        this.degrees = degrees;
        invalidateSelf();
    }

    public float getDegrees() {
        return degrees;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(degrees, bounds.exactCenterX(), bounds.exactCenterY());
        super.draw(canvas);
        canvas.restore();
    }
}
