package km;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A gallery item's drawable that draws itself one way while selected and another otherwise:
 * colorId is the colour resource used while selected.
 */
public abstract class SelectableDrawable extends Drawable {

	public boolean selected;

	public int colorId;

	public void onSelected() {
		selected = true;
		invalidateSelf();
	}

	public void onDeselected() {
		selected = false;
		invalidateSelf();
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
