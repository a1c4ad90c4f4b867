/*
 * Stacks pages in a FrameLayout and lets the user drag the top child sideways. The top child's
 * horizontal scroll offset is the page position: 0 is at rest, and plus or minus the container
 * width is fully gone. onInterceptTouchEvent decides whether a gesture is a page drag,
 * onTouchEvent moves the top child, and settleAfterFling starts the shared scroller toward a
 * target. dispatchDraw steps that scroller each frame, draws the edge shadow, and calls removeView
 * when the page ends at an edge. Pages pushed down by addView wait in cachedViews and come back
 * last in, first out. APP.keepLiveCoverViews chooses between two live children and one live child
 * backed by a bitmap.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.core.widget.ScrollerCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

/**
 * 翻页效果
 */
public class OnlineCoverViewContainer extends FrameLayout {

    /**
     * Lowest API level at which initView loads the fading overlay drawable and dispatchDraw draws
     * it; both use this same check, so the overlay is loaded wherever it is drawn.
     */
    public static final int SDK_ICE_CREAM_SANDWICH = Build.VERSION_CODES.ICE_CREAM_SANDWICH;

    /**
     * Key under which removeView clears a page's tag when the page leaves the container.
     */
    public static final int TAG_KEY = 50331648;

    /**
     * touchState values: PATH_DRAGGING means the top page follows the finger or a running
     * animation was caught by a new touch; PATH_IDLE means no drag is in progress.
     */
    public static final int PATH_IDLE = 0;
    public static final int PATH_DRAGGING = 1;

    // set once a gesture is judged not to be a horizontal page drag; cleared on ACTION_DOWN
    public boolean dragRejected = false;

    /**
     * Static, so every instance shares it. When it is false both touch handlers pass events
     * through, and each handler turns it back on at a gesture boundary (DOWN or UP when
     * intercepting, CANCEL or UP in onTouchEvent), so a disable lasts about one gesture.
     */
    public static boolean enabled = true;

    public static final int VISIBILITY_INVISIBLE = 4;
    /**
     * dispatchDraw skips the edge shadow and overlay while this is false; it is cleared while a
     * page opens or is sent off by code, and set again when an animation rests inside the screen
     * or a page is removed.
     */
    public boolean shadowEnabled = true;
    /**
     * Measured width of this container, set by onMeasure; a page counts as gone at plus or minus
     * this value. addCoverView falls back to the display width while it is still 0.
     */
    public int screenWidth;
    public static final int MIN_VELOCITY_DP = 40;
    /**
     * Fling speed limits in pixels per second: 40 dp/s scaled by density, and 20 times that as the
     * cap; clampVelocity turns slower speeds into 0 and caps faster ones.
     */
    public float minVelocity;
    public float maxVelocity;
    public int shadowWidth;
    public GradientDrawable leftShadow;
    public GradientDrawable rightShadow;
    /**
     * Peak opacity of the overlay on the uncovered strip; it fades linearly to 0 as the page moves
     * one pageWidth away.
     */
    public float shadowAlpha = 0.4f;
    public Drawable frontground;
    public float pageWidth;
    public float measuredWidth;
    public ScrollerCompat scroller;
    public VelocityTracker velocityTracker;
    /**
     * Finger x of the last handled event. onTouchEvent scrolls by the difference to the new x,
     * while onInterceptTouchEvent updates it only on DOWN and when a drag starts, so its direction
     * test compares against those points.
     */
    public float lastX;

    public int touchState = PATH_IDLE;
    public Point downPoint;
    public Point movePoint;
    public int touchSlop;
    public final static int MAX_DURATION = 600;
    public final static int DURATION_SCALE = 256;
    /**
     * When false, both touch handlers fall through to FrameLayout's default handling; it is
     * cleared while opening and removal animations run.
     */
    public boolean canTouch = true;
    /**
     * Allowed drag directions: in onTouchEvent, canScrollLeft guards positive scroll offsets and
     * canScrollRight guards negative ones.
     */
    public boolean canScrollLeft = true;
    public boolean canScrollRight = true;
    /**
     * Pages taken out of the layout but kept for later; the last element is the page most recently
     * pushed down and the first one removeView restores.
     */
    public ArrayList<View> cachedViews = new ArrayList<View>();
    public OnViewStateChangeListener stateListener;

    public OnlineCoverViewContainer(Context context) {
        super(context);
        initView(context);
    }

    public OnlineCoverViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OnlineCoverViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public static void setIsEnable(boolean isEnable) {
        enabled = isEnable;
    }

    /**
     * ViewGroup.addView(View) routes through this override. Touch is re-enabled, then, once live
     * children exceed the limit (two with keepLiveCoverViews, otherwise one), the bottom child
     * moves into cachedViews. In single-live mode the new child first gets a bitmap of that bottom
     * child as its background, which stays put while the child's content scrolls, so the page
     * beneath still shows. The old child's bitmap background is then recycled and cleared.
     */
    @Override
    public void addView(View child, int index) {
        setIsCanTouch(true);
        super.addView(child, index);
        if (getChildCount() > (APP.keepLiveCoverViews ? 2 : 1)) {
            View v = getChildAt(0);
            if (!APP.keepLiveCoverViews) {
                try {
                    child.setBackground(snapshotView(v));
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
                try {
                    if (v.getBackground() != null) {
                        ((BitmapDrawable) v.getBackground()).getBitmap().recycle();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                v.setBackground(null);
            }
            // removeViewInLayout detaches without requesting a layout; the view stays referenced
            // in cachedViews so removeView can put it back.
            cachedViews.add(v);
            removeViewInLayout(v);
        }
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(child, index, params);
    }

    /**
     * Closes the hosting Activity only when no page animation is running; the context must be an
     * Activity for the cast to succeed.
     */
    public void finishIfIdle() {
        if (scroller != null && scroller.isFinished()) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Places the view one pixel short of a full width to the right and animates it to 0; with a
     * 1080 px width it runs from -1079 by +1079. Touch and shadow stay off until dispatchDraw sees
     * the scroller finish inside the screen.
     */
    public void startOpenAnimation(View view) {
        view.scrollTo(1 - screenWidth, 0);
        startScrollAnimation(1 - screenWidth, screenWidth - 1, 0, 0);
        setIsCanTouch(false);
        shadowEnabled = false;
    }

    /**
     * Starts the shared scroller at scrollToX over delta pixels. dispatchDraw applies each
     * position to the top child, so postInvalidate is needed to get the first frame. A delta of 0
     * starts nothing and posts no redraw.
     */
    public final void startScrollAnimation(int scrollToX, int delta, int initialVelocityX, int initialVelocityY) {
        if (delta != 0) {
            int duration = computeScrollDuration(delta, 0, initialVelocityX, initialVelocityY);
            scroller.startScroll(scrollToX, 0, delta, 0, duration);
            postInvalidate();
        }
    }

    /**
     * 在滑动的过程中，
     * 终止滑动
     */
    public void abortScroll() {
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * The page animation lives entirely here: each frame moves the top child to the scroller's
     * current x and posts another redraw until the scroller stops.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (getChildCount() <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // Fills the top padding strip with the white backgroundPaint before the children draw.
        canvas.drawRect(0, 0, getWidth(), getPaddingTop(), backgroundPaint);
        // The top child is the last one; its scroll offset cx is the page position, and a negative
        // cx means its content moved right, uncovering a strip |cx| wide on the left.
        View view = getChildAt(getChildCount() - 1);
        float cx = view.getScrollX(); // left offset moved
        // With two live children, the lower one is hidden once the top page rests at 0 and shown
        // as soon as it moves. The hide is posted and rechecked, so a page that starts moving
        // before the runnable runs keeps the lower child visible.
        if (APP.keepLiveCoverViews && getChildCount() > 1) {
            if (cx == 0) {
                post(new Runnable() {

                    @Override
                    public void run() {
                        if (getChildAt(getChildCount() - 1).getScrollX() == 0
                                && getChildAt(0).isShown()) {
                            getChildAt(0).setVisibility(INVISIBLE);
                        }
                    }
                });
            } else if (!getChildAt(0).isShown()) {
                getChildAt(0).setVisibility(VISIBLE);
            }

        }
        final float abs_of_cx = Math.abs(cx);
        super.dispatchDraw(canvas);
        if (shadowEnabled) {
            canvas.save();
            canvas.translate(0, 0);
            // Only a page moved right gets decoration: a shadowWidth gradient ending at its left
            // edge, and an overlay over the uncovered strip with alpha 255 * shadowAlpha * (1 -
            // |cx| / pageWidth). With shadowAlpha 0.4 and pageWidth 1080, |cx| = 540 gives 51 and
            // |cx| = 1080 gives 0.
            if (cx < 0) {
                leftShadow.setBounds((int) abs_of_cx - shadowWidth, 0, (int) abs_of_cx, getHeight());
                leftShadow.draw(canvas);
                if (Build.VERSION.SDK_INT >= SDK_ICE_CREAM_SANDWICH) {
                    frontground.setBounds(0, 0, (int) abs_of_cx, getHeight());
                    float persent = abs_of_cx / pageWidth;
                    float a = 255 * (shadowAlpha - shadowAlpha * persent);
                    frontground.setAlpha((int) a);
                    frontground.draw(canvas);
                }

            }
            canvas.restore();
        }

        // computeScrollOffset returns true up to and including the frame that reaches the end, so
        // the finished check sees the last position. Ending at or beyond either edge removes the
        // page through removeView; any other end counts as rest and brings back touch and shadow.
        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();
            view.scrollTo(newX, scroller.getCurrY());
            if (scroller.isFinished()) {
                if (newX <= -screenWidth || newX >= screenWidth) {
                    removeView(view);
                } else {
                    setIsCanTouch(true);
                    shadowEnabled = true;
                }
            }
            postInvalidate();
        }
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of the view's size, flagged as having no alpha.
     * createBitmap throws on a zero width or height, so the view must have been laid out; both
     * callers catch any throwable. addView and removeView later recycle the bitmap when its holder
     * is pushed down or leaves.
     */
    public BitmapDrawable snapshotView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(false);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        return bitmapDrawable;
    }

    /**
     * A page moved left (cx > 0) is animated the rest of the way to screenWidth, where
     * dispatchDraw removes it; cx 200 on a 1080 px width runs by 880.
     */
    public void settleScroll() {
        if (getChildCount() <= 0) {
            return;
        }
        int cx = getChildAt(getChildCount() - 1).getScrollX();
        if (cx > 0) {
            startScrollAnimation(cx, (screenWidth - cx), 0, 0);
        } else {
            startScrollAnimation(cx, (0), 0, 0);
        }
    }

    /**
     * Parked pages in cachedViews are reloaded first, then attached children, so pages not on
     * screen are refreshed as well.
     */
    public void dispatchToCoverViews() {
        for (View view : cachedViews) {
            if (view instanceof OnlineCoverView) {
                ((OnlineCoverView) view).reloadOnAccountChange();
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof OnlineCoverView) {
                ((OnlineCoverView) view).reloadOnAccountChange();
            }
        }
    }

    /**
     * Ignored while an animation is still moving or when there are no pages. A page at rest or
     * moved right goes to -screenWidth, which dispatchDraw turns into removal; from cx 0 on a 1080
     * px width the delta is -1080.
     */
    public void animateToNext() {
        if (!isScrollSettled()) {
            return;
        }
        if (getChildCount() <= 0) {
            return;
        }
        int cx = getChildAt(getChildCount() - 1).getScrollX();
        if (cx <= 0) {
            startScrollAnimation(cx, (-(screenWidth + cx)), 0, 0);
        } else {
            startScrollAnimation(cx, (0), 0, 0);
        }
        shadowEnabled = false;

    }

    /**
     * Also true when the scroller has not flagged itself finished but already sits at its final x.
     */
    public boolean isScrollSettled() {
        return scroller.isFinished() || scroller.getFinalX() == scroller.getCurrX();
    }

    //响应速度
    public final int computeAxisDuration(int layout, int velocity, int max) {
        if (layout == 0) {
            return 0;
        }

        final int half = screenWidth / 2;
        final float distanceInfluenceForSnapDuration =
                distanceInfluence(Math.min(1.0f, Math.abs(1.0f * layout) / screenWidth));
        final float distance = half + half * distanceInfluenceForSnapDuration;

        velocity = Math.abs(velocity);
        int duration = velocity > 0 ? 4 * Math
                .round(1000 * Math.abs(distance / velocity)) : (int) ((1 + (float) Math.abs(layout) / max) * DURATION_SCALE);

        return Math.min(duration, MAX_DURATION);
    }

    /**
     * Paint for the top padding strip that dispatchDraw fills before drawing children.
     */
    public Paint backgroundPaint;

    /**
     * Every constructor calls this to set up shadow drawables, speed limits, touch slop and the
     * scroller. The scroller uses a DecelerateInterpolator of factor 2, so animations slow down
     * toward their target.
     */
    public final void initView(Context context) {
        shadowWidth = Util.dipToPixel2(getContext(), 5);
        leftShadow = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x00000000, 0x55333333});
        rightShadow = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT, new int[]{0x00000000, 0x55333333});
        if (Build.VERSION.SDK_INT >= SDK_ICE_CREAM_SANDWICH) {
            frontground = getResources().getDrawable(R.drawable.main_right_frontground);
        }
        minVelocity = MIN_VELOCITY_DP * getResources().getDisplayMetrics().density;
        maxVelocity = minVelocity * 20;
        Interpolator interpolator = new DecelerateInterpolator(2);
        scroller = ScrollerCompat.create(context, interpolator);
        touchState = PATH_IDLE;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        downPoint = new Point();
        movePoint = new Point();
        setAlwaysDrawnWithCacheEnabled(false);
        setBackground(new ColorDrawable(0));
        setDrawingCacheEnabled(false);
        setWillNotCacheDrawing(false);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(getResources().getColor(R.color.public_white));
    }

    /**
     * The tracker reference is cleared after recycling, so the next DOWN or MOVE obtains a fresh
     * tracker instead of reusing a recycled one.
     */
    public void resetTouch() {
        touchState = PATH_IDLE;
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;

    }

    /**
     * True when x lies right of the uncovered strip, that is on the visible part of a page moved
     * right; y is not used. There must be at least one child, because the top child's offset is
     * read.
     */
    public final boolean isTouchOnPage(float x, float y) {
        return x > Math.abs(getChildAt(getChildCount() - 1).getScrollX());
    }

    /**
     * A gesture is taken over only once it is classified as a page drag, or when a DOWN lands
     * while an animation is running so the moving page can be caught; otherwise children keep
     * their touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            dragRejected = false;
        }
        if (!canTouch) {
            return super.onInterceptTouchEvent(ev);
        }
        if (!enabled) {

            if (ev.getAction() == MotionEvent.ACTION_DOWN ||
                    ev.getAction() == MotionEvent.ACTION_UP) {
                enabled = true;
            }
            return super.onInterceptTouchEvent(ev);
        }

        int action1 = ev.getAction();
        // Once a drag has started, every further MOVE is intercepted without being classified
        // again.
        if (action1 == MotionEvent.ACTION_MOVE &&
                touchState != PATH_IDLE) {
            return true;
        }

        final float x = ev.getX();
        final float y = ev.getY();
        boolean velocityDownToUp = false;
        boolean velocityUpToDown = false;
        boolean velocityRightToLeft = false;
        boolean velocityLeftToRight = false;
        switch (action1) {
            case MotionEvent.ACTION_MOVE: {
                movePoint.x = (int) x;
                movePoint.y = (int) ev.getY();

                // A move in a blocked direction, judged against lastX, is not intercepted; a
                // finger moving right needs canScrollRight.
                if (x > lastX && !canScrollRight || x < lastX && !canScrollLeft) {
                    return false;
                }
                // Classification waits until the calculateA2B value from the down point reaches
                // touchSlop. Then a gradient with magnitude below 2, non-zero and not
                // Float.MAX_VALUE, sets an up or down flag; a magnitude above 4 starts the drag;
                // exactly 0 or Float.MAX_VALUE sets velocityRightToLeft. Any flag rejects the drag
                // for the rest of the gesture, while a magnitude between 2 and 4 decides nothing
                // and the next MOVE tries again.
                int length = Util.calculateA2B(downPoint, movePoint);
                float gradient = Util.calculateGradient(downPoint, movePoint);
                if (!dragRejected && length >= touchSlop) {
                    if (Math.abs(gradient) < 2 &&
                            gradient < 0 &&
                            gradient != Float.MAX_VALUE &&
                            gradient != 0) {
                        velocityUpToDown = true;
                    } else if (Math.abs(gradient) < 2 &&
                            gradient > 0 &&
                            gradient != Float.MAX_VALUE &&
                            gradient != 0) {
                        velocityDownToUp = true;
                    } else if (Math.abs(gradient) > 4.0f) {

                        lastX = x;
                        touchState = PATH_DRAGGING;
                    } else if (gradient == Float.MAX_VALUE ||
                            gradient == 0 ||
                            touchState != PATH_DRAGGING && Math.abs(gradient) < 2) {
                        velocityRightToLeft = true;
                    }
                    if (velocityRightToLeft || velocityDownToUp || velocityUpToDown) {
                        dragRejected = true;
                    }

                }
                break;
            }

            case MotionEvent.ACTION_DOWN:
                lastX = x;
                downPoint.x = (int) x;
                downPoint.y = (int) y;
                // A DOWN while an animation runs counts as dragging at once, so the touch is
                // intercepted and onTouchEvent can stop the page.
                if (scroller.isFinished()) {
                    touchState = PATH_IDLE;
                } else {
                    touchState = PATH_DRAGGING;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchState = PATH_IDLE;
                break;
        }
        return touchState != PATH_IDLE && !dragRejected;
    }

    /**
     * Each measure pass copies the measured width into screenWidth, pageWidth and measuredWidth,
     * so edges and overlay fade follow the container's real width.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        screenWidth = width;
        pageWidth = width;
        measuredWidth = width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return super.onTouchEvent(event);
        }
        // A page can be dragged only when something lies beneath it: a cached page, or a second
        // live child in keepLive mode; otherwise FrameLayout handles the event.
        if ((cachedViews == null || cachedViews.size() == 0) && !(APP.keepLiveCoverViews && getChildCount() > 1)) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragRejected = false;
        }
        if (!enabled) {
            if (event.getAction() == MotionEvent.ACTION_CANCEL ||
                    event.getAction() == MotionEvent.ACTION_UP) {
                enabled = true;
            }
            return super.onTouchEvent(event);
        }
        final float x = event.getX();
        final float y = event.getY();
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch on the visible page stops a running animation where it is; a touch on
                // the uncovered strip lets it continue.
                if (!scroller.isFinished() && isTouchOnPage(x, y)) {
                    abortScroll();
                }

                lastX = x;
                // A tracker is created, and the DOWN recorded, only when none exists yet.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                int initialVelocityX = 0;
                int initialVelocityY = 0;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // Velocities come out in pixels per second and are read before
                    // settleAfterFling recycles the tracker.
                    velocityTracker.computeCurrentVelocity(1000);
                    initialVelocityX = (int) velocityTracker.getXVelocity();
                    initialVelocityY = (int) velocityTracker.getYVelocity();
                }
                settleAfterFling(initialVelocityX, initialVelocityY);
                touchState = PATH_IDLE;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles like a release with no speed, purely by position.
                settleAfterFling(0, 0);
                touchState = PATH_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                // 回弹滑动的时候，不触发页面边界的逻辑
                if (!scroller.isFinished() && !isTouchOnPage(x, y)) {
                    return true;
                }

                // delt is positive when the finger moves left, which raises scrollX and moves
                // content left; lastX 500 and x 450 give delt 50.
                final float delt = lastX - x;
                lastX = x;
                View view = getChildAt(getChildCount() - 1);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                final float newx = view.getScrollX() + delt;

                // Blocked directions are refused by the predicted offset newx, not by finger
                // direction.
                if (!canScrollLeft && newx > 0 || (newx < 0 && !canScrollRight)) {
                    return false;
                }
                // The page moves only while the new offset stays within one screenWidth on the
                // side it is already on, and a step that would cross is dropped whole rather than
                // clamped. At width 1080, scrollX -1000 with delt -100 gives newx -1100, so
                // nothing moves.
                if (((view.getScrollX() >= 0 && newx <= screenWidth) ||
                        (view.getScrollX() <= 0 && newx >= -screenWidth))) {
                    view.scrollBy((int) delt, 0);

                }
                break;
        }
        return true;
    }

    /**
     * Weights each axis duration by that axis's share of the clamped speeds, or by its share of
     * distance when its speed clamps to 0. The only caller passes dy 0, so the y duration is 0 and
     * the result is the x duration times xweight. That weight is 1 without x speed and below 1
     * when a y speed survives clamping. dx is non-zero here because startScrollAnimation skips
     * zero moves.
     */
    public final int computeScrollDuration(int dx, int dy, int xvel, int yvel) {
        int xPath = clampVelocity(xvel, (int) minVelocity,
                (int) maxVelocity);
        int yPath = clampVelocity(yvel, (int) minVelocity,
                (int) maxVelocity);

        int delta = 2;
        int absDx = Math.abs(dx);
        int absDy = Math.abs(dy);
        int absxvel = Math.abs(xPath);
        int absyvel = Math.abs(yPath);
        int velocitySum = absxvel + absyvel;
        int deltaSum = absDx + absDy;

        float xweight = xPath != 0 ? (float) absxvel / velocitySum : (float) absDx / deltaSum;
        float yweight = yPath != 0 ? (float) absyvel / velocitySum : (float) absDy / deltaSum;

        int xduration = computeAxisDuration(dx, xPath, delta);
        int yduration = computeAxisDuration(dy, yPath, delta);

        int duration = (int) (xduration * xweight + yduration * yweight);
        return duration;
    }

    /**
     * Sine of (n - 0.5) times a fixed factor: 0 at n = 0.5, negative below and positive above, so
     * short moves get a distance under half the width and long ones over it.
     */
    public final float distanceInfluence(float n) {
        float distanceRatio;
        distanceRatio = (float) Math.sin((float) ((n - 0.5f) * 0.4712389167638204));
        return distanceRatio;
    }

    /**
     * Speeds under min become 0 and count as no speed, while speeds over max become max with their
     * sign kept; with min 120 and max 2400, -5000 gives -2400 and 100 gives 0.
     */
    public final int clampVelocity(int value, int min, int max) {
        int absVelocity = Math.abs(value);
        if (absVelocity < min) {
            return 0;
        } else if (absVelocity > max) {
            return value > 0 ? max : -max;
        } else {
            return value;
        }
    }

    // after the finger is lifted, either fling the top page or snap it back
    public final void settleAfterFling(int velocityX, int velocityY) {
        // The tracker is released first; the caller has already read the velocities.
        resetTouch();
        if (getChildCount() <= 0) {
            return;
        }
        int cx = getChildAt(getChildCount() - 1).getScrollX();
        // A fling needs horizontal speed above twice the system minimum fling velocity. A
        // rightward fling sends a page already right of rest off to -screenWidth, and a leftward
        // one sends a page already left of rest off to +screenWidth; otherwise the page returns to
        // 0. A rightward fling reports a visitPage event through BEvent.event in both outcomes.
        if (Math.abs(velocityX) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() << 1) {
            if (velocityX > 0) {
                if (cx < 0) {
                    startScrollAnimation(cx, -(screenWidth + cx), velocityX, velocityY);
                } else {
                    startScrollAnimation(cx, -cx, velocityX, velocityY);
                }
                BEvent.event("visitPage");
                return;
            }
            if (velocityX < 0) {
                if (cx > 0) {
                    startScrollAnimation(cx, screenWidth - cx, velocityX, velocityY);
                } else {
                    startScrollAnimation(cx, -cx, velocityX, velocityY);
                }
                return;
            }
        }
        // Without a fling, position decides. A page moved left goes off once past half the
        // measured width, and a page moved right goes off once more than 30% of screenWidth is
        // uncovered; otherwise it returns to 0. At width 1080, cx -300 returns (300 <= 324) and cx
        // -400 goes to -1080, where dispatchDraw removes it.
        int absCx = Math.abs(cx);
        if (cx > 0) {
            if (cx > getMeasuredWidth() * 0.5) {
                startScrollAnimation(cx, screenWidth - cx, velocityX, velocityY);
            } else {
                startScrollAnimation(cx, -cx, velocityX, velocityY);
            }
            return;
        }
        if (cx < 0) {
            if (absCx <= screenWidth * 0.3) {
                startScrollAnimation(cx, absCx, velocityX, velocityY);
                return;
            }
            startScrollAnimation(cx, -(screenWidth + cx), velocityX, velocityY);
            return;
        }
        if (absCx > screenWidth * 0.3) {
            int remaining = absCx - screenWidth;
            if (remaining > 0) {
                startScrollAnimation(cx, remaining, velocityX, velocityY);
            } else if (absCx - screenWidth < 0) {
                startScrollAnimation(cx, remaining, velocityX, velocityY);
            }
        }
    }

    /**
     * 添加webview容器，打开一个新的窗口
     *
     * @param view
     */
    public void addCoverView(View view, boolean isBookShelf) {
        // Before the first measure screenWidth is 0, so the display width sets the slide-in
        // distance.
        if (screenWidth == 0) {
            screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        }
        // Pages other than the bookshelf are placed one pixel short of a full width right before
        // being added, then slide to 0 as in startOpenAnimation.
        if (!isBookShelf)
            view.scrollTo(1 - screenWidth, 0);
        addView(view);
        if (!isBookShelf)
            startScrollAnimation(1 - screenWidth, screenWidth - 1, 0, 0);

        // addView has just re-enabled touch; it is turned off again here, and dispatchDraw turns
        // it back on when the slide-in finishes at rest.
        setIsCanTouch(false);
        shadowEnabled = false;
    }

    /**
     * dispatchDraw calls this when the top page ends at an edge. An OnlineCoverView is first told
     * to close through a JavaScript call. The most recent cached page is then put back at index 0,
     * under the departing page, with addViewInLayout.
     */
    @Override
    public void removeView(final View view) {
        if (view instanceof OnlineCoverView) {
            ((OnlineCoverView) view).loadUrl("javascript:closeClientNewPage()");
        }
        // The page is detached at once, its tag and scroll are reset so it can be shown again, and
        // the listener is told. Touch stays on only if a cached page was restored, because a
        // single live child leaves nothing to reveal.
        if (APP.keepLiveCoverViews) {
            super.removeView(view);
            view.setTag(TAG_KEY, null);
            view.scrollTo(0, 0);
            if (stateListener != null) {
                stateListener.onViewRemoved(view);
            }
            shadowEnabled = true;
            if (cachedViews != null && cachedViews.size() > 0) {
                View v = cachedViews.get(cachedViews.size() - 1);
                v.setVisibility(View.VISIBLE);
                addViewInLayout(v, 0, v.getLayoutParams());
                cachedViews.remove(v);
                setIsCanTouch(true);
            } else {
                setIsCanTouch(false);
            }
        } else {
            // Acts only when at most one child is attached and a cached page exists. The restored
            // page gets a bitmap of the cached page beneath it, rebuilding the background addView
            // recycled when it pushed this page down. Touch and shadow stay off until the delayed
            // step.
            if (getChildCount() < 2 && cachedViews != null && cachedViews.size() > 0) {
                View v = cachedViews.get(cachedViews.size() - 1);
                try {
                    if (cachedViews.size() >= 2) {
                        v.setBackground(snapshotView(cachedViews.get(cachedViews.size() - 2)));
                    }
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
                addViewInLayout(v, 0, v.getLayoutParams());
                cachedViews.remove(v);
                setIsCanTouch(false);
                shadowEnabled = false;
                // detach the removed view after 200 ms
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The departing page's bitmap background is freed, then FrameLayout's
                        // removeView detaches it without re-entering this override. It is reset
                        // and the listener told; touch returns only if more cached pages remain.
                        try {
                            if (view.getBackground() != null) {
                                ((BitmapDrawable) view.getBackground()).getBitmap().recycle();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        view.setBackground(null);
                        OnlineCoverViewContainer.super.removeView(view);
                        view.setTag(TAG_KEY, null);
                        view.scrollTo(0, 0);
                        if (stateListener != null) {
                            stateListener.onViewRemoved(view);
                        }

                        if (cachedViews == null || cachedViews.size() == 0) {
                            setIsCanTouch(false);
                        } else {
                            setIsCanTouch(true);
                        }
                        shadowEnabled = true;
                    }
                }, 200);
            }
        }

    }

    public void setOnViewStateChangeListener(OnViewStateChangeListener listener) {
        this.stateListener = listener;
    }

    public void setCanScrollLeft(boolean canScrollLeft) {
        this.canScrollLeft = canScrollLeft;
    }

    public void setCanScrollRight(boolean canScrollRight) {
        this.canScrollRight = canScrollRight;
    }

    public void setIsCanTouch(boolean isCanTouch) {
        canTouch = isCanTouch;
    }

    public interface OnViewStateChangeListener {

        /**
         * Called after a page has been detached from this container and its tag and scroll reset.
         */
        void onViewRemoved(View child);

        void onCanTouchChanged(boolean can);

    }

    /**
     * Drops all parked pages from the list, so removeView can no longer restore them and
     * onTouchEvent finds nothing beneath a single page.
     */
    public void clearCachedViews() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

}
