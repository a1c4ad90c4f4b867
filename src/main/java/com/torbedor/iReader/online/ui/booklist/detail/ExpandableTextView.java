/*
 * Text view whose line limit switches between DEFAULT_MAX_LINES (3) and EXPAND_MAX_LINES (20)
 * through toggleExpand. The setMaxLines override clamps the limit to at least 1 and derives
 * isExpanded from currentMaxLines, so callers update currentMaxLines first, as toggleExpand and
 * setMaxLine do. isOverflowing and getExpandPosition read the current layout to tell whether text
 * is cut off and where a label of a given width fits. init prepares two 13dp paints, one for tag
 * text and one for expand text.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * TextView that shows a limited number of lines and can be expanded
 */
public class ExpandableTextView extends AppCompatTextView {
    public int paddingPx;
    public int currentMaxLines = ExpandableTextView.DEFAULT_MAX_LINES;
    public Paint tagPaint;
    public Paint expandPaint;
    public int textSizePx;
    public String deployText; //deploy text string
    public String upText; //up text string
    public boolean fromDetail = true;
    public boolean isExpanded = false; //the ExpandableText is expanded or not

    public static int DEFAULT_MAX_LINES = 3;
    public static int EXPAND_MAX_LINES = 20;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public boolean isOverflowing() {
        int lineCount = 0;
        // Compares the end offset of the last shown line with the text length. For example, 200
        // characters with 3 shown lines ending at offset 150 gives true.
        lineCount = Math.min(getLineCount(), getMaxLines());
        if (getLayout().getLineEnd(lineCount - 1) < getText().toString().length()) {
            return true;
        } else {
            return false;
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        paddingPx = Util.dipToPixel2(context, 5);
        textSizePx = Util.dipToPixel2(context, 13);
        deployText = APP.getString(R.string.booklist_detail_deploy);
        upText = APP.getString(R.string.booklist_detail_up);
        setMaxLines(currentMaxLines);

        tagPaint = new Paint();
        tagPaint.setAntiAlias(true);
        tagPaint.setTextSize(textSizePx);
        tagPaint.setColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));

        expandPaint = new Paint();
        expandPaint.setAntiAlias(true);
        expandPaint.setTextSize(textSizePx);
        expandPaint.setColor(APP.getResources().getColor(R.color.book_list_E8554D));
    }

    public boolean isFromDetail() {
        return this.fromDetail;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * calculate tag and expand position
     *
     * @return x and y of the position
     */
    public float[] getExpandPosition(int expandTextSize) {
        // When collapsed, at most 3 lines count; when expanded, all of them do. If the last
        // counted line leaves more than expandTextSize of width, the label goes right after it,
        // 1.5dp above that line's top; otherwise it goes at x 0 on the top of the next line.
        // Example: a width of 600 with the line ending at 400 fits a 100-pixel label, since 200 >
        // 100. Without a layout it returns {0, 0}.
        float[] location = null;
        int lineCount = 0;
        lineCount = getLineCount();
        if (isExpanded) {
            lineCount = getLineCount();
        } else {
            lineCount = getLineCount() >= DEFAULT_MAX_LINES ? DEFAULT_MAX_LINES : getLineCount();
        }


        location = new float[2];
        Layout lineLayout = getLayout();

        if (lineLayout != null) {
            float lineRight = lineLayout.getLineRight(lineCount - 1);
            //if last line not full add constentView, else not append view
            if (getMeasuredWidth() - lineRight > expandTextSize) {
                location[0] = lineRight;
                location[1] = lineLayout.getLineTop(lineCount - 1) - Util.dipToPixel3(getContext(), 1.5f);
            } else {
                location[0] = 0;
                location[1] = lineLayout.getLineTop(lineCount);
            }
        }

        return location;

    }

    public void toggleExpand() {
        if (currentMaxLines == DEFAULT_MAX_LINES) {
            currentMaxLines = EXPAND_MAX_LINES;
            setMaxLines(EXPAND_MAX_LINES);

        } else {
            currentMaxLines = DEFAULT_MAX_LINES;
            setMaxLines(DEFAULT_MAX_LINES);
        }

    }

    public void setFromDeail(boolean fromDeail) {
        this.fromDetail = fromDeail;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public boolean isExpanded() {
        return this.isExpanded;
    }

    public void setMaxLine(int line) {
        // The stored value is clamped to 1 before setMaxLines reads it, so only EXPAND_MAX_LINES
        // (20) marks the view expanded.
        currentMaxLines = line < 1 ? 1 : line;
        setMaxLines(line);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines < 1 ? 1 : maxlines);
        if (currentMaxLines == EXPAND_MAX_LINES) {
            isExpanded = true;
        } else {
            isExpanded = false;
        }
    }
}
