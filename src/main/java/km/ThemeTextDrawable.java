/*
 * Drawable for a theme preview tile. It fills the clip with the theme's image, or with its
 * background colour when there is no image or the image is not loaded yet. It then paints the
 * theme's text centred, in the theme's font and text colour.
 */
package km;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;

import app.bridge.FontManager;

public class ThemeTextDrawable extends SelectableDrawable {

	public float drawWidth;

	public float textOffset;

	public String text;// 显示的文字

	public Paint paint;
	
	public themedata.ThemeStyle theme;

	public ThemeTextDrawable(themedata.ThemeStyle theme, int width) {
		this.theme = theme;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(theme.textColor);
		// The text size is a physical length, 0.07 inch, converted to pixels, so it is independent
		// of the font size dimensions the other text drawables use.
		paint.setTextSize(Util.inToPixel(APP.getAppContext(), 0.07f));
		Typeface typeFace = FontManager.getInstance().findTypeface(theme.fontName);
		paint.setTypeface(typeFace);
		paint.setTextAlign(Align.CENTER);
		FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		textOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
		drawWidth = width;
		this.text =  theme.text;
	}

	public void setText(String newText) {
		this.text = newText;
	}

	@Override
	public void draw(Canvas canvas) {
		if (theme.hasImage) {
			// The bitmap is looked up on every draw. Until the loader has it, the background
			// colour is shown instead.
			Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), this.theme.imagePath);
			if (bitmap != null) {
				Rect clipRect = canvas.getClipBounds();
				Rect srcRect = new Rect(0, 0, bitmap.getWidth(),bitmap.getHeight());
				// The whole bitmap is scaled into the clip rectangle, so its aspect ratio is not
				// kept.
				canvas.drawBitmap(bitmap, srcRect, clipRect, null);
			} else {
				canvas.drawColor(theme.bgColor);
			}
		} else {
			canvas.drawColor(theme.bgColor);
		}

		int b = canvas.getClipBounds().bottom;
		canvas.drawText(text, drawWidth / 2, b / 2 + textOffset, paint);
	}

	/**
	 * Updates only the text colour. The font and text stay as they were set by the constructor or
	 * setText.
	 */
	public void setTheme(themedata.ThemeStyle theme) {
		this.theme = theme;
		paint.setColor(theme.textColor);
	}
}
