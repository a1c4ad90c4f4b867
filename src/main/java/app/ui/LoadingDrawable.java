/*
 * Animated loading indicator: two filled circles slide in opposite directions across a strip and
 * bounce at its ends. draw paints the circles and posts frameRunner after frameDelay ms.
 * frameRunner advances the positions by elapsed time and calls invalidateSelf, which leads to draw
 * again, so the loop continues as long as the host keeps redrawing.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

public class LoadingDrawable extends Drawable {
    public Paint paint;
    public float width;
    public float height;
    public float radius;
    public float leftX;
    public float rightX;
    public float centerY;
    public long frameDelay = 20;// 动画刷新频率，毫秒
    public Handler handler;
    public float offset;
    public long lastTime;
    public boolean startColorFirst = true;
    public int colorStart = Color.parseColor("#eab16e");
    public int colorEnd = Color.parseColor("#eb746e");

    public LoadingDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        width = Util.dipToPixel2(APP.getAppContext(), 40);// 后面是整个图形的宽
        height = Util.dipToPixel2(APP.getAppContext(), 9);// 高
        setBounds(0, 0, (int) width, (int) height);
        radius = height / 2f;
        // Speed in pixels per ms: the circle centre travels width - height, so it crosses once
        // every 500 ms; with 40 and 9 pixels that is 0.062 px/ms, about 1.24 px per 20 ms frame.
        offset = (width - height) * 2f / 1000;// 每毫秒的偏移量
        // 左右两个圆的圆心 x 坐标，以及共同的圆心 y 坐标
        leftX = rightX = centerY = radius;
        // rightX mirrors leftX about the centre, here and in frameRunner, so the circles meet in
        // the middle.
        rightX = width - leftX;

        handler = new Handler();
    }

    /**
     * 动画逻辑: 两个圆点对称地左右往返移动,到达边缘时反弹,并交换两个圆的绘制先后
     */
    public Runnable frameRunner = new Runnable() {
        @Override
        public void run() {
            long dt = SystemClock.elapsedRealtime() - lastTime;
            LOG.I("LoadingDrawable", "dt:" + dt);

            leftX += offset * dt;
            // 反弹
            if (leftX <= radius) {
                startColorFirst = true;
                offset = -offset;
                float d = radius - leftX;
                leftX = radius + d;
            } else if (leftX >= width - radius) {
                startColorFirst = false;
                offset = -offset;
                float d = leftX - (width - radius);
                leftX = (width - radius) - d;
            }
            rightX = width - leftX;

            LoadingDrawable.this.invalidateSelf();
        }
    };

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle painted second lies on top, so startColorFirst decides which colour covers
        // the other when they cross; it flips at each edge.
        if (startColorFirst) {
            paint.setColor(colorStart);
            canvas.drawCircle(leftX, centerY, radius, paint);
            paint.setColor(colorEnd);
            canvas.drawCircle(rightX, centerY, radius, paint);
        } else {
            paint.setColor(colorEnd);
            canvas.drawCircle(rightX, centerY, radius, paint);
            paint.setColor(colorStart);
            canvas.drawCircle(leftX, centerY, radius, paint);
        }

        // 保存上次执行时间戳
        lastTime = SystemClock.elapsedRealtime();

        // Removing before posting keeps at most one frameRunner pending even when draw runs
        // several times within one frame.
        handler.removeCallbacks(frameRunner);
        handler.postDelayed(frameRunner, frameDelay);
    }
}
