/*
 * Adds a red badge at the top-right of the MaterialMenuView it extends, shown either as a small
 * plain dot or as a larger circle holding a white count. setRedDotDisplay picks the badge's
 * radius, margins and text and recomputes its centre. onMeasure recomputes the centre from the new
 * measured width, and draw paints the badge after everything the parent draws. hideRedDot only
 * clears the visibility flag, so the last size and text stay until the next setRedDotDisplay.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class RedPointMaterialMenuView extends MaterialMenuView {
    /**
     * radius, marginEnd and offsetTop start at the plain-dot constants, and setRedDotDisplay
     * switches all three together.
     */
    public int radius = DOT_RADIUS;
    public int dotColor = Color.parseColor("#ff5252");
    public int marginEnd = DOT_MARGIN_END;        //距离右侧的距离
    public int offsetTop = DOT_OFFSET_TOP;      //距离顶部的距离
    public int dotX, dotY;
    public int textWidth;//文字宽度
    public Paint dotPaint;
    public TextPaint textPaint;
    public String dotText;
    public boolean showDot;
    /** 红点半径 大圈 */
    public static final int TEXT_DOT_RADIUS = Util.dipToPixel(APP.getAppContext(), 10);
    /** 红点半径 圆点 */
    public static final int DOT_RADIUS = Util.dipToPixel(APP.getAppContext(), 4);
    /** 文字 距离大圈的顶部距离 */
    public static final int TEXT_OFFSET_Y = Util.dipToPixel(APP.getAppContext(), 4);
    /** 小圆点 距离右侧的距离 */
    public static final int DOT_MARGIN_END = Util.dipToPixel(APP.getAppContext(), 4);
    /** 小圆点 距离顶部的距离 */
    public static final int DOT_OFFSET_TOP = Util.dipToPixel(APP.getAppContext(), 8);
    /** 大圆 距离右侧的距离 */
    public static final int TEXT_MARGIN_END = Util.dipToPixel(APP.getAppContext(), 2);
    /** 大圆 距离顶部的距离 */
    public static final int TEXT_OFFSET_TOP = Util.dipToPixel(APP.getAppContext(), 2);

    public RedPointMaterialMenuView(Context context) {
        super(context);
        initPaints(context);
    }

    public RedPointMaterialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public RedPointMaterialMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    public void draw(Canvas canvas) {
        // Painting after super.draw puts the badge on top of the menu icon and anything else the
        // parent draws.
        super.draw(canvas);
        if (showDot) {
            canvas.drawCircle(dotX, dotY, radius, dotPaint);
            if (!TextUtils.isEmpty(dotText)) {
                // The text is centred horizontally on dotX using the width measured in
                // setRedDotDisplay, and its baseline sits TEXT_OFFSET_Y below the badge centre.
                canvas.drawText(dotText, dotX - textWidth / 2, dotY + TEXT_OFFSET_Y, textPaint);
            }
        }
    }

    public final void updateDotPosition() {
        // This uses the measured width, so before the first measure pass dotX is negative until
        // onMeasure corrects it. Both styles end up at the same height, since 8dp + 4dp and 2dp +
        // 10dp both give a dotY of 12dp, while dotX is width minus 8dp for the dot and width minus
        // 12dp for the counter.
        dotX = getMeasuredWidth() - marginEnd - radius;
        dotY = offsetTop + radius;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateDotPosition();
    }

    public final void initPaints(Context context) {
        dotPaint = new Paint();
        dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The paint takes dotColor once here, so assigning dotColor later leaves the drawn colour
        // unchanged.
        dotPaint.setColor(dotColor);
        dotPaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Util.sp2px(context, 12f));
    }

    /**
     * Zero or a negative number shows the plain dot, 1 to 99 show the number itself, and anything
     * larger shows 99+ (for example, 150 draws 99+).
     */
    public void setRedDotDisplay(int number) {
        showDot = true;
        if (number <= 0) {
            dotText = null;
            this.radius = DOT_RADIUS;
            this.marginEnd = DOT_MARGIN_END;
            this.offsetTop = DOT_OFFSET_TOP;
        } else {
            dotText = number > 99 ? "99+" : String.valueOf(number);
            this.radius = TEXT_DOT_RADIUS;
            this.marginEnd = TEXT_MARGIN_END;
            this.offsetTop = TEXT_OFFSET_TOP;
            // textWidth is refreshed only for the counter style, the one case where draw uses it.
            textWidth = (int) textPaint.measureText(dotText);
        }
        updateDotPosition();
        // Schedules a redraw for the next animation frame rather than drawing at once.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void hideRedDot() {
        showDot = false;
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
