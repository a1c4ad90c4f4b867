/*
 * Drawable that paints one line of centred text in a theme colour chosen by its selected state. It
 * uses the default typeface and draws the text without shortening it.
 */
package km;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class TextDrawable extends SelectableDrawable {

	public float drawWidth;

	public float textOffset;

	public String text;// 显示的文字

	public Paint paint;

	public TextDrawable(String text, int color, int width) {
		this.text = text;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(APP.getAppContext().getResources().getDimension(R.dimen.font_size_large__));
		FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// Here >> binds more loosely than -, so this halves the font height. For a non-negative
		// height that equals /2; with top -30 and bottom 8 it gives 19 - 8 = 11.
		textOffset = (fontMetrics.bottom - fontMetrics.top >> 1) - fontMetrics.bottom;
		this.colorId = color;
		this.drawWidth = width;
	}

	@Override
	public void draw(Canvas canvas) {
		if (selected) {
			paint.setColor(APP.mITheme.loadColor(colorId));
		} else {
			paint.setColor(APP.mITheme.loadColor(R.color.color_font_box_Subject));
		}

		int b = canvas.getClipBounds().bottom;
		// The x position is half the given width and y is the vertical midpoint of the clip,
		// shifted by textOffset.
		canvas.drawText(text, drawWidth / 2, (b >> 1) + textOffset, paint);
	}

}
