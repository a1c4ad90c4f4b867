/*
 * Stacks a cover (child 0) and a shade (child 1) over a third child placed one view-height below
 * them, and switches between them by scrolling the group itself: scrollY 0 shows the cover, and
 * scrollY equal to the measured height shows the third child. dispatchTouchEvent turns finger
 * movement into scrolls and, on ACTION_UP, picks a settle target for the OverScroller.
 * computeScroll steps that scroller each frame, sends the exposure event once and tells the
 * listener when either end is reached. A long pull-down past the top calls onDismiss and then
 * blocks all touches. While a drag or settle runs, onInterceptTouchEvent keeps events from the
 * children.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;

import router.PageSourceUtil;

import java.util.HashMap;
import java.util.Map;

public class ChatDetailCoverGroup extends ViewGroup {

    public static final int ANIMATION_DURATION = 300;

    public ReadRecycleView mMessageRecyclerView;

    /**
     * Quintic ease-out: (t-1)^5 + 1 maps 0 to 0 and 1 to 1, and t = 0.5 already gives 1 - 0.03125
     * = 0.96875, so most of each settle happens early.
     */
    public Interpolator scrollInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float paramFloat) {
            return (paramFloat - 1.0f) * (paramFloat - 1.0f) * (paramFloat - 1.0f) * (paramFloat - 1.0f) * (paramFloat - 1.0f)
                    + 1.0f;
        }
    };

    /**
     * 快速滑动的速度阈值
     */
    public static int flingVelocityThreshold = 2500;

    public VelocityTracker velocityTracker = VelocityTracker.obtain();
    public float lastTouchY;
    public boolean isAnimating = false;
    public boolean coverVisible = true;
    public OverScroller scroller;
    public int maxFlingVelocity;
    public int totalMoveDistance = 0;
    public boolean isDragging = false;
    public String coverType;
    public String coverId;
    public boolean touchDisabled;
    /**
     * Finger travel pulled downward while the group is pinned at scrollY 0; on UP it is compared
     * with eight touch slops to decide on dismissal.
     */
    public int overscrollDistance = 0;
    public boolean hasReportedExposure = false;
    public GestureDetectorCompat gestureDetector;
    /**
     * Last state reported to the listener, so each arrival at either end is reported only once.
     */
    public boolean wasScrolledToTop = true;


    public ChatDetailCoverGroup(Context context) {
        super(context);
        initView(context);
    }

    public ChatDetailCoverGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ChatDetailCoverGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new OverScroller(context, scrollInterpolator);
        maxFlingVelocity = ViewConfiguration.get(APP.getAppContext()).getScaledMaximumFlingVelocity();
    }

    /**
     * With no list found yet this answers false, so downward drags then always go to the children.
     */
    private boolean isAtTop() {
        if (mMessageRecyclerView != null) {
            return !mMessageRecyclerView.canScrollVertically(-1);
        }
        return false;
    }

    public boolean isCoverVisible() {
        return coverVisible;
    }

    public void showCover() {
        coverVisible = true;
        isAnimating = true;
        scroller.startScroll(0, getScrollY(), 0, -getScrollY(), ANIMATION_DURATION);
        ViewCompat.postInvalidateOnAnimation(ChatDetailCoverGroup.this);
    }

    @Override
    public void computeScroll() {
        // Runs on every draw; while the scroller is active it copies the current position into
        // scrollTo and asks for another frame.
        boolean computeScrollOffset = scroller.computeScrollOffset();
        if (computeScrollOffset) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());

            // Only a scroller-driven arrival at exactly the measured height counts, and
            // hasReportedExposure limits the event to once per view.
            if (scroller.getCurrY() == getMeasuredHeight()) {
                if (!hasReportedExposure) {
                    hasReportedExposure = true;
                    BEvent.gaEvent("ChatStory", "cover_details" + PageSourceUtil.getSourceSuffix(coverType), "cover_" + coverId, null);

                    Map<String, String> eventValues = new HashMap<>();
                    eventValues.put("af_content_id", coverId);
                    eventValues.put("af_content_type", coverType);
                }
            }

            ViewCompat.postInvalidateOnAnimation(ChatDetailCoverGroup.this);
        }
        if (scroller.isFinished()) {
            isAnimating = false;
        }

        // Checked on each draw, not only during a settle, so an end reached by dragging is
        // reported too.
        if (!wasScrolledToTop && getScrollY() == 0) {
            if (listener != null) {
                listener.onCoverVisibilityChanged(true);
            }
            wasScrolledToTop = true;
        } else if (wasScrolledToTop && getScrollY() == getMeasuredHeight()) {
            if (listener != null) {
                listener.onCoverVisibilityChanged(false);
            }
            wasScrolledToTop = false;
        }
    }

    /**
     * With zero duration the next computeScrollOffset finishes at once, so computeScroll jumps
     * straight to scrollY 0.
     */
    public void showCoverInstant() {

        coverVisible = true;
        isAnimating = true;
        scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (mMessageRecyclerView == null) {
            mMessageRecyclerView = (ReadRecycleView) findViewById(R.id.message_recycleview);
        }

        if (touchDisabled) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker.addMovement(ev);
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastTouchY;
                lastTouchY = ev.getY();
                totalMoveDistance += Math.abs(dy);

                velocityTracker.addMovement(ev);
                // For example, scrollY 100 and dy 30 give 70, which is in range and is applied as
                // scrollBy(0, -30).
                int scrollToY = (int) (getScrollY() - dy);

                // While the list can still scroll up, downward moves go to the children untouched,
                // so the list scrolls instead of the group.
                if (!isAtTop() && dy > 0) {
                    return super.dispatchTouchEvent(ev);
                }

                if (totalMoveDistance < ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop()) {
                    return super.dispatchTouchEvent(ev);
                }
                // 边界判断
                if (scrollToY <= 0) {
                    scrollTo(0, 0);
                    // 记录顶部继续下拉的距离，用于判断何时退出
                    overscrollDistance += dy;
                } else if (scrollToY > getMeasuredHeight()) {
                    scrollTo(0, getMeasuredHeight());
                } else {
                    isDragging = true;
                    scrollBy(0, (int) -dy);
                }
                break;
            case MotionEvent.ACTION_UP:

                // A gesture that never passed the slop counts as a tap: the counters reset and no
                // settle starts.
                if (totalMoveDistance < ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop()) {
                    isAnimating = false;
                    totalMoveDistance = 0;
                    return super.dispatchTouchEvent(ev);
                }

                if (isAtTop()) {
                    if (getScrollY() != 0) {
                        isAnimating = true;
                    }
                }
                isDragging = false;
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float yVeloctity = velocityTracker.getYVelocity();

                // Dividing by density gives dp per second; for example, 9000 px/s at density 3 is
                // 3000, above the 2500 threshold.
                boolean flingYFast =
                        Math.abs(yVeloctity / DeviceInfor.displayDensity(ChatDetailCoverGroup.this.getContext())) > flingVelocityThreshold;
                // 快速滑动只在封面可见时生效
                boolean coverFling = flingYFast & coverVisible;
                // 判断封面是否可见
                if (coverVisible) {

                    // With a 24 px slop the limit is 192 px of pull-down; this path returns before
                    // any settle scroll starts.
                    if (overscrollDistance > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 8) {
                        if (listener != null) {
                            touchDisabled = true;
                            listener.onDismiss();
                        }
                        return super.dispatchTouchEvent(ev);
                    }

                    // 滑动距离未超过1/5屏幕且非快速滑动时回到封面
                    if (getScrollY() <= getMeasuredHeight() / 5 && !coverFling) {
                        scroller.startScroll(0, getScrollY(), 0, -getScrollY(), ANIMATION_DURATION);
                    } else {
                        coverVisible = false;
                        scroller.startScroll(0, getScrollY(), 0, getMeasuredHeight() - getScrollY(), ANIMATION_DURATION);
                    }
                } else {
                    // 位置不低于3/4屏幕时保持隐藏封面，否则回到封面
                    if (getScrollY() >= getMeasuredHeight() * 3 / 4 && !coverFling) {
                        scroller.startScroll(0, getScrollY(), 0, getMeasuredHeight() - getScrollY(), ANIMATION_DURATION);
                    } else {
                        coverVisible = true;
                        scroller.startScroll(0, getScrollY(), 0, -getScrollY(), ANIMATION_DURATION);
                    }
                }
                overscrollDistance = 0;
                totalMoveDistance = 0;

                ViewCompat.postInvalidateOnAnimation(this);

                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (touchDisabled) {
            return false;
        }

        // While a settle runs or a drag has begun, the group takes the event stream from its
        // children.
        if (isAnimating || isDragging) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 始终消费事件
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Needs at least three children; any after the third are neither laid out nor measured. The
     * third starts at top = height, so it is fully visible only when scrollY equals the height.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // 设置覆盖的封面view
        getChildAt(0).layout(0, 0, getWidth(), getHeight());
        // 设置渐变阴影view
        getChildAt(1).layout(0, 0, getWidth(), getHeight());
        // 设置故事邮箱view，位于封面下方一屏
        getChildAt(2).layout(0, getHeight(), getWidth(), getHeight() * 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each of the first three children gets the group's own specs, so under exact specs all of
        // them match the group's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 设置覆盖的封面view的宽高与自身一致
        getChildAt(0).measure(widthMeasureSpec, heightMeasureSpec);
        // 设置渐变阴影view
        getChildAt(1).measure(widthMeasureSpec, heightMeasureSpec);
        // 设置故事邮箱view
        getChildAt(2).measure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnCoverStoryViewChangeListener(OnCoverStoryViewChangeListener listener) {
        this.listener = listener;
    }

    public OnCoverStoryViewChangeListener listener;

    public interface OnCoverStoryViewChangeListener {
        /**
         * 退出
         */
        void onDismiss();

        /**
         * 告知封面是否完全显示
         *
         * @param visible
         *            封面是否完全显示
         */
        void onCoverVisibilityChanged(boolean visible);
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    /**
     * Does nothing once touch is blocked or the cover is already hidden; without animation it
     * jumps straight to the full height.
     */
    public void hideCover(boolean animation) {
        if (touchDisabled) {
            return;
        }
        if (!coverVisible) {
            return;
        }
        coverVisible = false;
        if (animation) {
            scroller.startScroll(0, getScrollY(), 0, getMeasuredHeight() - getScrollY(), ANIMATION_DURATION);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            scrollTo(0, getMeasuredHeight());
        }
    }
}
