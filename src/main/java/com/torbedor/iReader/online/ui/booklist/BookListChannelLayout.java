/*
 * Pull-down panel layout with two children: a ScrollView at index 0 behind, and at index 1 a
 * container holding a ListView. Dragging or flinging scrolls child 1 to a negative Y, which slides
 * it down and uncovers the ScrollView; it rests at 0 (collapsed) or minus getSearchHeight()
 * (expanded). onInterceptTouchEvent decides when a vertical drag belongs to the layout rather than
 * the list or scroll view. onTouchEvent then moves child 1 through the shared scrollOffset, and on
 * release animateToState picks an end state and runs a LayoutAnimation. dispatchDraw adds a shadow
 * and a fading overlay over the uncovered area.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

public class BookListChannelLayout extends FrameLayout {
    public final static int STATE_COLLAPSED = 10;
    public final static int STATE_EXPANDED = 11;
    public final static int TOP_OFFSET_DP = 14;
    public int state = STATE_COLLAPSED;
    public float downX, downY;
    public float touchSlop;
    /**
     * Overlay opacity when child 1 is not pulled down; it falls linearly to 0 at full expansion.
     */
    public float maxAlpha = 0.6f;
    public int lastMeasuredHeight;
    public float lastTouchY;
    /**
     * Drag position for child 1, kept between -getSearchHeight() and 0. toggleState and the end of
     * each LayoutAnimation copy child 1's real scrollY into it, so a drag starts where the child
     * is.
     */
    public float scrollOffset;
    public VelocityTracker velocityTracker;
    public float snapDistance;
    /**
     * Tracks whether child 0 has a hardware layer, so setLayerType is only called when that
     * changes.
     */
    public boolean layerEnabled = false;
    // 阴影绘制相关变量
    public GradientDrawable shadowDrawable;
    public int shadowHeight;
    public Drawable frontDrawable;

    public BookListChannelLayout(Context context) {
        super(context);
        init(context);
    }

    public BookListChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookListChannelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        touchSlop = ViewConfiguration.getTouchSlop();
        snapDistance = Util.dipToPixel2(IreaderApplication.getInstance(), 150);
        setAlwaysDrawnWithCacheEnabled(false);
        setBackgroundDrawable(null);
        setDrawingCacheEnabled(false);
        setWillNotCacheDrawing(false);
        if (Build.VERSION.SDK_INT >= 14) {
            frontDrawable = getResources().getDrawable(R.drawable.main_right_frontground);
            shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0x00BBBBBB,
                    0x77BBBBBB });
            shadowHeight = Util.dipToPixel2(getContext(), 10);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Child 0 is fully covered when child 1 is at rest at 0, so it is only made visible while
        // child 1 is pulled away.
        if (Math.abs(getChildAt(1).getScrollY()) > 0) {
            getChildAt(0).setVisibility(VISIBLE);
        } else {
            getChildAt(0).setVisibility(INVISIBLE);
        }
        super.dispatchDraw(canvas);

        if (Build.VERSION.SDK_INT >= 14) {
            // A band shadowHeight tall just above child 1's top edge, which sits at |scrollY| once
            // pulled down.
            shadowDrawable.setBounds(0, Math.abs(getChildAt(1).getScrollY()) - shadowHeight, getWidth(),
                    Math.abs(getChildAt(1).getScrollY()));
            shadowDrawable.draw(canvas);

            frontDrawable.setBounds(0, 0, getWidth(), Math.abs(getChildAt(1).getScrollY()));
            // getSearchHeight returns a float, so this is a real fraction: with a search height of
            // 1000 and scrollY -500, pct is 0.5 and alpha is (0.6 - 0.3) * 255, truncated to 76.
            float pct = Math.abs(getChildAt(1).getScrollY()) / getSearchHeight();
            frontDrawable.setAlpha((int) ((maxAlpha - maxAlpha * pct) * 255));
            frontDrawable.draw(canvas);
        }
    }

    /**
     * Before the first measure this falls back to the Util.dipToPixel2 value for 430. After that
     * it is the measured height minus the value for 50, leaving a strip of child 1 visible when
     * expanded. When the measured height changes, child 0 is resized to this height.
     */
    public float getSearchHeight() {
        float offset = Util.dipToPixel2(IreaderApplication.getInstance(), 430);
        if (getMeasuredHeight() > 0) {
            offset = getMeasuredHeight() - Util.dipToPixel2(getContext(), 50);
        }
        if (lastMeasuredHeight != getMeasuredHeight()) {
            LayoutParams params = (LayoutParams) getChildAt(0).getLayoutParams();
            params.height = (int) offset;
            getChildAt(0).setLayoutParams(params);
        }
        lastMeasuredHeight = getMeasuredHeight();
        return offset;
    }

    public void toggleState() {
        if (state == STATE_COLLAPSED) {
            state = STATE_EXPANDED;
            getChildAt(1).scrollTo(0, (int) -getSearchHeight());
        } else {
            state = STATE_COLLAPSED;
            getChildAt(1).scrollTo(0, 0);
        }
        // Jumps without animating, so the drag offset is synced by hand.
        scrollOffset = getChildAt(1).getScrollY();
        invalidate();
    }

    public boolean isScrollViewAtBottom() {
        ScrollView scrollView = (ScrollView) getChildAt(0);
        // The ScrollView shows a window getSearchHeight() tall, so it is at the bottom once its
        // scroll plus that window reaches its content height.
        return scrollView.getScrollY() + getSearchHeight() >= scrollView.getChildAt(0).getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While child 1 is between the two rest positions, being dragged or animated, every event
        // goes to this layout.
        if (getChildAt(1).getScrollY() != 0 && Math.abs(getChildAt(1).getScrollY()) != getSearchHeight()) {
            return true;
        }

        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The down point is only refreshed when a drag could start; otherwise downX and
                // downY keep earlier values.
                if (isListAtTop() || isScrollViewAtBottom()) {
                    downX = ev.getX();
                    downY = ev.getY();
                }
                // When expanded, a touch below the search area lands on child 1's visible strip
                // and is taken at once, so the strip can be dragged back up.
                if (Math.abs(getChildAt(1).getScrollY()) == getSearchHeight() && Math.abs(ev.getY()) > getSearchHeight()) {
                    if (!layerEnabled) {
                        ViewCompat.setLayerType(getChildAt(0), ViewCompat.LAYER_TYPE_HARDWARE, null);
                        layerEnabled = true;
                    }
                    return true;
                }
            }
                break;
            case MotionEvent.ACTION_MOVE:
                float yDiff = ev.getY() - downY;
                float xDiff = Math.abs(ev.getX() - downX);
                yDiff = Math.abs(yDiff);
                if (yDiff > touchSlop && yDiff > xDiff) {
                    // Only a drag that moves the layout is taken: upward while expanded with the
                    // ScrollView at its bottom, or downward while collapsed with the list at its
                    // top. The 0.0001 margins make the direction strict.
                    if (Math.abs(getChildAt(1).getScrollY()) == getSearchHeight() && isScrollViewAtBottom() && ev.getY() - downY <= -0.0001f
                            || getChildAt(1).getScrollY() == 0 && isListAtTop() && ev.getY() - downY >= 0.0001f) {
                        downY = ev.getY();
                        if (!layerEnabled) {
                            ViewCompat.setLayerType(getChildAt(0), ViewCompat.LAYER_TYPE_HARDWARE, null);
                            layerEnabled = true;
                        }
                        return true;
                    } else {
                        // Other gestures stay with the children, so child 0's layer is dropped.
                        if (layerEnabled) {
                            ViewCompat.setLayerType(getChildAt(0), ViewCompat.LAYER_TYPE_NONE, null);
                            layerEnabled = false;
                        }
                    }
                } else {
                    if (layerEnabled) {
                        ViewCompat.setLayerType(getChildAt(0), ViewCompat.LAYER_TYPE_NONE, null);
                        layerEnabled = false;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float y = event.getY();
        int velocity = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                scrollOffset = getChildAt(1).getScrollY();
                lastTouchY = y;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // -1 is set on release; the first move after it only records its position, so
                // child 1 does not jump by the gap to the old gesture.
                if (lastTouchY == -1) {
                    lastTouchY = y;
                }

                // A downward finger move gives a negative moveSpace, which lowers scrollOffset and
                // slides child 1 down: from -300, a 40 px move down gives -340.
                float moveSpace = lastTouchY - y;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);

                if (lastTouchY != 0) {
                    scrollOffset += moveSpace;
                    if (scrollOffset > 0) {
                        scrollOffset = 0;
                    }
                    if (scrollOffset < -getSearchHeight()) {
                        scrollOffset = -getSearchHeight();
                    }
                    getChildAt(1).scrollTo(0, (int) scrollOffset);
                }
                lastTouchY = y;
            }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                lastTouchY = -1;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, the scale animateToState compares with
                    // ±1000.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = (int) velocityTracker.getYVelocity();
                }

                animateToState(velocity, 2);
            }
                break;
        }
        return true;
    }

    public void flingToggle() {
        if (state == STATE_COLLAPSED) {
            // ±1001 is just past the 1000 threshold in animateToState, so the state flips wherever
            // child 1 is.
            animateToState(1001, 1);
        } else {
            animateToState(-1001, 1);
        }
    }

    /**
     * From collapsed, it expands if pulled beyond snapDistance or flung down faster than 1000.
     * From expanded, it collapses if |scrollY| is at most getSearchHeight() - snapDistance or
     * flung up faster than 1000. The BEvent.event call is made only from collapsed, even if the
     * result stays collapsed. Either way it animates to the chosen end over 300 ms.
     */
    public final void animateToState(int velocityY, int tg) {
        if (state == STATE_COLLAPSED) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("tg", String.valueOf(tg)); //划出
            BEvent.event("bklistExplore", hashMap);

            if (Math.abs(getChildAt(1).getScrollY()) > snapDistance || velocityY > 1000) {
                state = STATE_EXPANDED;
            } else {
                state = STATE_COLLAPSED;
            }
        } else {
            if (Math.abs(getChildAt(1).getScrollY()) <= getSearchHeight() - snapDistance || velocityY < -1000) {
                state = STATE_COLLAPSED;
            } else {
                state = STATE_EXPANDED;
            }
        }
        LayoutAnimation animation = new LayoutAnimation();
        animation.setDuration(300);
        startAnimation(animation);
    }

    public void recycleVelocityTracker() {
        if (velocityTracker != null)
            velocityTracker.recycle();
        velocityTracker = null;
    }

    public boolean isListAtTop() {
        boolean onTop = true;
        // The ListView is expected as the first child of child 1.
        ListView listView = (ListView) ((ViewGroup) getChildAt(1)).getChildAt(0);
        int fpos = listView.getFirstVisiblePosition();
        // At top only when the first visible item is position 0 and its top edge is at 0; a partly
        // scrolled first item or a later first position gives false.
        if (fpos == 0) {
            View firstVisChild = listView.getChildAt(fpos);
            if (firstVisChild != null && firstVisChild.getTop() != 0)
                onTop = false;
        } else {
            onTop = false;
        }
        return onTop;
    }

    public class LayoutAnimation extends Animation {
        public LayoutAnimation() {

        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Each frame covers interpolatedTime of the remaining distance from the current
            // scroll, not the start, so motion eases and lands exactly at 1: collapsing from
            // -1000, a frame at 0.5 gives -500, then one at 0.6 gives -200.
            if (state == STATE_COLLAPSED) {
                getChildAt(1).scrollTo(0, (int) (getChildAt(1).getScrollY() * (1 - interpolatedTime)));
            } else {
                getChildAt(1).scrollTo(
                        0,
                        (int) (getChildAt(1).getScrollY() + (-getSearchHeight() - getChildAt(1).getScrollY()) * interpolatedTime));
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
            setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Syncs the drag offset to the end position so the next drag starts there.
                    scrollOffset = getChildAt(1).getScrollY();
                }
            });
        }
    }
}
