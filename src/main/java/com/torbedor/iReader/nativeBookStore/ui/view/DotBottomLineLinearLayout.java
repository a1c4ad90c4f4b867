/*
 * Decorates a BottomLineLinearLayout with a red dot drawn over its children, either a small plain
 * dot or a larger badge holding a count. setDotEnable and setRedDotDisplay choose the radius and
 * the text, then recompute the position and schedule a redraw. onMeasure recomputes the position
 * when the size changes, and dispatchDraw paints the dot after the children so it sits on top.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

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

/**
 * [功能说明] ：
 *      带小红点的装饰布局。
 */
public class DotBottomLineLinearLayout extends BottomLineLinearLayout {

    public static final int DOT_RADIUS                  = Util.dipToPixel(APP.getAppContext(), 4);
    public static final int BADGE_RADIUS                = Util.dipToPixel(APP.getAppContext(), 10);
    public static final int TEXT_BASELINE_OFFSET        = Util.dipToPixel(APP.getAppContext(),4);
    public static final int ALIGN_RIGHT         = 1;
    public static final int ALIGN_LEFT          = 0;

    /**
     * ALIGN_RIGHT places the dot from the right edge; any other value uses fixedX as the dot's
     * centre x.
     */
    public int alignment = ALIGN_RIGHT;

    public Paint dotPaint;
    public int dotX;
    public int dotY;
    /**
     * Starts at the plain dot radius, so initPaints creates both paints at construction.
     */
    public int radius                  = Util.dipToPixel(APP.getAppContext(), 4);
    public int dotColor                = Color.parseColor("#ff5252");
    public int dotMarginRight          = Util.dipToPixel(APP.getAppContext(), 20);
    public boolean dotVisible;
    public int fixedX;

    public TextPaint textPaint;
    public String badgeText;
    public int textWidth;

    public DotBottomLineLinearLayout(Context context) {
        super(context);
        initPaints(context);
    }

    public DotBottomLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);

    }

    public DotBottomLineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public void hideDot() {
        dotVisible = false;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > 0 && dotVisible){
            canvas.drawCircle(dotX,dotY, radius, dotPaint);
            if (!TextUtils.isEmpty(badgeText)) {
                // The badge text is centred on the dot horizontally, with its baseline
                // TEXT_BASELINE_OFFSET below the centre.
                int offsetX = dotX - textWidth / 2;
                int offsetY = dotY + TEXT_BASELINE_OFFSET;
                canvas.drawText(badgeText, offsetX, offsetY, textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateDotPosition();
    }

    public final void updateDotPosition(){
        if (radius > 0){
            if (alignment == ALIGN_RIGHT){
                // The dot's right edge ends dotMarginRight from the view's right edge; at density
                // 3, a 300-pixel-wide view gives a badge centre of 300-60-30 = 210.
                dotX = getMeasuredWidth() - dotMarginRight - radius;
            }else {
                dotX = fixedX;
            }
            // Vertically centred in the measured height.
            dotY = getMeasuredHeight()/2;
        }
    }

    public final void initPaints(Context context){
        if (radius > 0) {
            dotPaint = new Paint();
            dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setColor(dotColor);
            dotPaint.setStyle(Paint.Style.FILL);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(Util.sp2px(context, 12));
        }
    }

    //设置小红点
    public void setDotEnable(boolean enable) {
        // The position is recomputed because the radius may have changed.
        dotVisible = enable;
        // Whether enable is true or false, the badge text is dropped and the small radius
        // restored.
        radius = DOT_RADIUS;
        badgeText = null;
        updateDotPosition();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setRedDotDisplay(int dotNumber) {
        dotVisible = true;
        // Zero or negative counts show a plain dot, and positive counts show a badge, with 100 and
        // above shown as 99+. textWidth is measured here so dispatchDraw can centre the text
        // without measuring on each frame.
        if (dotNumber <= 0) {
            radius = DOT_RADIUS;
            badgeText = null;
        } else {
            radius = BADGE_RADIUS;
            badgeText = dotNumber > 99 ? "99+" : String.valueOf(dotNumber);
            textWidth = (int) textPaint.measureText(badgeText);
        }
        updateDotPosition();
        ViewCompat.postInvalidateOnAnimation(this);
    }

}
