/*
 * Makes part of a TextView's text tappable with press feedback. The append methods lay a TouchSpan
 * over the tappable range of a SpannableStringBuilder, append it to the view and install a
 * SpanMovementMethod. That movement method marks the span under the finger selected on down and
 * drops it if the finger leaves the span. It disables the span's next click once the accumulated
 * movement passes the touch slop, and on release lets LinkMovementMethod deliver the click before
 * resetting. TouchSpan reads selected for its colors and clickEnabled to decide whether
 * onSpanClick runs.
 */
package helper;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import pm.StringUtil;

public class ClickSpanHelper {
    /**
     * @param contextTextView 要显示信息的TextView
     * @param context         上下文环境
     * @param stringResId     需要显示的文字ID
     * @param colorId         可点击部分文字的ID
     * @param touchSpan       可点击文字的span
     */
    public static void appendClickableText(final TextView contextTextView, Context context, int stringResId, int colorId, ClickSpanHelper.TouchSpan touchSpan) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String preString = context.getResources().getString(stringResId);
        String string = context.getResources().getString(colorId);
        // The span covers only the second string, placed right after the first: a 9-char first
        // string and a 5-char second string give the range 9 to 14 in the appended piece.
        int startIndex = preString.length();
        int endIndex = preString.length() + string.length();
        spannableStringBuilder.append(preString);
        spannableStringBuilder.append(string);
        // Inclusive-exclusive means text inserted at the span start joins the span, while text
        // inserted at its end does not.
        spannableStringBuilder.setSpan(touchSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contextTextView.append(spannableStringBuilder);
        // A ClickableSpan receives clicks only through such a movement method; append keeps the
        // view's existing text, so repeated calls add more text.
        contextTextView.setMovementMethod(new ClickSpanHelper.SpanMovementMethod(context));
        contextTextView.setLongClickable(false);
    }

    /**
     * Fake bold affects all text the view draws; a null view is ignored.
     */
    public static void setBoldText(TextView textView) {
        if (textView != null) {
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(true);
            textView.postInvalidate();
        }
    }


    /**
     * Spans go on the first occurrence of string2, and optionally of string3, inside string1; each
     * must occur there, since indexOf's -1 would give setSpan a negative start.
     */
    public static void appendTwoClickable(final TextView contextTextView, Context context, String string1, String string2, TouchSpan touchSpan1, String string3, TouchSpan touchSpan2) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string1);
        //设置文字的点击事件
        int startIndex = string1.indexOf(string2);
        int endIndex = startIndex + string2.length();
        spannableStringBuilder.setSpan(touchSpan1, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The second span needs string3 to pass StringUtil.isNotNullOrNullWord and touchSpan2 to
        // be non-null.
        if (StringUtil.isNotNullOrNullWord(string3)) {
            int startIndex1 = string1.indexOf(string3);
            int endIndex1 = startIndex1 + string3.length();

            if (touchSpan2 != null)
                spannableStringBuilder.setSpan(touchSpan2, startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        contextTextView.append(spannableStringBuilder);
        contextTextView.setMovementMethod(new ClickSpanHelper.SpanMovementMethod(context));
        contextTextView.setLongClickable(false);
    }

    /**
     * Subclasses put their action in onSpanClick, while SpanMovementMethod drives selected and
     * clickEnabled.
     */
    public abstract static class TouchSpan extends ClickableSpan {
        public final int normalTextColor;
        public final int pressedTextColor;
        public final int pressedBackgroundColor;
        public boolean selected;
        public boolean clickEnabled = true;

        public TouchSpan(int normalTextColor, int pressedTextColor, int pressedBackgoundColor) {
            this.normalTextColor = normalTextColor;
            this.pressedTextColor = pressedTextColor;
            this.pressedBackgroundColor = pressedBackgoundColor;
        }

        public abstract void onSpanClick();

        @Override
        public void onClick(View widget) {
            // A disabled click is consumed and re-enabled here, so a drag swallows exactly one
            // click.
            if (!clickEnabled) {
                clickEnabled = true;
                return;
            }

            onSpanClick();
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setClickEnabled(boolean clickable) {
            this.clickEnabled = clickable;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(selected ? pressedTextColor : normalTextColor);
            // A background of 0 is transparent, and ClickableSpan's default underline is turned
            // off.
            ds.bgColor = selected ? pressedBackgroundColor : 0;
            ds.setUnderlineText(false);
        }

    }

    public static class SpanMovementMethod extends LinkMovementMethod {
        public ClickSpanHelper.TouchSpan pressedSpan;
        public Context context;
        public float movedDistance;
        public float lastX;
        public float lastY;

        public SpanMovementMethod(Context context) {
            this.context = context;
        }

        /**
         * Converts the touch point to layout coordinates; for example, x 120 with 20 px of left
         * padding and no scroll gives 100. It then finds the nearest character offset on that line
         * and returns the first TouchSpan covering it, or null.
         */
        public final ClickSpanHelper.TouchSpan findSpan(TextView widget, Spannable spannable, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickSpanHelper.TouchSpan[] link = spannable.getSpans(off, off, ClickSpanHelper.TouchSpan.class);
            ClickSpanHelper.TouchSpan touchedSpan = null;
            if (link.length > 0) {
                touchedSpan = link[0];
            }
            return touchedSpan;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // 记录按下的位置和被按下的span
                pressedSpan = findSpan(widget, buffer, event);
                lastX = event.getX();
                lastY = event.getY();

                // Touches that start outside any TouchSpan get no pressed state.
                if (pressedSpan != null) {
                    pressedSpan.setSelected(true);
                    // 设置选区
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan));
                    widget.setPressed(true);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                ClickSpanHelper.TouchSpan touchedSpan = findSpan(widget, buffer, event);

                float x = lastX - event.getX();
                float y = lastY - event.getY();
                // The distance sums over the whole gesture, so steps of (3,4) then (6,8) add 5 and
                // 10 for a total of 15; only resetState clears it.
                movedDistance += Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
                lastX = event.getX();
                lastY = event.getY();

                if (movedDistance > ViewConfiguration.get(context).getScaledTouchSlop()) {
                    if (pressedSpan != null) {
                        pressedSpan.setClickEnabled(false);
                    }
                }
                // Leaving the pressed span cancels the press, so the release skips super and no
                // click fires.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan.setClickEnabled(true);
                    pressedSpan.setSelected(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // Up, cancel and any other action end the gesture here.
                if (pressedSpan != null) {
                    pressedSpan.setSelected(false);
                    // super runs before resetState, so a span disabled by a drag still swallows
                    // the click that LinkMovementMethod delivers on release.
                    super.onTouchEvent(widget, buffer, event);
                }
                resetState();
                pressedSpan = null;
                Selection.removeSelection(buffer);
                widget.setPressed(false);
            }
            // Every touch is claimed, even one outside the spans.
            return true;
        }

        /**
         * 重置被按下span的点击标志、选中状态以及累计的移动距离
         */
        public final void resetState() {
            if (pressedSpan != null) {
                pressedSpan.setClickEnabled(true);
                pressedSpan.setSelected(false);
            }
            movedDistance = 0;
        }
    }
}
