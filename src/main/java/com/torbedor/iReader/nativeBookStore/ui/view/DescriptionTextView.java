/*
 * Lays out a book description by hand, splitting it into lines from per-character widths, and
 * draws at most five lines while collapsed, with a down arrow in the bottom-right corner. setText
 * fills chars, lineStarts, lineCount and the collapsed prefix. onMeasure turns lineCount and
 * expanded into a height, and onDraw draws each line from its start offset. setExpanded starts
 * ExpandAnimation, whose progress fades lines beyond the fifth in or out; expanding grows the view
 * at once, while collapsing shrinks it only after the fade ends. Without text it draws five grey
 * bars as placeholders.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

/**
 * 书籍详情简介TextView
 * */
public class DescriptionTextView extends View {
    /**
     * 展开图标的右边距与下边距
     * */
    public final int arrowMarginRight = Util.dipToPixel(getContext(), 10);
    public final int arrowMarginBottom = Util.dipToPixel(getContext(), 3);
    /**
     * 行间隔
     * */
    public final int lineSpacing = Util.dipToPixel(getContext(), 5);
    /**
     * Caps the collapsed view at this many lines; it also sets the number of placeholder bars and
     * the line index from which lines fade during the animation.
     */
    public final int maxCollapsedLines = 5;    //收缩时的最大行数

    /**
     * 展开收缩的动画
     * */
    public ExpandAnimation animation;

    /**
     * 控件的行数
     * */
    public int lineCount = maxCollapsedLines;

    /**
     * 展开或收缩标识
     * */
    public boolean expanded = false;   //展开收缩标志



    /**
     * 展开动画的进度
     * */
    public float expandProgress;


    /**
     * True until setText has stored some characters.
     */
    public boolean isTextEmpty() {
        return chars == null || chars.length == 0;
    }

    /**
     * 通过setText设置后的字符
     * */
    public char[] chars;
    /**
     * 收缩时的字符
     * */
    public char[] collapsedChars;
    /**
     * 计算行数时，每个字形关于字体的宽度
     * */
    public float[] charWidths;
    /**
     * 计算行数时，每行的最大宽度
     * */
    public float maxLineWidth;
    /**
     * Character offset where each laid-out line begins; after a non-empty setText the first entry
     * is 0, and onDraw takes each line's length from the gap to the next entry.
     */
    public ArrayList<Integer> lineStarts = new ArrayList<Integer>();
    public Bitmap arrowBitmap;



    public Paint bgPaint;
    public TextPaint textPaint;
    /**
     * Arrow position, computed on the first draw that shows the arrow and reused while positive,
     * so a later size change does not move it.
     */
    public int arrowX;
    public int arrowY;
    public DescriptionTextView(Context context) {
        super(context);
        init();
    }

    public DescriptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DescriptionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * 初始化常用的设置
     * */
    public final void init(){
        animation = new ExpandAnimation();
        bgPaint = new Paint();
        bgPaint.setColor(Color.LTGRAY);
        bgPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(Util.sp2px(getContext(), 14));
        textPaint.setColor(getResources().getColor(R.color.book_detail_text_999999));
        // onDraw skips the arrow when this bitmap is null or recycled.
        arrowBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.description_down);
    }

    /**
     * Null or empty input clears only collapsedChars and returns before chars, lineStarts or the
     * layout are touched.
     */
    public void setText(final String string) {
        collapsedChars = null;
        if (TextUtils.isEmpty(string)) {
            return;
        }
        float viewWidth = getWidth();
        // Before the first layout getWidth is 0, so the display width minus the dip12 dimension is
        // used as the expected view width.
        float width = viewWidth > 0 ? viewWidth : DeviceInfor.DisplayWidth() - getResources().getDimension(R.dimen.dip12);
        //预测换行使用
        chars = string.toCharArray();
        charWidths = new float[chars.length];
        textPaint.getTextWidths(string, charWidths);
        maxLineWidth = width - getPaddingLeft() - getPaddingRight();
        // Widths accumulate until they pass maxLineWidth, and each wrap resets the run to the
        // width of the character that wrapped. The run starts at 1, so with 10-pixel characters
        // and a 100-pixel limit the first line holds 9 characters and later lines hold 10.
        float lineWidth = 1;
        lineCount = 1;
        lineStarts.clear();
        lineStarts.add(0);

        for (int i = 0; i < charWidths.length; ++i) {
            //判断换行
            if (chars[i] == '\n') {
                // When the fifth line ends, everything before this character is kept as the
                // collapsed text, so collapsed drawing never reads past the fifth line.
                if (lineCount == maxCollapsedLines && i > 0) {
                    collapsedChars = string.substring(0, i).toCharArray();
                }
                lineCount++;
                // The next line starts after the newline; a trailing newline keeps its own index
                // so the offset stays inside the array.
                lineStarts.add((i + 1 < charWidths.length) ? i + 1 : i);
                lineWidth = 0;
                continue;
            }
            lineWidth += charWidths[i];
            if (lineWidth > maxLineWidth) {
                lineWidth = charWidths[i];
                if (lineCount == maxCollapsedLines && i > 0) {
                    collapsedChars = string.substring(0, i).toCharArray();
                }
                lineCount++;
                lineStarts.add(i);
            }

        }
        // The line count may have changed, so onMeasure has to compute the height again.
        requestLayout();
    }

    /**
     * Uses animation.opening rather than expanded, because expanded stays true until a collapse
     * animation finishes; toggling in the middle of a collapse therefore reopens the text.
     */
    public void toggle() {
        setExpanded(!animation.opening);
    }

    public void setExpanded(boolean expanded){
        animation.opening = expanded;
        // Clearing the listener before clearAnimation keeps a collapse callback from an earlier
        // call from firing and clearing expanded during this run.
        animation.setAnimationListener(null);
        clearAnimation();
        // Expanding sets the flag and re-measures first, so the full height is laid out while the
        // extra lines fade in from progress 0.
        if (expanded){
            this.expanded = true;
            animation.setAnimationListener(null);
            expandProgress = 0f;
            requestLayout();
        }else {
            // Collapsing starts from full opacity and keeps expanded true until the animation
            // ends, so every line stays laid out during the fade.
            expandProgress = 1f;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The flag change and relayout are posted to the view's queue, so they run
                    // after the animation callback returns.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            DescriptionTextView.this.expanded = false;
                            requestLayout();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(animation);
    }
    @Override
    public void onDraw(Canvas canvas) {
        char[] chars = this.chars;
        if (chars == null || chars.length <= 0){ //没有文本字符画背景
            for (int i = 0;i < maxCollapsedLines;i++){
                int left = getPaddingLeft();
                // Each bar is one text height tall, and bars are spaced by text height plus
                // lineSpacing, matching the rows that real text would take.
                int top = (int) (getPaddingTop() + i * (textPaint.descent() - textPaint.ascent() + lineSpacing));
                int right = getWidth() - getPaddingRight();
                int bottom = (int) (top + textPaint.descent() - textPaint.ascent());
                canvas.drawRect(new Rect(left,top,right,bottom),bgPaint);
            }
            return;
        }
        boolean expanded = this.expanded;
        int lineCount = this.lineCount;
        // While collapsed, only the first five lines are drawn, even when more were laid out.
        if (!expanded && lineCount > maxCollapsedLines){ //没有展开
            lineCount = maxCollapsedLines;
        }
        // collapsedChars stays null when the text fits in five lines, and then the full text is
        // drawn.
        if (expanded || collapsedChars == null){ //展开 或没有收缩文本
            chars = this.chars;
        }else {
            chars = this.collapsedChars;
        }
        for (int i = 0;i < lineCount; i++){
            // The last drawn line runs to the end of the chosen array; earlier lines end where the
            // next one starts.
            int end = chars.length - lineStarts.get(i);
            if (i + 1 < lineCount){
                end = lineStarts.get(i + 1) - lineStarts.get(i);
            }
            // Lines past the fifth fade with the animation. Alpha is expandProgress*200+55, so
            // progress 0 gives 55, 0.5 gives 155 and 1 gives 255.
            if (i >= maxCollapsedLines) {
                //动画效果
                textPaint.setARGB((int) (expandProgress * 200 + 55), 0x99, 0x99, 0x99);
            } else {
                textPaint.setARGB(255, 0x99, 0x99, 0x99);
            }
            // Keeps a line from reading beyond the chosen array, which matters when the shorter
            // collapsed array is drawn.
            if (lineStarts.get(i) + end>chars.length){
                end = chars.length - lineStarts.get(i);
            }
            if (end > 0) {
                canvas.drawText(chars, lineStarts.get(i), end,
                        getPaddingLeft(),
                        getPaddingTop() - textPaint.ascent() + i * (textPaint.descent() - textPaint.ascent() + lineSpacing),
                        textPaint);
            }

        }
        // The arrow shows only while collapsed, and only when the text needed cutting.
        if (!expanded && arrowBitmap != null && !arrowBitmap.isRecycled() && collapsedChars != null){
            //绘制展开图片
            if (arrowX <= 0){
                arrowX = getWidth() - arrowBitmap.getWidth() - arrowMarginRight;
                arrowY = getHeight() - arrowBitmap.getHeight() - arrowMarginBottom;
            }
            canvas.drawBitmap(arrowBitmap,arrowX,arrowY,null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec size whatever its mode; only the height is computed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each line takes the text height plus lineSpacing, and the spacing after the last line is
        // dropped. With a 19-pixel text height and 5-pixel spacing, five lines need 24*5-5 = 115
        // pixels plus padding.
        float lineHeight = textPaint.descent() - textPaint.ascent() + lineSpacing;
        int textHeight;
        if (expanded){
            textHeight = (int) (lineHeight * lineCount) - lineSpacing ;
        }else {
            textHeight = (int) (lineHeight * (lineCount > maxCollapsedLines ? maxCollapsedLines : lineCount)) - lineSpacing;
        }
        int height = textHeight + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, height);
    }


    /**
     * 展开收缩的动画
     * */
    public class ExpandAnimation extends Animation {
        public boolean opening = false;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Each run lasts 300 ms, set whenever the animation is initialized.
            setDuration(300);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Only expandProgress changes and no Transformation is applied; invalidate makes
            // onDraw repaint the fading lines on each frame.
            if (opening){
                expandProgress = interpolatedTime;
            }else {
                expandProgress = 1 - interpolatedTime;
            }
            invalidate();
        }
    }


}
