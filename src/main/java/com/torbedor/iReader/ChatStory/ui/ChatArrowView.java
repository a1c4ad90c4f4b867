/*
 * Fills a white chevron-shaped arrow, a downward V with some thickness, across the width of the
 * view. On each draw it works out six points from fixed 10 px corner insets, the arrow length and
 * the wing angle, joins them into one closed path and fills it.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class ChatArrowView extends View {

    public Paint fillPaint;

    public Path arrowPath;

    /**
     * Length in pixels, measured along the wing angle, of the short edges that give the chevron
     * its thickness.
     */
    public int arrowLength = 8; // 箭头三角形的边长

    public double arrowAngle = Math.toRadians(45d); // 箭头触角的角度

    public PointF anchorTopLeft = new PointF(); // 左上角点

    public PointF leftWing = new PointF(); // 左触角点

    public PointF anchorTopRight = new PointF(); // 右上角点

    public PointF rightWing = new PointF(); // 右触角点

    public PointF rightMidPoint = new PointF();

    public PointF leftMidPoint = new PointF();

    public ChatArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public ChatArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ChatArrowView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#ffffff"));

        arrowPath = new Path();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Both outer corners sit 10 px in from the sides and 10 px down from the top.
        anchorTopLeft.set(10, 10);
        anchorTopRight.set(getMeasuredWidth() - 10, 10);

        // With the 45 degree default and a length of 8, the left wing lands about 5.66 px up and
        // right of the corner, near (15.66, 4.34).
        leftWing.y = anchorTopLeft.y - arrowLength * (float) Math.sin(arrowAngle);
        leftWing.x = anchorTopLeft.x + arrowLength * (float) Math.cos(arrowAngle);

        // The width is halved in integer arithmetic before it becomes a float.
        leftMidPoint.x = getMeasuredWidth() / 2;
        // The outer V meets at the middle of the width; at 45 degrees its depth matches the run,
        // so in a 100 px wide view it meets at (50, 50).
        leftMidPoint.y = anchorTopLeft.y + (leftMidPoint.x - anchorTopLeft.x) * (float) Math.tan(arrowAngle);

        // The right wing uses the complementary angle; at 45 degrees it is the same angle, which
        // gives about (84.34, 4.34) in a 100 px view.
        rightWing.y = anchorTopRight.y - arrowLength * (float) Math.sin(Math.PI / 2 - arrowAngle);
        rightWing.x = anchorTopRight.x - arrowLength * (float) Math.cos(Math.PI / 2 - arrowAngle);

        rightMidPoint.x = getMeasuredWidth() / 2;
        // The inner V meets on the centre line, below the right wing by the horizontal run times
        // the slope, about (50, 38.69) in a 100 px view.
        rightMidPoint.y = rightWing.y + (rightWing.x - rightMidPoint.x) * (float) Math.tan(Math.PI / 2 - arrowAngle);

        // The path is rebuilt on every draw so it follows the current width: outer left corner,
        // outer tip, outer right corner, right wing, inner tip, left wing, then closed.
        arrowPath.reset();
        arrowPath.moveTo(anchorTopLeft.x, anchorTopLeft.y);
        arrowPath.lineTo(leftMidPoint.x, leftMidPoint.y);
        arrowPath.lineTo(anchorTopRight.x, anchorTopRight.y);
        arrowPath.lineTo(rightWing.x, rightWing.y);
        arrowPath.lineTo(rightMidPoint.x, rightMidPoint.y);
        arrowPath.lineTo(leftWing.x, leftWing.y);
        arrowPath.close();

        canvas.drawPath(arrowPath, fillPaint);
    }
}
