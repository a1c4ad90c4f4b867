/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a custom
 * speed. The time per pixel comes from scrollSpeed divided by screen density. setSlowScroll and
 * setFastScroll set scrollSpeed and affect smooth scrolls started after the call.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    // 设置自动滚动的速度
    public float scrollSpeed = 0.03f;


    public SmoothLinearLayoutManager(Context context) {
        super(context);
    }

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SmoothLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置速度
     */
    public void setSlowScroll() {
        // Multiplying by density cancels the later division by density. At density 3 this gives
        // 0.09, which divides back to 0.03ms per pixel on any screen.
        scrollSpeed = 0.03f * APP.getResources().getDisplayMetrics().density;
    }

    public void setFastScroll() {
        // This gives 0.3ms per pixel, ten times the per-pixel time of setSlowScroll. A larger
        // value means a slower scroll.
        scrollSpeed = 0.3f * APP.getResources().getDisplayMetrics().density;
    }

    /**
     * The default field value 0.03 is not density-scaled, so before either setter runs the
     * per-pixel time is 0.03 divided by density, for example 0.01ms at density 3.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {

        /*
         * LinearSmoothScroller已定义了平滑滚动
         * 但是我们想修改运行速度，但是又不想更改已有的运行算法，因此要继承LinearSmoothScroller
         * 重写计算每1像素的运行速度
         */

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(
                recyclerView.getContext()) {
            /**
             * 覆写该方法会影响目标View滚动效果,比如说滚动的圆滑效果
             */
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 数值越大,滚动速度越慢
                return scrollSpeed / displayMetrics.density;
            }

            // This controls the direction in which smoothScroll looks
            // for your view
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The scroll direction comes from this manager's own layout orientation and
                // reverse setting.
                return SmoothLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
