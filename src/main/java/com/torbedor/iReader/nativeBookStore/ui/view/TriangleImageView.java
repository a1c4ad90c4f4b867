/*
 * Draws a white filled triangle over the image, centered horizontally with its base on the bottom
 * edge. onSizeChanged rebuilds the path from the current size. onDraw shifts the path up by the
 * bottom padding before painting it.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.tools.Util;

/**
 * 在底部居中绘制白色三角
 */
public class TriangleImageView extends AppCompatImageView {
    public static Paint trianglePaint;
    public Path trianglePath = new Path();
    public int inset = 0;

    static {
        trianglePaint = new Paint();
        trianglePaint.setColor(Color.WHITE);
        trianglePaint.setStyle(Paint.Style.FILL);
    }

    public TriangleImageView(Context context) {
        super(context);
        initInset();
    }

    public TriangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInset();
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lifts the triangle so its base rests on the top of the bottom padding instead of the
        // view's outer edge.
        canvas.translate(0, -getPaddingBottom());
        canvas.drawPath(trianglePath, trianglePaint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The triangle is inset pixels tall and twice inset wide at the base. A 300 by 200 view
        // with inset 36 gives the apex at (150, 164) and a base from x 114 to 186 at y 200.
        int centerX = getWidth()/2;
        int top = getHeight() - inset;
        int bottom = getHeight();

        trianglePath.reset();
        trianglePath.moveTo(centerX, top);
        trianglePath.lineTo(centerX - inset, bottom);
        trianglePath.lineTo(centerX + inset, bottom);
        trianglePath.lineTo(centerX, top);
    }

    public final void initInset(){
        inset = Util.dipToPixel(getContext(), 12);
    }
}
