/*
 * Draws one bookshelf cover in layers: the cover image or the default bitmap with a type label,
 * then a wrapped title when no cover image is set, then a progress ring with a status glyph, then
 * a corner badge. layoutCover must run before drawing, because it sets the bounds and the cached
 * centerX and centerY that the ring and title use. Paints and sizes are built lazily on first draw
 * and depend on folderBook, which shrinks most sizes. Each init method returns early once its
 * paint exists, so changing folderBook or the bounds later does not resize them. createCoverBitmap
 * renders the same layers into an offscreen bitmap at the shelf cover size.
 */
package app.bookshelf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import badge.CornerBadge;
import gh.DownloadState;
import BitmapCache.BitmapUtil;

/**
 * Drawable that represents a book cover on the bookshelf.
 */
public class BookCoverDrawable extends BitmapDrawable {

    public int maxBadgeCount = 90;
    public int maxBadgeCountWithPlus = 120;
    public int extraOffsetX = 0;
    public int extraOffsetY = 0;

    /** 画封面的画笔 */
    public Paint coverPaint;
    /** 画进度的画笔 */
    public Paint progressPaint;
    public Paint strokePaint;
    public Paint circlePaint;
    public Paint circleBgPaint;
    public Path trianglePath;

    /**
     * drawProgressRing reads status and progress from this object. Status 0 skips the ring, and 1,
     * 2 and 3 pick the glyph. It is dereferenced without a null check, so a status must be
     * assigned before draw or createCoverBitmap runs.
     */
    public DownloadState bookStatus;
    /** 进度条宽度 */
    public int strokeWidthMain;
    public int strokeWidthSecondary;
    public int strokeInset;

    /** 书名 */
    public String bookName;
    /** 封面:Bitmap类 */
    public RoundedBitmapDrawable roundedCover;
    /** 封面:背景 */
    public Bitmap defaultCover;
    /** EditType */
    public int bookEditType;
    public int bookFromType;
    public String filePath;

    /** 是否在线 */
    public boolean isOnline;

    public int resourceType;

    public int resourceId;

    public String resourceName;
    /** 封面绘制范围 */
    public Rect coverRect;
    /** 是否是文件夹封面 */
    public boolean folderBook;
    /** Size in dp a cover drawn inside a folder is meant for. */
    public int folderCoverWidth;
    public int folderCoverHeight;


    public static final int COLOR_WHITE_ALT = 0xffffffff;
    public static final int COLOR_WHITE = 0xffffffff;

    /**
     * These pixel sizes are computed once, at class load, from the application instance's display
     * metrics.
     */
    public static final int ICON_SIZE = Util.dipToPixel2(IreaderApplication.getInstance(), 13);
    public static final int CIRCLE_RADIUS = Util.dipToPixel2(IreaderApplication.getInstance(), 15);
    public static final int LINE_WIDTH = Util.dipToPixel2(IreaderApplication.getInstance(), 1);
    public static final int STROKE_WIDTH_SMALL = Util.dipToPixel2(IreaderApplication.getInstance(), 7);
    public static final int STROKE_WIDTH_LARGE = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
    public static final int OFFSET_SMALL = Util.dipToPixel2(IreaderApplication.getInstance(), 5);
    public static final int CORNER_RADIUS_DP = Util.dipToPixel2(IreaderApplication.getInstance(), 12);
    public static final int PADDING_DEFAULT = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
    public static final int STROKE_INSET_BASE = Util.dipToPixel2(IreaderApplication.getInstance(), 6);
    public static final int CORNER_RADIUS = Util.dipToPixel2(IreaderApplication.getInstance(), 6);
    public static final int SHADOW_OFFSET = Util.dipToPixel2(IreaderApplication.getInstance(), 4);
    public static final int STROKE_THIN = (int) Util.dipToPixel3(IreaderApplication.getInstance(), 1.5f);
    public static final int BADGE_SIZE = Util.dipToPixel2(IreaderApplication.getInstance(), 85);

    public GradientDrawable gradientBackground;
    public GradientDrawable gradientOverlay;
    public static final int TITLE_PADDING = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
    public static final int TITLE_INSET_BASE = Util.dipToPixel2(IreaderApplication.getInstance(), 24);
    public static final int TEXT_SIZE_LARGE = Util.sp2px(IreaderApplication.getInstance(), 13);
    public static final int TEXT_SIZE_SMALL = Util.sp2px(IreaderApplication.getInstance(), 11);
    public static final int BOTTOM_SMALL_OFFSET = Util.dipToPixel(IreaderApplication.getInstance(), 3);
    public static final int BOTTOM_LARGE_OFFSET = Util.dipToPixel(IreaderApplication.getInstance(), 5);
    public static final int ICON_MARGIN = Util.dipToPixel(IreaderApplication.getInstance(), 3);

    /**
     * Title geometry, filled by initTitleText on the first title draw and kept after that.
     */
    public int titleTextSize;
    public int padding;
    public int titleInset;
    public TextPaint titlePaint;
    public TextPaint hintPaint;
    public int maxTextWidth;
    public Context context;
    public int iconSize;
    public int dividerWidth;
    public int circleRadius;
    public int contentWidth;
    public String badgeText;
    public int badgeColor;
    public TextPaint badgePaint;
    public Rect tmpRect;
    public Rect srcRect;

    public int textBaselineY;
    public int centerX;
    public int centerY;
    /**
     * Play-triangle measures derived from iconSize in initPaints.
     */
    public float arrowWidth;
    public float arrowOffsetX;
    public float arrowHalfHeight;
    public Rect cachedRect;

    /**
     * Only coverPaint is built here; the other paints come lazily from the init methods at draw
     * time.
     */
    public BookCoverDrawable(Context context) {
        this.context = context;
        initPaint(context);
    }

    /**
     * layout drawable.
     */
    public void layoutCover(int left, int top, int right, int bottom) {
        setBounds(left, top, right, bottom);
        // The cached center is what the ring, the glyphs and the title's x position use, so
        // drawing before any layout centers them at 0,0.
        centerX = getBounds().centerX();
        centerY = getBounds().centerY();

        // The hook receives a fresh Rect equal to the new bounds, which is also kept in coverRect.
        onCoverRectChanged(coverRect = new Rect(left, top, right, bottom));
    }

    public ColorFilter colorFilter;
    /**
     * Opacity of the cover image, from 0 to 1. It starts at 0, so a cover image is invisible until
     * this is raised. Values below 1 also draw the default cover beneath it.
     */
    public float coverAlpha;



    /**
     * 设置颜色滤镜。
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        colorFilter = cf;
        // The stored filter is also applied to the cover image on every drawCover call.
        coverPaint.setColorFilter(cf);
    }

    public int getBookFromType() {
        return bookFromType;
    }

    public void setFilePath(String mFilePath) {
        this.filePath = mFilePath;
    }

    public void setBookEditType(byte mBookEditType) {
        this.bookEditType = mBookEditType;
    }

    public void setBookFromType(int mBookFromType) {
        this.bookFromType = mBookFromType;
    }

    public boolean isFolderBook() {
        return folderBook;
    }

    public void setFolderBook(boolean mIsFolderBook) {
        this.folderBook = mIsFolderBook;
    }

    @Override
    public void setAlpha(int alpha) {}

    public final void drawBackground(Canvas canvas) {}

    /**
     * 画封面或者默认图
     */
    public final void drawCover(Canvas canvas) {
        Bitmap blackBitmap = (this.roundedCover == null ? null : this.roundedCover.getBitmap());

        // The default cover and type label are drawn when there is no live cover bitmap, and also
        // beneath a cover that is still fading in, so the two blend.
        if (BitmapUtil.isNullOrRecycled(blackBitmap) || this.coverAlpha < 1.f) {
            if (this.defaultCover != null && this.coverPaint != null) {
                canvas.drawBitmap(this.defaultCover, null, getBounds(), this.coverPaint);
            }
            drawBadgeText(canvas);

        }

        if (!BitmapUtil.isNullOrRecycled(blackBitmap) && this.roundedCover != null) {
            this.roundedCover.setColorFilter(this.colorFilter);
            this.roundedCover.setBounds(getBounds());
            // Values above 1 are clamped in the field itself.
            if (coverAlpha > 1) {
                this.coverAlpha = 1.f;
            }
            // For example, coverAlpha 0.5 gives (int) 127.5, which is 127.
            this.roundedCover.setAlpha((int) (coverAlpha * 255));
            this.roundedCover.draw(canvas);
        }
    }

    public final void drawTitle(Canvas canvas) {
    	// Text is drawn only when no cover image is set.
    	if (roundedCover!=null) return;
        if (TextUtils.isEmpty(bookName)) return;

        // Text size, padding, inset and maxTextWidth are fixed here on the first call.
        initTitleText();

        StringBuilder title = new StringBuilder(bookName);
        int stringCount = title.length();
        // Per-character widths let the loop measure line width without measuring substrings.
        float[] stringWidth = new float[stringCount];
        titlePaint.getTextWidths(bookName, stringWidth);
        Paint.FontMetricsInt fontMetrics = titlePaint.getFontMetricsInt();
        int textHeight = fontMetrics.bottom - fontMetrics.top;
        int centerX = this.centerX;
        // drawText takes y as the baseline. For example, with top 0, bottom 300, inset 24 and a 20
        // px line, end is 256, and lines go at 24, 44 and so on while curY is below 256.
        int curY = getBounds().top + titleInset;
        int end = getBounds().bottom - titleInset - textHeight;
        int start = 0;
        float currentWidth = 0;
        int spaceIndex = -1; // next char index after ' '
        int i = 0;
        while (i < stringCount && curY < end) {
            char c = title.charAt(i);
            // increase width
            currentWidth += stringWidth[i];

            // When character i pushes the line past maxTextWidth, the line is closed before it. If
            // another line would reach end, the text is cut here and marked with dots.
            if (currentWidth > maxTextWidth) {
                int nextY = curY + textHeight;
                if (nextY >= end) {
                    // no room for another line: end this one with ".."
                    if (stringCount < i - 2) {
                        title.append("..");
                    } else {
                        // The characters at i and i-1 become dots and i is included. For example,
                        // overflow at i 5 in "ABCDEFG" draws "ABCD..", then the loop ends because
                        // curY now reaches end.
                        title.setCharAt(i, '.');
                        title.setCharAt(i - 1, '.');
                        i = i + 1;
                    }
                    canvas.drawText(title, start, i, centerX, curY, titlePaint);
                    start = i;
                } else if (c != ' ' && spaceIndex >= 0) {
                    // break the line after the last space
                    if (spaceIndex > start) {
                        canvas.drawText(title, start, spaceIndex, centerX, curY, titlePaint);
                        start = spaceIndex;
                    } else {
                        c = title.charAt(start);
                    }
                } else {
                    // With no earlier space, or when the overflowing character is itself a space,
                    // the line is hard-broken before character i.
                    canvas.drawText(title, start, i, centerX, curY, titlePaint);
                    start = i;
                }
                // Rescanning restarts at the new line start. currentWidth is seeded with that
                // character's width because i++ below moves past it without adding it again.
                i = start;
                curY = nextY;
                currentWidth = start < stringCount ? stringWidth[start] : 0;
                spaceIndex = -1;
            }
            // 记住空格下标
            if (c == ' ') {
                spaceIndex = i + 1;
            } else if (c > 255) {
                // 是汉字，不需要断词
                spaceIndex = -1;
            }
            i++;
        }

        // Any text left after the loop is drawn as the last line, if vertical room remains.
        if (start < i && curY < end) {
            canvas.drawText(title, start, i, centerX, curY, titlePaint);
        }
    }

    public int getCoverHeight() {
        return getBounds().height();
    }

    public int getCoverWidth() {
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.defaultCover == null ? 0 : this.defaultCover.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.defaultCover == null ? 0 : this.defaultCover.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return this.defaultCover == null ? 0 : this.defaultCover.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return this.defaultCover == null ? 0 : this.defaultCover.getWidth();
    }

    public final void initPaint(Context context) {
        // Bitmap filtering smooths the default cover when drawBitmap scales it to the bounds.
        coverPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    }

    public final void initPaints() {
        // progressPaint doubles as the built-once flag, so every size below is fixed by folderBook
        // and the bounds at the first ring draw.
        if (progressPaint != null) return;
        strokePaint = new Paint();
        circlePaint = new Paint();
        circleBgPaint = new Paint();
        progressPaint = new Paint();
        trianglePath = new Path();


        strokePaint.setAntiAlias(true);
        circlePaint.setAntiAlias(true);
        progressPaint.setAntiAlias(true);

        if (folderBook){
            // Folder covers use half the inset and half the thin stroke, plus the small main
            // stroke.
            strokeInset = STROKE_INSET_BASE / 2;
            strokeWidthMain = STROKE_WIDTH_SMALL ;
            strokeWidthSecondary = STROKE_THIN / 2;
        }else{
            strokeInset = STROKE_INSET_BASE  ;
            strokeWidthMain = STROKE_WIDTH_LARGE;
            strokeWidthSecondary = STROKE_THIN;
        }

        contentWidth = getBounds().right - strokeInset * 2;

        int mMargin = OFFSET_SMALL;

        if (folderBook){
            // The multiplication runs first in integer math. For example, 39 px times 2 is 78, and
            // 78/5 gives 15.
            iconSize = ICON_SIZE *2/5;
            circleRadius = CIRCLE_RADIUS *2/5;
        }else{
            iconSize = ICON_SIZE;
            circleRadius = CIRCLE_RADIUS;
            mMargin *= 2;
        }

        // play triangle geometry
        arrowWidth = (float) ((iconSize / Math.sqrt(3)) * 0.8f);
        // These describe an equilateral triangle with side 0.8 × iconSize, centered on its
        // centroid, with a vertical base on the left and its tip on the right. The tip is side/√3
        // right of center and the base is side/(2√3) left of it. For iconSize 40, that gives about
        // 18.5, 9.2 and a half-height of 16.
        arrowOffsetX = (float) ((iconSize * (Math.sqrt(3) / 2 - 1 / Math.sqrt(3))) * 0.8f);
        arrowHalfHeight = (iconSize / 2f) * 0.8f;


        // The baseline sits below the center by the icon size plus a margin, which is doubled for
        // non-folder covers.
        textBaselineY = centerY +iconSize+ mMargin ;
        dividerWidth = LINE_WIDTH;
    }

    public final void initTextPaint() {
        // Built once; the label text size is halved with >>1 for folder covers at the first call.
        if (badgePaint!=null) return;

        badgePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(COLOR_WHITE);
        if (folderBook){
            badgePaint.setTextSize(TEXT_SIZE_SMALL>>1);
        }else{
            badgePaint.setTextSize(TEXT_SIZE_SMALL);
        }

        badgePaint.setTextAlign(Paint.Align.LEFT);
    }

    public final void initTitleText() {
        if (titlePaint != null) return;

        if (folderBook) {
            // A right shift by 1 halves with truncation. For example, 39 px gives 19.
            titleTextSize = TEXT_SIZE_LARGE >> 1;
            padding = TITLE_PADDING >> 1;
            titleInset = TITLE_INSET_BASE >> 1;
        } else {
            titleTextSize = TEXT_SIZE_LARGE;
            padding = TITLE_PADDING;
            titleInset = TITLE_INSET_BASE;
        }

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(COLOR_WHITE);
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        // Measured from the right edge of the bounds at the first call, and not recomputed after a
        // later layout.
        maxTextWidth = getBounds().right - padding * 2;
    }



    /**
     * A null or recycled bitmap clears the cover, so the default cover and the title show again.
     */
    public void setCover(Bitmap bitmap) {
        this.roundedCover = null;
        if (!BitmapUtil.isNullOrRecycled(bitmap)) {
            this.roundedCover = RoundedBitmapDrawableFactory.create(APP.getResources(),bitmap);
            this.roundedCover.setCornerRadius(Util.dipToPixel(APP.getAppContext(), 6));
        }
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public Bitmap getDefaultCover() {
        return defaultCover;
    }

    public void onCoverRectChanged(Rect bounds) {
    }

    public BookCoverDrawable(Context context, String mBookName, Bitmap mBitmap, DownloadState status, boolean isRoundCover, boolean mIsOnline, byte bookEditType, int bookType) {
        // Fills the resource fields with 0, 0 and an empty name.
        this(context, mBookName, mBitmap, status, isRoundCover, mIsOnline, bookEditType, bookType,0,0,"");
    }

    public BookCoverDrawable(Context context, String mBookName, Bitmap mBitmap, DownloadState status, boolean isRoundCover, boolean mIsOnline, byte bookEditType, int bookType,int resourceType,int  resourceId,String resourceName) {
        this.context = context;
        this.bookStatus = status;
        this.isOnline = mIsOnline;
        this.bookName = mBookName;
        this.bookEditType = bookEditType;
        // drawBadgeText maps this value to the label text shown on the default cover.
        this.bookTypeValue = bookType;
        this.defaultCover = mBitmap;

        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.resourceName = resourceName;

        initPaint(context);
    }

    public int bookTypeValue;

    public final void drawProgressRing(Canvas canvas) {
        final int lineWidth = Util.dipToPixel2(IreaderApplication.getInstance(), 1);

        // Status 0 draws nothing. Any other status dims the cover and draws the ring, but only 1,
        // 2 and 3 add a glyph.
        if (this.bookStatus.status == 0){
            return;
        }

        initPaints();

        //先绘制阴影
        progressPaint.reset();
        // A translucent black rectangle over the whole bounds dims the cover behind the ring.
        progressPaint.setColor(0x33000000);
        canvas.drawRect(getBounds(), progressPaint);

        //绘制进度
        progressPaint.reset();
        progressPaint.setAntiAlias(true);//抗锯齿
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidthMain);
        progressPaint.setShader(null);
        progressPaint.setMaskFilter(null);
        progressPaint.setColor(0x33000000);

        circlePaint.reset();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidthSecondary);
        circlePaint.setColor( COLOR_WHITE);

        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidthSecondary);
        strokePaint.setColor(context.getResources().getColor(R.color.md_text_color));

        // The shared status object is clamped in place, so other readers of it also see at most 1.
        if (this.bookStatus.progress > 1f) {
            this.bookStatus.progress = 1f;
        }

        // Integer division applies to the stroke half. For example, circleRadius 45 and
        // strokeWidthSecondary 4 give r 46.
        final float r = circleRadius + strokeWidthSecondary / 2 -1;

        canvas.drawCircle(centerX, centerY, r, circlePaint);

        //进度的底色
        circleBgPaint.reset();
        circleBgPaint.setColor(0x33000000);
        circleBgPaint.setAntiAlias(true);
        circleBgPaint.setStyle(Paint.Style.FILL);
        // The filled disk stops half a stroke inside r, so it ends at the inner edge of the white
        // circle.
        canvas.drawCircle(centerX, centerY, r- strokeWidthSecondary/2, circleBgPaint);

        final RectF srcRect = new RectF(centerX - r, centerY - r, centerX + r, centerY + r);
        // The sweep starts at 12 o'clock and runs clockwise. For example, progress 0.25 gives a
        // 90° arc.
        canvas.drawArc(srcRect, -90, this.bookStatus.progress * 360, false, strokePaint);





        switch (this.bookStatus.status){
            case 1:
                // two vertical bars
                progressPaint.setStrokeWidth(strokeWidthSecondary * 2);
                progressPaint.setColor(COLOR_WHITE);
                progressPaint.setStrokeCap(Paint.Cap.SQUARE);
                // Each bar is 0.8 × iconSize tall, at ±iconSize/4 from center, and the right bar
                // is nudged 1 dp further out.
                canvas.drawLine(centerX - iconSize / 4, centerY + iconSize*0.4f, centerX - iconSize / 4,  centerY - iconSize*0.4f, progressPaint);
                canvas.drawLine(centerX + iconSize / 4 + lineWidth, centerY + iconSize*0.4f, centerX + iconSize / 4 + lineWidth,  centerY - iconSize*0.4f, progressPaint);
                break;

            case 2:
                // triangle
                progressPaint.setStrokeWidth(strokeWidthMain/6);
                progressPaint.setColor(COLOR_WHITE);
                trianglePath.reset();
                trianglePath.moveTo(centerX-arrowOffsetX, centerY-arrowHalfHeight);
                trianglePath.lineTo(centerX+arrowWidth, centerY);
                trianglePath.lineTo(centerX-arrowOffsetX, centerY+arrowHalfHeight);
                trianglePath.close();
                canvas.drawPath(trianglePath, progressPaint);
                break;
            case 3:
                // clock hands
                progressPaint.setStrokeWidth(strokeWidthSecondary);
                progressPaint.setColor(COLOR_WHITE);
                // Integer math: for iconSize 39, 39/4 is 9 and times 3 is 27 px for the vertical
                // hand.
                canvas.drawLine(centerX,centerY - iconSize/4*3, centerX, centerY, progressPaint);
                canvas.drawLine(centerX,centerY, centerX+iconSize/2, centerY, progressPaint);

            break;
        }
    }


    public final void drawBadgeText(Canvas canvas) {
        // The label is looked up once and cached. An empty label draws nothing, while a null
        // lookup is retried on every draw.
        if (this.badgeText==null){
            this.badgeText = BitmapUtil.getBookTypeName(bookTypeValue);
        }

        if (!TextUtils.isEmpty(badgeText)) {
            initTextPaint();

            Rect   bounds = new Rect();
            badgePaint.getTextBounds(badgeText, 0, badgeText.length(), bounds);

            final int tx = bounds.width();

            // x counts from 0, not from bounds.left. With layoutCover(0, 0, w, h), as
            // createCoverBitmap uses, the label ends 5 dp inside the right edge.
            int x = getBounds().width() - tx - Util.dipToPixel(context,  5);

            // The baseline is raised by the font descent plus 3 dp for folder covers or 5 dp
            // otherwise, so descenders stay inside the cover.
            int y = getBounds().bottom - (int) badgePaint.descent() -(folderBook?BOTTOM_SMALL_OFFSET:BOTTOM_LARGE_OFFSET);

            canvas.drawText(badgeText, x, y, badgePaint);
        }
    }

    public final void  drawStatusIcon(Canvas canvas) {
        // Covers with resourceType 1 get no corner badge. Otherwise online books take precedence
        // over bookFromType 5, and the badge is scaled to 0.3 inside folders and 0.8 elsewhere.
        if (resourceType==1)return;

        if (isOnline) {
            CornerBadge.draw(canvas, getBounds(),  15, this.folderBook?0.3f:0.8f);
        }else if(bookFromType==5){
            CornerBadge.draw(canvas, getBounds(),  101, this.folderBook?0.3f:0.8f);
        }
    }
    /**
     * draw.
     */
    @Override
    public void draw(Canvas canvas) {
        // Later layers paint over earlier ones, so the ring and badge must stay after the cover
        // and title.
        drawCover(canvas);
        drawBackground(canvas);
        drawTitle(canvas);
        drawProgressRing(canvas);
        drawStatusIcon(canvas);

    }

    /**
     * Renders the cover into a new bitmap.
     */
    public Bitmap createCoverBitmap() {
        // The filter and alpha changes persist on this drawable after the call, and the relayout
        // below replaces its current bounds.
        setColorFilter(null);
        coverAlpha = 1;

        final int width = BookImageView.coverWidth;
        final int height = BookImageView.coverHeight;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // The empty background layer is skipped here; the other layers run in the same order as
        // draw.
        layoutCover(0, 0, width, height);
        drawCover(canvas);
        drawTitle(canvas);
        drawProgressRing(canvas);
        drawStatusIcon(canvas);

        return result;
    }



}
