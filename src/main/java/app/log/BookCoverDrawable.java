/*
 * Paints a book cover as a drawable: a default cover bitmap, the title wrapped and centered over
 * it with a book-type footer, and an optional real cover that fades in over the default.
 * FadeAnimation, started on a host View by setCoverWithAnimation, writes its interpolated time
 * into the shared progress field and invalidates. draw uses progress both as the cover's alpha and
 * to decide whether the default cover and the title under it still show. Each constructor stores
 * its arguments before calling init, which sizes the text layout and marks a cover passed in as
 * fully shown. updateCover and clearCover change the cover without a fade.
 */
package app.log;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;

import BitmapCache.BitmapUtil;

public class BookCoverDrawable extends BitmapDrawable {

    /**
     * On each frame of the View animation, applyTransformation copies the interpolated time (0 to
     * 1) into progress and redraws the drawable; the Transformation itself is left untouched, so
     * the View is not moved or faded.
     */
    public class FadeAnimation extends Animation {
        public FadeAnimation() {
        }

        @Override 
        public void applyTransformation(float interpolatedTime, Transformation t) {
            BookCoverDrawable.this.progress = interpolatedTime;
            BookCoverDrawable.this.invalidateSelf();
        }

        @Override 
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Set in initialize, which runs when the animation starts on a View, so every start
            // uses 500 ms and replaces the listener.
            setDuration(500L);
            setFillAfter(true);
            setAnimationListener(new Animation.AnimationListener() {
                @Override 
                public void onAnimationEnd(Animation animation) {
                    // Once this is false, a later updateCover may jump progress straight to 1
                    // again.
                    BookCoverDrawable.this.animating = false;
                }

                @Override 
                public void onAnimationRepeat(Animation animation) {
                }

                @Override 
                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }
    public static final int FOOTER_PADDING;
    public static final int FOOTER_TEXT_SIZE;
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, opaque white; the footer paint uses it.
     */
    public static final int WHITE_COLOR = -1;
    static {
        // Computed once, when the class is first loaded, from the object
        // IreaderApplication.getInstance() returns: 11 sp text and 5 dp padding in pixels.
        FOOTER_TEXT_SIZE = Util.sp2px(IreaderApplication.getInstance(), 11.0f);
        FOOTER_PADDING = Util.dipToPixel(IreaderApplication.getInstance(), 5);
    }
    public BitmapDrawable coverDrawable;
    public Paint bitmapPaint;
    /**
     * Layout rectangle for the title, from the origin to the cover size; fixed in init and
     * separate from getBounds(), which draw and drawFooter use.
     */
    public Rect bounds;
    public int centerX;
    public FadeAnimation fadeAnimation;
    public int sidePadding;
    /**
     * Fade fraction from 0 to 1; at 1 neither the default cover nor the title under the cover is
     * drawn.
     */
    public float progress;
    public TextPaint textPaint;
    public int textSize;
    public int textTop;
    public int maxLineWidth;
    public boolean animating = false;
    public ColorFilter colorFilter;
    public Bitmap defaultCover;

    public String text;
    public String extraText;
    public Context viewContext;
    public String footerText;
    public TextPaint footerPaint;
    public int bookType;
    /**
     * When true the title is drawn after the cover and stays visible over it; when false it is
     * drawn under the cover, with the footer, only while progress is below 1.
     */
    public boolean drawTextOnTop;
    
    /**
     * Zero means init takes the default cover's width or height instead.
     */
    public int coverWidth;
    public int coverHeight;

    /**
     * Draws the title under the cover in color -1 (white); a null or recycled dst leaves
     * coverDrawable null, so the default cover shows.
     */
    public BookCoverDrawable(Context context, String name, Bitmap def, Bitmap dst, int bookType) {
        this.defaultCover = def;
        this.viewContext = context;
        this.bookType = bookType;
        this.text = name;
        if (dst != null && !dst.isRecycled()) {
            BitmapDrawable drawable = new BitmapDrawable(dst);
            this.coverDrawable = drawable;
        }
        init(-1);
    }
    /**
     * Like the first constructor, but the title is drawn over the cover in fontColor.
     */
    public BookCoverDrawable(Context context, String name, Bitmap def, Bitmap dst, int bookType, int fontColor) {
        this.defaultCover = def;
        this.viewContext = context;
        this.bookType = bookType;
        this.text = name;
        if (dst != null && !dst.isRecycled()) {
            BitmapDrawable drawable = new BitmapDrawable(dst);
            this.coverDrawable = drawable;
        }
        drawTextOnTop = true;
        init(fontColor);
    }

    /**
     * width and height replace the default cover's size for the title layout; they must be stored
     * before init reads them.
     */
    public BookCoverDrawable(Context context, String name, Bitmap def, Bitmap dst, int bookType, int width , int height) {
        this.defaultCover = def;
        this.viewContext = context;
        this.bookType = bookType;
        this.coverWidth = width ;
        this.coverHeight = height ;
        this.text = name;
        if (dst != null && !dst.isRecycled()) {
            BitmapDrawable drawable = new BitmapDrawable(dst);
            this.coverDrawable = drawable;
        }
        init(-1);
    }

    /**
     * Wraps text into centered lines no wider than maxLineWidth, starting at baseline textTop and
     * stepping down one line height. Each break falls after the last space when there is one; when
     * the next line would not fit, the line ends with two dots. Example with maxLineWidth 100,
     * every character 20 px and text "ab cdef": the space at index 2 sets the break to 3, and 'e'
     * at index 5 brings the width to 120, so "ab " is drawn and the tail step draws "cdef".
     */
    public final void drawWrappedText(Canvas canvas) {
        // A fully faded-in cover hides a title drawn under it, so the work is skipped.
        if (this.coverDrawable != null && this.progress == 1.0f && !drawTextOnTop) {
            return;
        }
        if (TextUtils.isEmpty(this.text)) {
            return;
        }
        StringBuilder sb = new StringBuilder(this.text);
        int length = sb.length();
        float[] widths = new float[length];
        this.textPaint.getTextWidths(this.text, widths);
        Paint.FontMetricsInt fontMetricsInt = this.textPaint.getFontMetricsInt();
        int lineHeight = fontMetricsInt.bottom - fontMetricsInt.top;
        int x = this.centerX;
        int textTop = this.textTop;
        // Baselines must stay below this limit, so the room left under the text is the top offset
        // plus one line height; bounds.bottom 400, textTop 70 and lineHeight 30 give 300, so
        // baselines 70, 100, ..., 270 are used.
        int height = (this.bounds.bottom - textTop) - lineHeight;
        int lineStart = 0;
        int index = 0;
        float breakpoint = 0.0f;
        // Index just after the last space on the current line, or -1 when there is none.
        int breakpoint2 = -1;
        for (; index < length && textTop < height; index++) {
            char charAt = sb.charAt(index);
            breakpoint += widths[index];
            if (breakpoint > ((float) this.maxLineWidth)) {
                int nextTop = textTop + lineHeight;
                if (nextTop >= height) {
                    // no room for another line: end this one with ".."
                    breakpoint2 = index + 1;
                    // The overflowing character and the one after it become dots; when the
                    // overflow is on the last character, the second dot is appended so that end
                    // stays inside the builder.
                    sb.setCharAt(index, '.');
                    int end = breakpoint2 + 1;
                    if (length < end) {
                        sb.append('.');
                    } else {
                        sb.setCharAt(breakpoint2, '.');
                    }
                    canvas.drawText(sb, lineStart, end, (float) x, (float) textTop, this.textPaint);
                    lineStart = breakpoint2;
                } else if (charAt == ' ' || breakpoint2 < 0) {
                    // Overflow on a space, or no break position: the line ends before the current
                    // character, which starts the next line.
                    canvas.drawText(sb, lineStart, index, (float) x, (float) textTop, this.textPaint);
                    lineStart = index;
                } else if (breakpoint2 <= lineStart) {
                    charAt = sb.charAt(lineStart);
                } else {
                    // Cut just after the last space, so the word that overflowed moves whole to
                    // the next line.
                    canvas.drawText(sb, lineStart, breakpoint2, (float) x, (float) textTop, this.textPaint);
                    lineStart = breakpoint2;
                }
                // Rescanning resumes from the new line start; the loop's increment continues at
                // lineStart + 1.
                index = lineStart;
                // After the ".." case nextTop is at or past the limit, so the loop stops and the tail
                // draw below is skipped.
                textTop = nextTop;
                breakpoint = 0.0f;
                breakpoint2 = -1;
            }
            // lines may break after a space; wide characters clear the break position
            if (charAt == ' ') {
                breakpoint2 = index + 1;
            } else if (charAt > 255) {
                breakpoint2 = -1;
            }
        }
        // Draws the text after the last break when the loop ran out of characters while a line was
        // still free.
        if (lineStart < index && textTop < height) {
            canvas.drawText(sb, lineStart, index, (float) x, (float) textTop, this.textPaint);
        }
    }

    /**
     * Right-aligns the label inside getBounds(): its measured width plus a 5 dp margin set the
     * left x of the left-aligned paint, and the baseline sits FOOTER_PADDING plus the descent
     * above the bottom, so descenders stay inside.
     */
    public final void drawFooter(Canvas canvas) {
        if (this.footerText == null) {
            // Looked up only while footerText is null; an empty result is kept, so later calls
            // skip both the lookup and the drawing.
            this.footerText = BitmapUtil.getBookTypeName(this.bookType);
        }
        if (!TextUtils.isEmpty(this.footerText)){
            Rect bounds = new Rect();
            this.footerPaint.getTextBounds(this.footerText, 0, this.footerText.length(), bounds);
            canvas.drawText(this.footerText, (float) ((getBounds().width() - bounds.width())- Util.dipToPixel(this.viewContext, 5)),
                    (float) ((getBounds().bottom - ((int)this.footerPaint.descent())) - FOOTER_PADDING), this.footerPaint);
        }
    }

    /**
     * Stops any fade running on view, resets progress and drops the cover, so draw shows the
     * default cover and the title again.
     */
    public void clearCover(View view) {
        this.animating = false;
        view.clearAnimation();
        this.progress = 0.0f;
        this.coverDrawable = null;
        invalidateSelf();
    }

    /**
     * Paints in layers: the default cover while no usable cover exists or the fade is unfinished,
     * then the title and footer under the cover, then the cover at alpha progress * 255 (progress
     * 0.5 gives 127), then the title on top when drawTextOnTop is set.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // A RuntimeException or OutOfMemoryError thrown while drawing is caught and ignored, so
        // the frame keeps the layers that finished before it.
        try {
            if (this.coverDrawable == null || BitmapUtil.isNullOrRecycled(this.coverDrawable.getBitmap()) || this.progress < 1.0f) {
                canvas.drawBitmap(this.defaultCover, (Rect) null, getBounds(), this.bitmapPaint);
            }
            if (!drawTextOnTop && this.progress < 1.0f) {
                drawWrappedText(canvas);
                drawFooter(canvas);
            }
            if (this.coverDrawable != null && !BitmapUtil.isNullOrRecycled(this.coverDrawable.getBitmap())) {
                // Filter and bounds are applied on every draw, so a cover set later by updateCover
                // or setCoverWithAnimation gets them too.
                this.coverDrawable.setColorFilter(this.colorFilter);
                this.coverDrawable.setBounds(getBounds());
                this.coverDrawable.setAlpha((int) (this.progress * 255.0f));
                this.coverDrawable.draw(canvas);
            }
            if(drawTextOnTop){
                drawWrappedText(canvas);
            }
        } catch (RuntimeException e) {
        } catch (OutOfMemoryError e2) {
        }
    }

    /**
     * Intrinsic and minimum sizes follow the current default cover bitmap, 0 without one, and
     * ignore the width and height given to the third constructor.
     */
    @Override
    public int getIntrinsicHeight() {
        if (this.defaultCover == null) {
            return 0;
        }
        return this.defaultCover.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        if (this.defaultCover == null) {
            return 0;
        }
        return this.defaultCover.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        if (this.defaultCover == null) {
            return 0;
        }
        return this.defaultCover.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        if (this.defaultCover == null) {
            return 0;
        }
        return this.defaultCover.getWidth();
    }

    /**
     * defaultCover must be non-null unless both coverWidth and coverHeight are non-zero; bounds is
     * set before initTextPaint, which derives maxLineWidth from bounds.right.
     */
    public final void init(int fontColor) {
        this.bitmapPaint = new Paint(6);
        int coverWidth = this.coverWidth == 0 ? this.defaultCover.getWidth() : this.coverWidth;
        int coverHeight = this.coverHeight == 0 ? this.defaultCover.getHeight() : this.coverHeight;
        this.bounds = new Rect(0, 0, coverWidth, coverHeight);
        // Center x for the center-aligned title; a width of 300 gives 150.
        this.centerX = this.bounds.right >> 1;
        initTextPaint(fontColor);
        this.fadeAnimation = new FadeAnimation();
        // A cover supplied to the constructor shows at full strength at once, without a fade.
        if (this.coverDrawable != null) {
            this.progress = 1.0f;
        }
        initFooterPaint();
    }

    public final void initTextPaint(int fontColor) {
        this.textSize = Util.dipToPixel2(IreaderApplication.getInstance(), 18);
        this.sidePadding = Util.dipToPixel2(this.viewContext, 10);
        this.textTop = Util.dipToPixel2(this.viewContext, 35);
        // Width left per line after padding on both sides; width 300 with sidePadding 30 gives
        // 240.
        this.maxLineWidth = this.bounds.right - (this.sidePadding << 1);
        this.textPaint = new TextPaint(1);
        // A fontColor of 0 falls back to a fixed default color.
        this.textPaint.setColor(fontColor== 0?-9159133:fontColor);
        this.textPaint.setTextSize((float) this.textSize);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void initFooterPaint() {
        if (this.footerPaint == null) {
            this.footerPaint = new TextPaint(1);
            this.footerPaint.setColor(WHITE_COLOR);
            this.footerPaint.setTextSize((float) FOOTER_TEXT_SIZE);
            this.footerPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /**
     * Outside alpha requests are ignored; the cover's alpha comes only from progress.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * Kept for the cover, which draw filters each time, and set on bitmapPaint for the default
     * cover.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        this.colorFilter = cf;
        this.bitmapPaint.setColorFilter(cf);
    }

    /**
     * Passing the bitmap already shown returns at once, so a running fade is not restarted; a null
     * or recycled bitmap drops the cover without requesting a redraw.
     */
    public void setCoverWithAnimation(Bitmap bitmap, View view) {
        if (this.coverDrawable != null && this.coverDrawable.getBitmap() == bitmap) {
            return;
        }
        if (!BitmapUtil.isNullOrRecycled(bitmap)) {
            this.animating = true;
            this.coverDrawable = new BitmapDrawable(bitmap);
            // progress is not reset here; the running animation writes it on each frame.
            view.startAnimation(this.fadeAnimation);
            invalidateSelf();
        } else {
            this.coverDrawable = null;
        }
    }

    /**
     * Only the bitmap is swapped; the layout bounds computed in init stay, and no redraw is
     * requested.
     */
    public void setDefaultCover(Bitmap def) {
        this.defaultCover = def;
    }

    /**
     * Swaps the cover without a fade: with no fade running, progress jumps to 1 and the cover
     * shows fully; during a fade, progress is left to the animation. A null or recycled bitmap
     * drops the cover without requesting a redraw.
     */
    public void updateCover(Bitmap bitmap) {
        if (!BitmapUtil.isNullOrRecycled(bitmap)) {
            if (!this.animating) {
                this.animating = false;
                this.progress = 1.0f;
            }
            this.coverDrawable = new BitmapDrawable(bitmap);
            invalidateSelf();
            return;
        }
        this.coverDrawable = null;
    }
}
