/*
 * Describes character styling (relative size increase, font and background colours, bold, italic,
 * underline, strike-through and font family) and writes it onto an Android Paint. Styles are built
 * through the constructors or set, overwritten from another style with copyFrom, layered with
 * merge and cleared with reset. applyTo derives dest from this style and a base paint, then fills
 * the static fontMetrics. That field is shared by every TextStyle, so its values reflect the most
 * recent applyTo call on any instance.
 */
package reader;

import android.graphics.Paint;

import app.bridge.FontManager;

public class TextStyle {
    public static final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public float measuredTextSize;
    public int bgColor;
    public boolean bold;
    public String fontFamily;
    /**
     * A value of 0 means unset: applyTo then takes the base paint's colour and stores it here.
     */
    public int fontColor;
    public boolean italic;
    /**
     * Fraction of the base text size added on top: 0.2 makes text 20% larger, and 0 keeps the base
     * size.
     */
    public float sizeIncrease;
    public boolean strikeThru;
    public boolean underline;

    /**
     * No size change and both colours 0, while the flags and fontFamily keep Java's defaults of
     * false and null.
     */
    public TextStyle() {
        this.sizeIncrease = 0.0f;
        this.fontColor = 0;
        this.bgColor = 0;
    }

    /**
     * The int size increase is widened to float, so only whole multiples such as 1 (double size)
     * can be passed here, whereas setSizeIncrease accepts fractions.
     */
    public TextStyle(int fontSizeIncrease, int color, int bgColor, boolean isBold, boolean isItalic, boolean isUnderLine, boolean isStrikeThru) {
        this.sizeIncrease = fontSizeIncrease;
        this.fontColor = color;
        this.bgColor = bgColor;
        this.bold = isBold;
        this.italic = isItalic;
        this.underline = isUnderLine;
        this.strikeThru = isStrikeThru;
    }

    public final void set(int fontSizeIncrease, int color, int bgColor, boolean isBold, boolean isItalic, boolean isUnderLine, boolean isStrikeThru) {
        this.sizeIncrease = fontSizeIncrease;
        this.fontColor = color;
        this.bgColor = bgColor;
        this.bold = isBold;
        this.italic = isItalic;
        this.underline = isUnderLine;
        this.strikeThru = isStrikeThru;
    }

    public final void setSizeIncrease(float size) {
        this.sizeIncrease = size;
    }

    public final void setBold(boolean isBold) {
        this.bold = isBold;
    }

    public final void setItalic(boolean isItalic) {
        this.italic = isItalic;
    }

    public final void setUnderline(boolean isUnderLine) {
        this.underline = isUnderLine;
    }

    public final void setStrikeThru(boolean isStrikeThru) {
        this.strikeThru = isStrikeThru;
    }

    public final void setMeasuredTextSize(float size) {
        this.measuredTextSize = size;
    }

    public final int getFontColor() {
        return this.fontColor;
    }

    public final void setFontColor(int color) {
        this.fontColor = color;
    }

    public final void setColors(int fontColor, int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    public final void setBgColor(int color) {
        this.bgColor = color;
    }

    /**
     * Clears every field except fontFamily and measuredTextSize, which keep their values.
     */
    public final void reset() {
        this.sizeIncrease = 0.0f;
        this.fontColor = 0;
        this.bgColor = 0;
        this.bold = false;
        this.italic = false;
        this.underline = false;
        this.strikeThru = false;
    }

    public final void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    /**
     * Copies the same fields that reset clears, leaving fontFamily and measuredTextSize unchanged.
     */
    public final void copyFrom(TextStyle s) {
        this.sizeIncrease = s.sizeIncrease;
        this.fontColor = s.fontColor;
        this.bgColor = s.bgColor;
        this.bold = s.bold;
        this.italic = s.italic;
        this.underline = s.underline;
        this.strikeThru = s.strikeThru;
    }

    /**
     * Colours are taken from s outright, even when s holds 0. The four flags are ORed, so a flag
     * set on either style stays set, and sizeIncrease and fontFamily are untouched.
     */
    public final void merge(TextStyle s) {
        this.fontColor = s.fontColor;
        this.bgColor = s.bgColor;
        this.bold |= s.bold;
        this.italic |= s.italic;
        this.underline |= s.underline;
        this.strikeThru |= s.strikeThru;
    }

    /**
     * Writes size, colour, bold, skew, strike-through, underline and typeface into dest, filling
     * gaps from basePaint, and returns dest for chaining.
     */
    public final Paint applyTo(Paint dest, Paint basePaint) {
        boolean strikeThruText;
        // Recorded on each call, so measuredTextSize always matches the last base paint applied.
        this.measuredTextSize = basePaint.getTextSize();
        // Size scales from the base: a base of 40 with sizeIncrease 0.25 gives 40 + 10 = 50.
        float textSize = this.measuredTextSize + (this.measuredTextSize * this.sizeIncrease);
        // The base colour is written back into this style, so later calls keep it even when given
        // a different base paint.
        if (this.fontColor == 0) {
            this.fontColor = basePaint.getColor();
        }
        dest.setTextSize(textSize);
        dest.setColor(this.fontColor);
        dest.setFakeBoldText(this.bold);
        // Italic is simulated by a horizontal skew of -0.25 rather than an italic typeface.
        dest.setTextSkewX(this.italic ? -0.25f : 0.0f);
        // Strike-through is on if either this style or the base paint asks for it, while underline
        // comes from this style only.
        if (this.strikeThru || basePaint.isStrikeThruText()) {
            strikeThruText = true;
        } else {
            strikeThruText = false;
        }
        dest.setStrikeThruText(strikeThruText);
        dest.setUnderlineText(this.underline);
        // The base typeface is set first and replaced only when a family is named, using whatever
        // FontManager's lookup returns.
        dest.setTypeface(basePaint.getTypeface());
        if (this.fontFamily != null) {
            dest.setTypeface(FontManager.getInstance().findTypeface(this.fontFamily));
        }
        // Fills the shared fontMetrics from dest using the size and typeface set above.
        dest.getFontMetricsInt(fontMetrics);
        return dest;
    }
}
