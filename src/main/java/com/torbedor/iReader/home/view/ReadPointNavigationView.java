/*
 * Extends the material bottom navigation bar with a divider along its top edge, an optional red
 * dot or count badge over one menu item, and an optional dimming mask with a circular hole.
 * showDot and hideDot set the dot state and schedule a redraw. dispatchDraw recomputes the dot's
 * position from the current width and menu size on every draw and paints it after the items.
 * showMask and hideMask drive the mask the same way, and it is painted last.
 */
package com.torbedor.iReader.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class ReadPointNavigationView extends BottomNavigationView {

    public Paint dotPaint;

    public Paint dividerPaint;

    public TextPaint badgeTextPaint;

    public int dotPosition;

    public boolean dotVisible;


    public float dotCenterX;
    public int dotCenterY;

    /**
     * Radius passed to drawCircle: the small size for a plain dot and the large size when a count
     * is shown.
     */
    public int dotSize = smallDotSize;
    public static final int largeDotSize = Util.dipToPixel(APP.getAppContext(), 10);
    public static final int smallDotSize = Util.dipToPixel(APP.getAppContext(), 3);
    public static final int dotOffset = Util.dipToPixel(APP.getAppContext(), 5);
    public static final int dotXOffset = Util.dipToPixel(APP.getAppContext(), 12);
    public final int dotColor = Color.parseColor("#ff5252");
    public String badgeText;
    public int badgeWidth;
    public boolean maskVisible = false;
    public final Path maskPath = new Path();

    public ReadPointNavigationView(@NonNull Context context) {
        super(context);
        initPaints();
    }

    public ReadPointNavigationView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ReadPointNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public void hideMask() {
        maskVisible = false;
        invalidate();
    }


    public final void initPaints() {
        dotPaint = new Paint();
        dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(dotColor);
        dotPaint.setStyle(Paint.Style.FILL);
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#EEEEEE"));
        dividerPaint.setStrokeWidth(Util.dipToPixel(getContext(), 1));
        badgeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextSize(Util.sp2px(APP.getAppContext(), 12.0f));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 添加切割线
        canvas.drawLine(0, 0, getWidth(), 0, dividerPaint);
        if (dotVisible) {
            updateDotPosition();
            // dotOffset moves the dot down from its computed center. The badge text is centered
            // horizontally using badgeWidth, with its baseline at the circle's center.
            canvas.drawCircle(dotCenterX, dotCenterY + dotOffset, dotSize, dotPaint);
            if (!TextUtils.isEmpty(badgeText)) {
                canvas.drawText(badgeText, dotCenterX - (badgeWidth / 2.0f), dotCenterY + dotOffset, badgeTextPaint);
            }
        }

        if (maskVisible) {
            int saved = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, Canvas.ALL_SAVE_FLAG);
            canvas.drawColor(Color.parseColor("#99000000"));
            // The CLEAR mode is removed right after the hole is drawn, because dotPaint also draws
            // the dot on later frames.
            dotPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(maskPath, dotPaint);
            dotPaint.setXfermode(null);
            canvas.restoreToCount(saved);
        }
    }


    public void checkItem(int position) {
        // Positions past the end are ignored; any exception from getItem or setChecked is caught
        // and printed.
        if (position >= getMenu().size()) {
            return;
        }
        try {
            getMenu().getItem(position).setChecked(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideDot() {
        dotVisible = false;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * A count of 0 or less shows the small plain dot. A positive count shows the large dot with
     * the number, capped at "99+" (e.g. 120 shows 99+). badgeWidth is measured here so
     * dispatchDraw can center the text.
     */
    public void showDot(int countNum, int position) {
        dotPosition = position;
        dotVisible = true;
        if (countNum <= 0) {
            badgeText = null;
            dotSize = smallDotSize;
        } else {
            badgeText = countNum > 99 ? "99+" : String.valueOf(countNum);
            dotSize = largeDotSize;
            badgeWidth = (int) badgeTextPaint.measureText(badgeText);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void showMask(View targetView) {
        maskVisible = true;
        maskPath.reset();
        // Centered on the target's horizontal middle and this bar's vertical middle, with a radius
        // of two sevenths of the target's width; the target's left is used without converting
        // between parents.
        maskPath.addCircle(targetView.getLeft() + targetView.getWidth() / 2f,
                getHeight() / 2f,
                targetView.getWidth() * 2 / 7f,
                Path.Direction.CCW);
        invalidate();
    }

    @SuppressLint("RestrictedApi")
    public void resetItemStates() {
        // Casts the first child to the menu view. Each item is set to non-shifting and gets its
        // checked state again from its menu item.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            item.setShifting(false);
            item.setChecked(item.getItemData().isChecked());
        }
    }

    public final void updateDotPosition() {
        int menuSize = getMenu().size();
        // Items are treated as equal slots, with at least three, so two items still each get a
        // third of the width.
        float itemWidth = getMeasuredWidth() / Math.max(3f, menuSize);
        // Counts slots back from the right edge, then shifts right of the slot's center by
        // dotXOffset, e.g. width 1080, 4 items, position 1 gives 1080 - 2×270 - 135 = 405, plus
        // dotXOffset.
        dotCenterX = getMeasuredWidth() - (menuSize - 1 - dotPosition) * itemWidth - itemWidth / 2f + dotXOffset;
        // Using the radius as the center puts the circle's top at y 0, and dotOffset then moves it
        // below the divider.
        dotCenterY = dotSize;
    }
}
