/*
 * Draws a subject list row on its own canvas: a title of up to two lines, a short summary, a
 * right-aligned picture and a hairline divider along the bottom. Text layouts are rebuilt from
 * name and content on every onDraw. drawY is a vertical cursor shared by drawName and drawContent,
 * so the title must be drawn before the summary. The row height is fixed at 130dp whatever the
 * content.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import textlayout.StaticLayoutHelper;

/**
 * 专题列表的item view
 */
public class SubjectItemView extends View {
    public String name;        //专题名字
    public String content;     //专题简介

    public StaticLayout titleLayout;
    public StaticLayout contentLayout;

    public int contentWidth;
    public int topPadding = 0;

    public BitmapDrawable imageDrawable = null;
    public Rect imageBounds = new Rect();

    /**
     * These paints are static, so every row shares the one text size and color setup done in the
     * static block.
     */
    public static TextPaint titlePaint = new TextPaint();
    public static TextPaint subtitlePaint = new TextPaint();
    public static Paint dividerPaint = new Paint();

    /**
     * Y position where the next text block starts; it is reset to topPadding on each draw.
     */
    public int drawY = 0;

    static {
        titlePaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 17));
        titlePaint.setAntiAlias(true);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(Color.parseColor("#222222"));

        subtitlePaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 14));
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setColor(Color.parseColor("#999999"));

        dividerPaint.setColor(Color.parseColor("#eeeeee"));
        dividerPaint.setStrokeWidth(Util.dipToPixel(APP.getAppContext(), 0.5f));
    }

    public SubjectItemView(Context context) {
        super(context);
        initLayout();
    }

    public SubjectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public final void drawContent(Canvas canvas) {
        if (!TextUtils.isEmpty(content)) {
            //如果标题达到2行，则简介只显示1行
            int lineCount = 2;
            // Reads the titleLayout built by drawName earlier in the same onDraw; if this ran
            // first it would use the previous frame's title.
            if (titleLayout != null && titleLayout.getLineCount() >= 2) {
                lineCount = 1;
            }

            contentLayout = StaticLayoutHelper.createLayout(content, contentWidth, lineCount, subtitlePaint);
            canvas.save();
            canvas.translate(getPaddingLeft(), drawY);
            contentLayout.draw(canvas);
            canvas.restore();
        }
    }

    public final void initLayout() {
        setPadding(Util.dipToPixel(getContext(), 16), Util.dipToPixel(getContext(), 20), Util.dipToPixel(getContext(), 10), Util.dipToPixel(getContext(), 20));
        topPadding = getPaddingTop();
        imageBounds = new Rect(0, 0, (int) (getContext().getResources().getDimension(R.dimen.store_subject_image_width)), (int) (getContext().getResources().getDimension(R.dimen.store_subject_list_image_height)));

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text width leaves room for the image and a 40dp gap. A 1080-pixel row with a
        // 300-pixel image, 48-pixel left padding and 40dp = 120 pixels gives 612 pixels.
        contentWidth = getWidth() - imageBounds.width() - getPaddingLeft() - Util.dipToPixel(getContext(), 40);
        drawY = topPadding;
        // Order matters: drawName advances drawY and sets titleLayout, and drawContent reads both.
        drawImage(canvas);
        drawName(canvas);
        drawContent(canvas);
        // Offsetting by half the stroke width keeps the whole divider inside the bottom edge of
        // the view.
        float y = getHeight() - dividerPaint.getStrokeWidth() / 2;
        canvas.drawLine(0, y, getWidth(), y, dividerPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Util.dipToPixel(getContext(), 130), MeasureSpec.EXACTLY));
    }

    public final void drawName(Canvas canvas) {
        if (!TextUtils.isEmpty(name)) {
            titleLayout = StaticLayoutHelper.createLayout(name, contentWidth, 2, titlePaint);
            canvas.save();
            canvas.translate(getPaddingLeft(), drawY);
            titleLayout.draw(canvas);
            drawY += titleLayout.getHeight();

            // Adds a fixed 12dp gap between the title and the summary.
            drawY += Util.dipToPixel(getContext(), 12);
            canvas.restore();
        }

    }

    public final void drawImage(Canvas canvas) {
        if (imageDrawable != null) {
            // Right-aligns the image inside the right padding and centers it vertically; the
            // rectangle keeps its size and is only moved.
            imageBounds.offsetTo(getWidth() - imageBounds.width() - getPaddingRight(), (getHeight() - imageBounds.height()) / 2);
            imageDrawable.setBounds(imageBounds);
            imageDrawable.draw(canvas);

        }
    }

    /**
     * Only this setter asks for a redraw; setName and setContent just store the text.
     */
    public void setBitmap(Bitmap bitmap) {
        imageDrawable = new BitmapDrawable(bitmap);
        invalidate();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }
}
