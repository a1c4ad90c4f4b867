/*
 * Text view that draws a straight line across its full width at half its measured height, over the
 * text. The line's color follows setTextColor(int), and its width is 1dp.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class DeleteLineTextView extends AppCompatTextView {

    public Paint linePaint;

    public DeleteLineTextView(Context context) {
        super(context);
        initPaint();
    }

    public DeleteLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public DeleteLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke width is resolved with the application context, not the view's.
        linePaint.setStrokeWidth(Util.dipToPixel(APP.getAppContext(), 1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer halving, so with an odd height of 41 the line sits at y 20.
        int centerCount = getMeasuredHeight() / 2;
        canvas.drawLine(0, centerCount, getMeasuredWidth(), centerCount, linePaint);

    }

    @Override
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
        // 构造父类时会先回调此方法，此时画笔尚未创建
        if (linePaint != null) {
            linePaint.setColor(color);
        }
    }
}
