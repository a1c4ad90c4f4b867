/*
 * Drawable that paints a single line of text, centred in a given width, in a selected or
 * unselected theme colour. The constructor measures the text once and shortens it with ".." when
 * it is wider than the width.
 */
package km;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Typeface;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.bridge.FontManager;

public class EllipsizedTextDrawable extends SelectableDrawable {

	public float drawWidth;

	public float textOffset;

	public String text;// 显示的文字

	public Paint paint;

	public float offsetX;

	public Bitmap bgBitmap = null;
	public Bitmap iconBitmap = null;

	public EllipsizedTextDrawable(String text, int resId, int width) {
		this.text = text;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextAlign(Align.CENTER);
		Typeface pTypeface = FontManager.getInstance().findTypeface("");
		
		paint.setTypeface(pTypeface);

		paint.setTextSize(APP.getAppContext().getResources().getDimension(R.dimen.font_size_large__));
		FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// Font metrics are ints, so this is integer math: with top -30 and bottom 8 it gives 38/2
		// - 8 = 11, which moves the baseline so the glyphs sit centred on the vertical midpoint.
		textOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
		this.colorId = resId;
		this.drawWidth = width;

		int textWidth = (int) paint.measureText(text);
		if (textWidth > width)// view the start of text.
		{
			StringBuilder builder = new StringBuilder();
			int ellipsisSize = (int) paint.measureText("..");
			// Room left for characters after reserving the width of the "..".
			int nameWidth = width - ellipsisSize;

			int indexW = 0;
			int offset = 0;
			
			int length = text.length();
			float[] widths = new float[length];
			paint.getTextWidths(text, widths);
			for (; indexW < length; indexW++) {
				// offset is an int, so each += truncates the running float sum.
				offset += widths[indexW];
				if (offset >= nameWidth) {
					break;
				}

			}
			// Steps back from the character that crossed the limit. With width 100, ".." 10 wide
			// (nameWidth 90) and seven 20-wide chars, the sums reach 100 at index 4, so 3 chars
			// stay: "abc..". If the first character already crosses the limit, the result is just
			// "..".
			indexW--;
			builder.append(indexW >= 0 ? text.substring(0, indexW) + "..": "..");
			this.text = builder.toString();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// colorId is the colour passed in as resId and is used only while selected; otherwise a
		// fixed subject font colour is used.
		if (selected) {
			paint.setColor(APP.mITheme.loadColor(colorId));
		} else {
			paint.setColor(APP.mITheme.loadColor(R.color.color_font_box_Subject));
		}

		int b = canvas.getClipBounds().bottom;
		// The x position is half the construction width, not the canvas width, because the paint
		// is centre-aligned.
		canvas.drawText(text, drawWidth / 2, b / 2 + textOffset, paint);
	}
}
