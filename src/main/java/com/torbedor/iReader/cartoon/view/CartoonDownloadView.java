/*
 * Draws one chapter cell of the cartoon download list: a background, the chapter name, a border
 * and, depending on download state, a corner icon or a progress bar with a circle icon. Callers
 * set the state through setDownloadInfo or setDownloadStatus, plus setIsReading, setSelected and
 * setPressed. onDraw then takes the reading branch or dispatches on downloadStatus to one
 * per-state painter. All painters share the single paint field, so each helper first calls
 * resetPaintStyle and sets its own color, and the draw order within a state decides what sits on
 * top.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 漫画下载控件
 */
public class CartoonDownloadView extends View {

    public String text;
    /**
     * Status code: -1 and 0 draw the idle state, 1 downloading, 2 paused, 3 waiting, 4 finished,
     * and any other value falls back to the idle drawing.
     */
    public int downloadStatus = 0;
    public boolean isFree = true;
    public boolean isSelectable = true;
    public Paint paint;
    public int viewWidth;
    public int viewHeight;
    public Bitmap downloadingIcon;
    public int smallIconSize;
    public int largeIconSize;
    public int smallTextBaseline;
    public int smallTextSize;
    public int labelTextBaseline;
    public int labelTextSize;
    public int circleRadius;
    public int horizontalPadding;

    /**
     * Fraction of the width covered by the progress bar; drawProgress multiplies it by viewWidth,
     * so 0.35 on a 200 px cell fills 70 px.
     */
    public double downloadProgress = 0.35;
    /**
     * When false, the downloading, paused and waiting states show centered text and a corner icon
     * instead of a bar.
     */
    public boolean showProgress;
    /**
     * Holds the selection used for border colors; setSelected writes only this field, not View's
     * own selected state.
     */
    public boolean isSelected;

    public int finishedColor;
    public int processColor;// : text color
    public int waitColor;// : text color
    public int curReadTextColor;// : text color
    public int processRectColor;
    public int normalBgColor;//: bg
    public int pressedBgColor;//: bg
    public int curReadBgColor;//: bg
    public int curReadPressedBgColor;//: bg
    public int frameGrayColor;

    public static final int STATE_IDLE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;

    /**
     * When true, onDraw skips the per-state painters and takes background, text and border colors
     * from the reading set.
     */
    public boolean isReading;

    public CartoonDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public CartoonDownloadView(Context context) {
        super(context);
        initResources();
    }

    public final void initResources() {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        smallTextSize = getResources().getDimensionPixelOffset(R.dimen.font_size_small);
        paint.setTextSize(smallTextSize);
        FontMetrics metrics = paint.getFontMetrics();
        // Offset from the vertical center to the baseline that centers the glyph box: with ascent
        // -10 and descent 3 it is -(-10 + 6.5) = 3.5, truncated to 3.
        smallTextBaseline = (int) (-1 * (metrics.ascent + (metrics.descent - metrics.ascent) / 2));
        labelTextSize = getResources().getDimensionPixelOffset(R.dimen.cartoon_download_chapter_free_label);
        paint.setTextSize(labelTextSize);
        metrics = paint.getFontMetrics();
        labelTextBaseline = (int) (-1 * (metrics.ascent + (metrics.descent - metrics.ascent) / 2));

        finishedColor = APP.getResources().getColor(R.color.cartoon_download_text_finished);
        processColor = APP.getResources().getColor(R.color.cartoon_download_text_process);
        waitColor = APP.getResources().getColor(R.color.cartoon_download_text_wait);
        curReadTextColor = APP.getResources().getColor(R.color.cartoon_download_text_curread);
        processRectColor = APP.getResources().getColor(R.color.cartoon_download_rect_process);
        normalBgColor = APP.getResources().getColor(R.color.cartoon_download_bg_normal);
        pressedBgColor = APP.getResources().getColor(R.color.cartoon_download_bg_pressed);
        curReadBgColor = APP.getResources().getColor(R.color.cartoon_download_bg_curread);
        curReadPressedBgColor = APP.getResources().getColor(R.color.cartoon_download_bg_curread_press);
        frameGrayColor = APP.getResources().getColor(R.color.cartoon_download_frame_gray);

        downloadingIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cartoon_down_downloading_icon);
        // These sizes are converted from dp to pixels once, at construction.
        largeIconSize = Util.dipToPixel2(getContext(), 25);
        smallIconSize = Util.dipToPixel2(getContext(), 13);
        circleRadius = Util.dipToPixel2(getContext(), 10);
        horizontalPadding = Util.dipToPixel2(getContext(), 7);
    }

    /**
     * Stores the flag without invalidating; the next draw picks it up.
     */
    public void setIsReading(boolean isCurrent) {
        this.isReading = isCurrent;
    }

    /**
     * Updates state and progress together and invalidates, so this is the call for live progress
     * changes.
     */
    public void setDownloadStatus(int status, double progress) {
        this.downloadStatus = status;
        this.downloadProgress = progress;
        invalidate();
    }

    /**
     * Sets all drawing fields at once but does not invalidate; a caller changing a visible cell
     * must trigger a redraw itself, for example through setDownloadStatus.
     */
    public void setDownloadInfo(int status, double progress, boolean isFree, boolean isSelectable, String name, boolean isShowProgress) {
        this.downloadStatus = status;
        this.downloadProgress = progress;
        this.isFree = isFree;
        this.isSelectable = isSelectable;
        this.text = name;
        this.showProgress = isShowProgress;
    }

    /**
     * Does not call the superclass, so only isSelected changes; postInvalidate lets this be called
     * from a non-UI thread.
     */
    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
        this.postInvalidate();
    }

    public boolean getSelected() {
        return this.isSelected;
    }

    /**
     * The superclass call comes first so that isPressed(), which drawBackground reads, already
     * reflects the new state at the redraw.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        invalidate();
    }

    /**
     * 确定所有字符串显示的个数，超出宽度时截断并加省略号
     */
    public final String ellipsize(Paint paint, String text, int width)
    {
        // Returns the input unchanged when it is null or empty, the width is 0 or no paint is
        // given.
        if (TextUtils.isEmpty(text) || width == 0 || paint == null)
            return text;
        char[] charText = text.toCharArray();
        int length = charText.length;
        float measureWidth = paint.measureText(charText, 0, length);
        if (measureWidth <= width)
            return text;
        float ellipsisWidth = paint.measureText("...");
        length--;
        measureWidth = paint.measureText(charText, 0, length);
        // Drops one character at a time until the prefix plus the ellipsis fits, keeping at least
        // one character: with 10 px characters, a 15 px ellipsis and width 50, an 8-character name
        // ends as 3 characters plus the ellipsis (45 px).
        while (length > 1 && measureWidth + ellipsisWidth > width)
        {
            length--;
            measureWidth = paint.measureText(charText, 0, length);
        }
        return String.valueOf(charText, 0, length) + "...";
    }

    @Override
    public void onDraw(Canvas canvas) {

        this.setWillNotCacheDrawing(true);
        // Size is read on every draw so all helpers work with the bounds of the current layout.
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        // A chapter being read ignores download state for its colors, and only the corner icon
        // depends on status.
        if(isReading)
        {
            drawBackground(canvas);
            resetStyle(canvas);
            drawCenteredText(canvas, curReadTextColor);
            drawBorder(canvas, curReadBgColor);
            switch (downloadStatus)
            {
            // States 1, 2 and 3 add the corner icon; the fall-through into default only breaks.
            case STATE_DOWNLOADING:
            case STATE_PAUSED:
            case 3:
                drawIcon(canvas, downloadingIcon);
            default:
                break;
            }
            return;
        }
        
        switch (downloadStatus)
        {
          case -1:
          case STATE_IDLE://无下载状态
              drawDefaultState(canvas);
              break;
          case STATE_DOWNLOADING:
              drawDownloadingState(canvas);
              break;
          case STATE_PAUSED:
              drawPausedState(canvas);
              break;
          case 3: //等待中
              drawWaitState(canvas);
              break;
          case 4:
              drawFinishedState(canvas);
              break;
          default:
              //出错
              drawDefaultState(canvas);
              break;
        }
    }


    /**
     * 完成状态
     */
    public final void drawFinishedState(Canvas canvas) {

        // Text comes before resetStyle here, which does no harm because drawCenteredText resets
        // the paint itself.
        drawBackground(canvas);
        drawCenteredText(canvas, finishedColor);
        resetStyle(canvas);
        //finished
        if(!showProgress)
        {
            drawBorder(canvas, finishedColor);
        }
        else if(isSelectable)
        {
            if(isSelected)
            {
                drawBorder(canvas, curReadBgColor);
            }
            else
            {
                drawBorder(canvas, finishedColor);
            }
        }
        else
        {
            drawBorder(canvas, finishedColor);
        }
    }

    /**
     * 暂停状态
     */
    public final void drawPausedState(Canvas canvas) {
        drawBackground(canvas);
        resetStyle(canvas);
        // Without progress: processColor text, a waitColor border and the corner icon; with
        // progress: the bar, then a border chosen as in the finished state.
        if(!showProgress)//normal
        {
            drawCenteredText(canvas, processColor);
            drawBorder(canvas, waitColor);
            drawIcon(canvas, downloadingIcon);
        }
        else
        {
            drawProgress(canvas);//progress
            if(isSelectable)
            {
                if(isSelected)
                {
                    drawBorder(canvas, curReadBgColor);
                }
                else
                {
                    drawBorder(canvas, finishedColor);
                }
            }
            else
            {
                drawBorder(canvas, finishedColor);
            }
        }
    }

    /**
     * 下载中状态
     */
    public final void drawDownloadingState(Canvas canvas) {

        drawBackground(canvas);
        resetStyle(canvas);
        if(!showProgress)//normal
        {
            drawCenteredText(canvas, processColor);
            // Here the border is drawn after the corner icon, so it paints over the icon's edge
            // pixels; the paused and waiting states draw the icon last.
            drawIcon(canvas, downloadingIcon);
            drawBorder(canvas, waitColor);
        }
        else
        {
            drawProgress(canvas);//progress
            // Unselected selectable cells get frameGrayColor while the status is 1 or 2 and
            // finishedColor otherwise; non-selectable cells get frameGrayColor.
            if(isSelectable)//select
            {
                if(isSelected)//selected
                {
                    drawBorder(canvas, curReadBgColor);
                }
                else
                {
                    if(downloadStatus == STATE_PAUSED || downloadStatus == STATE_DOWNLOADING)
                    {
                        drawBorder(canvas, frameGrayColor);
                    }
                    else
                    {
                        drawBorder(canvas, finishedColor);
                    }
                }
            }
            else
            {
                drawBorder(canvas, frameGrayColor);
            }
        }
    }

    /**
     * 等待状态
     */
    public final void drawWaitState(Canvas canvas) {

        drawBackground(canvas);
        resetStyle(canvas);
        // Borders are frameGrayColor unless the cell is selectable and selected.
        if(!showProgress)//normal
        {
            drawCenteredText(canvas, processColor);
            drawBorder(canvas, frameGrayColor);
            drawIcon(canvas, downloadingIcon);
        }
        else
        {
            drawProgress(canvas);//progress
            if(isSelectable)
            {
                if(isSelected)
                {
                    drawBorder(canvas, curReadBgColor);
                }
                else
                {
                    drawBorder(canvas, frameGrayColor);
                }
            }
            else
            {
                drawBorder(canvas, frameGrayColor);
            }
        }
    }

    /**
     * 初始状态
     */
    public final void drawDefaultState(Canvas canvas) {
        // Idle cells show processColor text with no icon or bar; selection only changes the border
        // from frameGrayColor to curReadBgColor.
        drawBackground(canvas);
        drawCenteredText(canvas, processColor);
        resetStyle(canvas);
        if(isSelectable)
        {
            if(isSelected)
            {
                drawBorder(canvas, curReadBgColor);//更换颜色
            }
            else
            {
                drawBorder(canvas, frameGrayColor);
            }
        }
        else
        {
            drawBorder(canvas, frameGrayColor);
        }
    }

    /**
     * 绘制中间label
     */
    public final void drawCenteredText(Canvas canvas, int color)
    {
        resetPaintStyle();
        paint.setColor(color);
        paint.setTextSize(smallTextSize);
        
        // The name may use the width minus the padding on both sides; it is then centered
        // horizontally, with its baseline smallTextBaseline below the vertical middle.
        String s = ellipsize(paint, text, viewWidth - 2 * horizontalPadding);
        float labelWidth = paint.measureText(s);
        canvas.drawText(s, (viewWidth - labelWidth) / 2, (viewHeight >> 1) + smallTextBaseline, paint);
    }

    public final void drawProgress(Canvas canvas) {
        resetPaintStyle();
        int showWidth = (int) (viewWidth * downloadProgress);
        switch (downloadStatus)
        {
          case STATE_DOWNLOADING://下载中的进度条
              // Draws icon and name across the whole cell in finishedColor, then clips to the
              // filled part, paints the bar and redraws icon and name in curReadTextColor, so the
              // name changes color where the bar ends; restore drops the clip before any later
              // drawing.
              drawCircleDoubleBar(canvas, finishedColor);
              
              canvas.save();
              resetPaintStyle();
              paint.setColor(processRectColor);
              canvas.clipRect(0, 0, showWidth, viewHeight);
              canvas.drawRect(0, 0, showWidth, viewHeight, paint);
              drawCircleDoubleBar(canvas, curReadTextColor);
              canvas.restore();
            break;
          case STATE_PAUSED://暂停的进度条
              drawCircleCross(canvas, finishedColor);
              
              canvas.save();
              resetPaintStyle();
              paint.setColor(processRectColor);
              canvas.clipRect(0, 0, showWidth, viewHeight);
              canvas.drawRect(0, 0, showWidth, viewHeight, paint);
              drawCircleCross(canvas, curReadTextColor);
              canvas.restore();
            break;
          case 3: //等待下载
              // A waiting cell gets no bar, only the circle icon and name in waitColor; any other
              // status draws nothing here, leaving just background and border.
              drawDownloadIcon(canvas, waitColor);
              break;
          default:
            break;
        }
    }

    public final void drawDownloadIcon(Canvas canvas, int color)
    {
        resetPaintStyle();
        paint.setColor(color);
        
        // All three circle-icon painters share this layout: the circle, a horizontalPadding gap
        // and the name are centered as one group, and paddingLeft is the circle's center x. With
        // width 200, radius 20, padding 14 and a 60 px name, the text may use 118 px, the center
        // lands at 20 + 43 = 63 and the text starts at 97, so the group spans 43 to 157 around
        // 100.
        int textSpace = viewWidth - circleRadius * 2 - horizontalPadding * 2 - horizontalPadding;
        String s = ellipsize(paint, text, textSpace);
        float stringWidth = paint.measureText(s);        
        int paddingLeft = (int) (circleRadius + (viewWidth - circleRadius * 2 - horizontalPadding - stringWidth) / 2f);
        int centerLineVertical = viewHeight >> 1;
        canvas.drawText(s, paddingLeft + circleRadius + horizontalPadding, 
                centerLineVertical + smallTextBaseline, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        // Outline circle with one line from the center up half a radius and one from the center
        // down and to the right by half a radius.
        canvas.drawCircle(paddingLeft, centerLineVertical, circleRadius, paint);
        canvas.drawLine(paddingLeft, centerLineVertical - circleRadius / 2, paddingLeft, centerLineVertical, paint);
        canvas.drawLine(paddingLeft, centerLineVertical, paddingLeft + circleRadius/2, 
                centerLineVertical + circleRadius/2, paint);
    }
    
    public final void drawCircleCross(Canvas canvas, int color)
    {
        resetPaintStyle();
        paint.setColor(color);
        
        int textSpace = viewWidth - circleRadius * 2 - horizontalPadding * 2 - horizontalPadding;
        String s = ellipsize(paint, text, textSpace);
        float stringWidth = paint.measureText(s);        
        int paddingLeft = (int) (circleRadius + (viewWidth - circleRadius * 2 - horizontalPadding - stringWidth) / 2f);
        int centerLineVertical = viewHeight >> 1;
        canvas.drawText(s, paddingLeft + circleRadius + horizontalPadding, 
                centerLineVertical + smallTextBaseline, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        canvas.drawCircle(paddingLeft, centerLineVertical, circleRadius, paint);
        // A vertical bar 4 px left of center plus two lines from near its ends that meet about 8
        // px right of center, outlining a triangle inside the circle; these offsets are in pixels,
        // not dp.
        canvas.drawLine(paddingLeft - 4, centerLineVertical - circleRadius / 2, paddingLeft - 4, centerLineVertical + circleRadius / 2, paint);
        
        canvas.drawLine(paddingLeft - 4, centerLineVertical - circleRadius / 2 + 1, paddingLeft + 8, centerLineVertical + 0.8f, paint);
        canvas.drawLine(paddingLeft - 4, centerLineVertical + circleRadius / 2 - 1, paddingLeft + 8, centerLineVertical - 0.8f, paint);        
        
    }
    public final void drawCircleDoubleBar(Canvas canvas, int color)
    {
        resetPaintStyle();
        paint.setColor(color);

        int textSpace = viewWidth - circleRadius * 2 - horizontalPadding * 2 - horizontalPadding;
        String s = ellipsize(paint, text, textSpace);
        float stringWidth = paint.measureText(s);        
        int paddingLeft = (int) (circleRadius + (viewWidth - circleRadius * 2 - horizontalPadding - stringWidth) / 2f);
        int centerLineVertical = viewHeight >> 1;
        canvas.drawText(s, paddingLeft + circleRadius + horizontalPadding, 
                centerLineVertical + smallTextBaseline, paint);
        
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        canvas.drawCircle(paddingLeft, centerLineVertical, circleRadius, paint);
        // Two vertical bars, 4 px on either side of the circle's center, each one radius long.
        canvas.drawLine(paddingLeft - 4, centerLineVertical - circleRadius / 2, paddingLeft - 4, centerLineVertical + circleRadius / 2, paint);
        canvas.drawLine(paddingLeft + 4, centerLineVertical - circleRadius / 2, paddingLeft + 4, centerLineVertical + circleRadius / 2, paint);
    }
    public final void drawBackground(Canvas canvas) {
        resetPaintStyle();
        // Picks one of four fill colors from isReading and the pressed state, then fills the whole
        // cell.
        if(isReading)
        {
            if(isPressed())
            {
                paint.setColor(curReadPressedBgColor);
            }
            else
            {
                paint.setColor(curReadBgColor);
            }
        }
        else
        {
            if(isPressed())
            {
                paint.setColor(pressedBgColor);
            }
            else
            {
                paint.setColor(normalBgColor);
            }
        }
        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
    }

    /**
     * Ignores the canvas and only resets the paint.
     */
    public final void resetStyle(Canvas canvas) {
        resetPaintStyle();
    }

    /**
     * Leaves the color unchanged, so every caller sets its own color afterwards.
     */
    public final void resetPaintStyle() {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(smallTextSize);
    }

    public final void drawBorder(Canvas canvas, int color) {
        resetPaintStyle();
        paint.setColor(color);
        // Strokes a 2 px rectangle on the view's outer edges, over whatever was drawn before.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
    }

    public final void drawIcon(Canvas canvas, Bitmap bitmap) {
        // Places the bitmap flush with the bottom-right corner, using the paint as the previous
        // helper left it; a null bitmap, which decodeResource can return, is skipped.
        if(bitmap != null)
        {
            canvas.drawBitmap(bitmap, viewWidth - bitmap.getWidth(), viewHeight - bitmap.getHeight(), paint);
        }
    }

}
