/*
 * Stateless helpers that build styling objects in code instead of XML, draw a single line of text,
 * and show or hide the soft keyboard. The state-based builders rely on first-match order: the
 * specific state is added first and an empty catch-all entry last. The shape helpers funnel into
 * two full overloads, one with a uniform corner radius and one with per-corner radii. The
 * round-head variants pass a very large radius so that the ends come out fully rounded.
 */
package com.torbedor.iReader.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UiUtil {

    /**
     * 选中时使用CheckedColor，未选中时使用UncheckedColor
     */
    public static ColorStateList getCheckedStateColor(int UncheckedColor, int CheckedColor) {

        // ColorStateList picks the first spec that matches, so the checked entry comes first. The
        // negated attribute in the second spec matches whenever state_checked is absent.
        return new ColorStateList(
                new int[][]{
                        new int[]{
                                android.R.attr.state_checked
                        },
                        new int[]{
                                -android.R.attr.state_checked
                        },
                },
                new int[]{
                        CheckedColor,
                        UncheckedColor
                });
    }
    /**
     * 注意添加过去的状态是有先后顺序的,默认状态是selector列表里最后添加的项
     *
     * @param UncheckedBackground
     * @param CheckedBackground
     * @return
     */
    public static StateListDrawable getCheckedStateDrawable(Drawable UncheckedBackground, Drawable CheckedBackground) {
        StateListDrawable res = new StateListDrawable();
        //注意这里states的顺序，默认图片必须放在最后。
        //这里如果前面的情况不满足，才会去判断后面的,目前是以check的有无为判断依据,默认背景的顺序排在最后
        res.addState(new int[]{android.R.attr.state_checked}, CheckedBackground);
        res.addState(new int[]{}, UncheckedBackground);
        return res;
    }

    public static int getColorWithTrans(int color,float trans){
        // A value outside 0..1 falls back to fully opaque instead of being clamped. NaN fails both
        // comparisons, and Math.round(NaN) gives alpha 0.
        if (trans<0f || trans>1f)
            trans=1f;
        // The color's own alpha is masked off and replaced. Example: color 0xFF336699 with trans
        // 0.5 gives round(127.5)=128, so the result is 0x80336699. With trans 1, 255<<24 lands in
        // the sign bit, which is the same bit pattern as 0xFF000000. The addition cannot carry
        // because the low 24 bits are masked.
        return (Math.round(trans * 255) << 24) + (color & 0xffffff);
    }

    /**
     * 注意添加过去的状态是有先后顺序的,默认状态是selector列表里最后添加的项
     *
     * @param UnselectedBackground
     * @param SelectedBackground
     * @return
     */
    public static StateListDrawable getSelectedStateDrawable(Drawable UnselectedBackground, Drawable SelectedBackground) {
        StateListDrawable res = new StateListDrawable();
        //注意这里states的顺序，默认图片必须放在最后。
        //这里如果前面的情况不满足，才会去判断后面的,目前是以select的有无为判断依据,默认背景的顺序排在最后
        res.addState(new int[]{android.R.attr.state_selected}, SelectedBackground);
        res.addState(new int[]{}, UnselectedBackground);
        return res;
    }

    /**
     * @param normalBackground  未点击背景图
     * @param pressedBackground 点击背景图
     * @return
     */
    public static StateListDrawable getPressedStateDrawable(Drawable normalBackground, Drawable pressedBackground) {
        StateListDrawable res = new StateListDrawable();
        //注意这里states的顺序，默认图片必须放在最后。
        //这里如果前面的情况不满足，才会去判断后面的
        res.addState(new int[]{android.R.attr.state_pressed}, pressedBackground);
        res.addState(new int[]{}, normalBackground);// 默认的
        return res;
    }

    public static GradientDrawable getShapeDrawable(int color, float cornerRadius) {
        // Delegates with a stroke width of 0 and a stroke color of 0, which is fully transparent.
        return getShapeDrawable(color, cornerRadius, 0, 0);
    }

    /**
     * 以代码方式生成圆角矩形背景
     *
     * @param color
     * @param radii
     * @param strokeWidth
     * @param strokeColor
     * @return
     */
    public static GradientDrawable getShapeDrawable(int color, float radii, int strokeWidth, int strokeColor) {
        GradientDrawable sd = new GradientDrawable();
        sd.setColor(color);
        sd.setCornerRadius(radii);
        sd.setStroke(strokeWidth, strokeColor);
        return sd;
    }

    public static GradientDrawable getShapeDrawable(int color, float tlRadii, float trRadii, float brRadii, float blRadii) {
        return getShapeDrawable(color, tlRadii, trRadii, brRadii, blRadii, 0, 0);
    }

    public static GradientDrawable getShapeDrawable(int color, float tlRadii, float trRadii, float brRadii, float blRadii, int strokeWidth, int strokeColor) {
        GradientDrawable sd = new GradientDrawable();
        sd.setColor(color);
        //圆角效果
        sd.setCornerRadii(new float[]{tlRadii, tlRadii, trRadii, trRadii, brRadii, brRadii, blRadii, blRadii});
        //边框效果
        sd.setStroke(strokeWidth, strokeColor);
        return sd;
    }

    /**
     * 在容器区域内按gravity画单行文字，过长时截断并以省略号结尾
     */
    public static void drawTextLine(Canvas canvas, String txt, RectF containerRect, int gravity, Paint txtPaint) {
        // The caller's alignment is saved here and restored at the end, because the position math
        // below assumes LEFT alignment.
        Paint.Align pa = txtPaint.getTextAlign();
        txtPaint.setTextAlign(Paint.Align.LEFT);
        //防止txt的长度过长导致显示不全
        int len = txtPaint.breakText(txt, true, containerRect.width(), null);
        // breakText gives how many characters fit the width. If that is short of the whole string,
        // one character at a time is dropped until the prefix plus "..." fits. Example: a 20-char
        // string where 10 chars fit tries 9 chars plus "...", then 8, and so on, stopping at the
        // first that fits.
        if (len < txt.length()) {
            String newStr;
            while (true) {
                --len;
                // When not even one character plus the ellipsis fits, an empty string is drawn.
                if (len <= 0) {
                    txt = "";
                    break;
                }
                newStr = txt.substring(0, len) + "...";
                float newstrlen = txtPaint.measureText(newStr);

                if (Float.compare(newstrlen, containerRect.width()) <= 0) {
                    txt = newStr;

                    break;
                }
            }
        }
        Rect textRect = new Rect();
        txtPaint.getTextBounds(txt, 0, txt.length(), textRect);
        // ascent() is negative, so subtracting it at the draw call moves the baseline below the
        // computed top edge by the font's ascent.
        float fontTotalHeight = txtPaint.ascent();
        //基于左上角
        float left = containerRect.left;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            // Subtracting textRect.left offsets the glyph bearing so that the drawn ink, not the
            // advance box, is centered. The RIGHT branch does not apply this offset.
            left = left - textRect.left + (containerRect.width() - textRect.width()) / 2;
        } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            left = containerRect.right - textRect.width();
        }
        float top = containerRect.top;
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            // Vertical placement uses the text size as the line height, not the measured bounds.
            top += (containerRect.height() - (txtPaint.getTextSize())) / 2;
        } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            top = containerRect.bottom - (txtPaint.getTextSize());
        }
        canvas.drawText(txt, left, top - fontTotalHeight, txtPaint);
        txtPaint.setTextAlign(pa);
    }

    public static void hideVirtualKeyboard(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The hide request is skipped when the input method manager reports no active input.
            if (imm.isActive())
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void requestVirtualKeyboard(Context context, EditText view) {
        if (context != null && view != null) {
            // Focus is requested first because showSoftInput acts on the view that holds input
            // focus. showVirtualKeyboard does the same for any View.
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    public static void showVirtualKeyboard(Context context, View view) {
        if (context != null && view != null) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    public static GradientDrawable getRoundHeadShapeDrawable(int color) {
        // A radius of 10000 is far beyond half of ordinary view sizes, so the short sides become
        // semicircles.
        return getShapeDrawable(color, 10000, 0, 0);
    }

    public static GradientDrawable getRoundHeadShapeDrawable(int color, int strokeWidth, int strokeColor) {
        return getShapeDrawable(color, 10000, strokeWidth, strokeColor);
    }
}
