/*
 * A vertical RecyclerView for reading that turns touches into ReadTouchListener callbacks. Events
 * pass through a GestureDetector that reports tap, long press and page switch. A switch fires each
 * time accumulated vertical scroll passes 10dp. When autoPlay is on, the view intercepts and
 * consumes all touches without scrolling. A tap sets tapHandled, which drops all touch events for
 * 300ms until resetHandler clears it.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class ReadRecycleView extends RecyclerView {
    /**
     * Pixel value computed once, when the class loads, from the application context's density.
     */
    public static final int SCROLL_THRESHOLD = Util.dipToPixel(APP.getAppContext(), 10);
    public GestureDetectorCompat gestureDetector;
    /**
     * Running vertical drag total; it is reset on each down event and after each page switch.
     */
    public int scrollDistance;
    public ReadTouchListener readTouchListener;
    public boolean autoPlay;
    public LinearLayoutManager layoutManager;
    public static final int SINGLE_TAP_DELAY = 300;
    public boolean isMoving; // 是否移动
    public boolean tapHandled = false; // 处理重复点击
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * view.
     */
    public Handler resetHandler = new Handler() { // 延迟重置点击状态
        @Override
        public void handleMessage(Message msg) {
            tapHandled = false;
        }
    };


    public ReadRecycleView(Context context) {
        super(context);
        initGestures();
    }

    public ReadRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While a tap is being debounced, both interception and handling return false and the
        // gesture is dropped.
        if (tapHandled) {
            return false;
        }
        // Intercepting every event keeps the children from receiving touches during auto play.
        if (autoPlay) {
            return true;
        } else {
            return super.onInterceptTouchEvent(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (tapHandled) {
            return false;
        }
        if (readTouchListener != null) {
            // The detector is fed only when a listener is set, because its callbacks call
            // readTouchListener without a null check.
            gestureDetector.onTouchEvent(e);
        }
        if (autoPlay) {
            // During auto play the events are consumed without reaching super, so the user cannot
            // scroll the list.
            return true;
        } else {
            super.onTouchEvent(e);
            // Returns true even when super does not consume, so the rest of the gesture keeps
            // arriving here.
            return true;
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Any position jump becomes an animated scroll through the custom layout manager below.
        layoutManager.smoothScrollToPosition(this, null, position);
    }

    public void setAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setReadTouchListener(ReadTouchListener readTouchListener) {
        this.readTouchListener = readTouchListener;
    }

    private void initGestures() {
        // Removing the item animator turns off change and move animations.
        setItemAnimator(null);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, State state, final int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    // This controls the direction in which smoothScroll looks
                    // for your view
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return layoutManager.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    public int calculateTimeForScrolling(int dx) {
                        // Each scroll step the smooth scroller asks about is given 100ms, whatever
                        // its distance.
                        return 100;
                    }
                };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        setLayoutManager(layoutManager);
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new gesture starts counting drag distance from zero.
                scrollDistance = 0;
                readTouchListener.onTouchStart();
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                //当rv处于自动滚动时点击不处理 防止一次点击多次处理
                if (!isAutoPlay() && !tapHandled) {
                    tapHandled = true;
                    // tapHandled is cleared after SINGLE_TAP_DELAY (300ms), and until then further
                    // touches are ignored.
                    resetHandler.sendEmptyMessageDelayed(0, SINGLE_TAP_DELAY);
                    readTouchListener.onSingleTap();
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up. At density 3 the threshold is
                // 30px, so three moves of 12px reach 36, fire onPageSwitch(true) and reset the
                // count.
                scrollDistance += distanceY;
                if (scrollDistance > SCROLL_THRESHOLD) {
                    scrollDistance = 0;
                    readTouchListener.onPageSwitch(true);
                } else if (scrollDistance < -SCROLL_THRESHOLD) {
                    scrollDistance = 0;
                    readTouchListener.onPageSwitch(false);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // 滑动距离小于触摸阈值时才视为长按
                if (Math.abs(scrollDistance) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    readTouchListener.onLongPress();
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    public interface ReadTouchListener {
        void onTouchStart();

        void onSingleTap();

        void onLongPress();

        void onPageSwitch(boolean isNext);
    }
}
