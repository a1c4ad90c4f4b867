/*
 * Shows adapter items as a vertical column that can be zoomed, with each item as wide as the view
 * times the current scale and as tall as its LayoutParams aspect ratio allows. onTouchEvent turns
 * touches into drags (scrollContentBy), flings (Scroller velocities stepped in dispatchDraw) and
 * pinches (applyScale), and a double tap starts an animated zoom toggle. Layout is incremental:
 * recycleOffscreenViews detaches children that left the viewport into recycleBin, and
 * fillDown/fillUp attach new adapter views at the ends. firstPosition, lastPosition, offsetY and
 * topOffset are shared by all of these and keep the first child's top at offsetY + topOffset.
 * Scroll bounds are recomputed from the attached end items before each scroll, and listeners hear
 * about position, scroll state and overscroll at either end.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.torbedor.iReader.tools.Util;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;

import app.cartoon.page.PageTapDetector;
import listener.OnDoubleTapListener;
import overscroll.OverScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

public class CartoonListView extends AdapterView<Adapter> implements OnDoubleTapListener {
    /**
     * Receives scroll callbacks. onScroll gets firstPosition, the attached child count and
     * itemCount from notifyScrollListener, and onScrollStateChanged gets one of these three
     * constants from setScrollState.
     */
    public static interface OnScrollListener {

        public static final int SCROLL_STATE_FLING = 2;
        public static final int SCROLL_STATE_IDLE = 0;
        public static final int SCROLL_STATE_TOUCH_SCROLL = 1;

        void onScroll(final AdapterView adapterView, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(final AdapterView adapterView, int scrollState);
    }

    /**
     * Runs three separate animations that dispatchDraw steps each frame: a timed scale change
     * (finished is false while it runs), a timed scroll over a fixed distance (idle is false while
     * it runs), and a friction fling driven by velocityX and velocityY. After each step the view
     * reads currentScale and previousScale, deltaPosition, or positionX and positionY, and applies
     * them itself.
     */
    public class Scroller {
        public static final int MAX_FRAME_MS = 20;
        public double unused;
        public boolean finished;
        public float friction;
        public int frameDelta;
        public boolean idle;
        public Interpolator interpolator;
        public float invDuration;
        public long lastTime;
        /**
         * maxPosition and minPosition bound positionY during a fling. The view sets them through
         * updateScrollBounds and lifts them to plus or minus Float.MAX_VALUE whenever the layout
         * is rebuilt.
         */
        public float maxPosition;
        public float minPosition;
        public float velocityY;
        public float positionY;
        public long startTime;
        public float deltaScale;
        public int deltaPosition;
        public float velocityX;
        public float positionX;
        public int duration;
        public float currentScale;
        public float previousScale;
        public int flingStart;
        public float startScale;
        public float totalDistance;
        public int finalPosition;

        /**
         * Starts with no animation running and with unbounded vertical fling limits. goonFling
         * overwrites friction on every step.
         */
        public Scroller() {
            this.finished = true;
            this.interpolator = new DecelerateInterpolator();
            this.idle = true;
            this.maxPosition = Float.MAX_VALUE;
            this.minPosition = -3.4028235E+38f;
            this.lastTime = 0L;
            this.friction = 0.975f;
            this.unused = 0.0;
        }

        /**
         * With a zero duration the scale jumps at once and previousScale keeps the old value;
         * otherwise computeScale interpolates from the current scale. Callers set currentScale
         * first so the animation starts from the view's scale. Example: currentScale 1 and
         * deltaScale 0.5 over 400 ms reach 1.375 at 200 ms, because the default
         * DecelerateInterpolator maps 0.5 to 0.75.
         */
        public void animateScaleBy(final float deltaScale, final int duration) {
            if (duration == 0) {
                this.finished = true;
                this.previousScale = this.currentScale;
                this.currentScale += deltaScale;
            } else {
                this.finished = false;
                this.duration = duration;
                this.startTime = SystemClock.uptimeMillis();
                this.startScale = this.currentScale;
                this.deltaScale = deltaScale;
                this.invDuration = 1.0f / this.duration;
            }
        }

        /**
         * True only when no scale animation, no timed scroll and no fast fling is in progress.
         */
        public boolean canContinueFling() {
            return this.isFinished() && this.isSlow() && this.isIdle();
        }

        /**
         * Returns false once idle. Otherwise deltaPosition is the total distance covered since
         * flingStart, not the step since the last frame. The final frame lands exactly on
         * flingStart + totalDistance, sets idle, and still returns true so that last position is
         * applied. Example: a distance of -300 over 300 ms gives deltaPosition -225 at 150 ms.
         */
        public boolean computeScroll() {
            if (this.idle) {
                return false;
            }
            final int elapsed = (int) (SystemClock.uptimeMillis() - this.startTime);
            if (elapsed < this.duration) {
                final float interpolation = this.interpolator.getInterpolation(elapsed * this.invDuration);
                this.deltaPosition = (this.finalPosition = this.flingStart + Math.round(interpolation * this.totalDistance)) - this.flingStart;
            } else {
                this.deltaPosition = (this.finalPosition = (int) (this.flingStart + this.totalDistance)) - this.flingStart;
                this.idle = true;
            }
            return true;
        }

        public float getPositionY() {
            return this.positionY;
        }

        public boolean isFinished() {
            return this.finished;
        }

        public boolean isIdle() {
            return this.idle;
        }

        /**
         * Both velocities are in pixels per second, as VelocityTracker produces them with
         * VELOCITY_UNITS 1000. Below 50 on both axes the fling counts as stopped.
         */
        public boolean isSlow() {
            return Math.abs(this.velocityY) < 50.0f && Math.abs(this.velocityX) < 50.0f;
        }

        public void setMinPosition(final float minPosition) {
            this.minPosition = minPosition;
        }

        /**
         * flingStart is copied from finalPosition, so callers must first store the content's
         * current position there, as scrollWithDistance does.
         */
        public void startScroll(final int distance, final int duration) {
            this.idle = false;
            this.duration = duration;
            this.startTime = SystemClock.uptimeMillis();
            this.flingStart = this.finalPosition;
            this.totalDistance = (float) distance;
            this.deltaPosition = 0;
            this.invDuration = 1.0f / this.duration;
            this.frameDelta = Math.round(this.totalDistance / (duration / 16));
        }

        public float getVelocityX() {
            return this.velocityX;
        }

        public float getVelocityY() {
            return this.velocityY;
        }

        /**
         * Caps each step at 20 ms so a late frame cannot jump far, and chooses friction by
         * vertical speed so faster flings lose less speed per step. Example: velocityY 20000 uses
         * 0.98, while 2000 uses 0.94. start must have set lastTime before the first call.
         */
        public void goonFling(final long now) {
            int elapsed = (int) (now - this.lastTime);
            if (elapsed > 20) {
                elapsed = 20;
            }
            final float velocityY = this.velocityY;
            int abs;
            if ((abs = (int) Math.abs(velocityY)) >= 30000) {
                this.friction = 0.985f;
            } else if (abs >= 15000 && abs < 30000) {
                this.friction = 0.98f;
            } else if (abs >= 4000 && abs < 15000) {
                this.friction = 0.975f;
            } else {
                this.friction = 0.94f;
            }
            this.scrollContent(elapsed);
            this.lastTime = now;
        }

        /**
         * Moves each position by velocity times dt in seconds, then multiplies the velocity by
         * friction once per call, whatever dt is. Example: velocityY 5000 with friction 0.975 and
         * dt 16 moves positionY by 80 and leaves velocityY at 4875. Reaching a bound pins the
         * position and zeroes that axis's velocity, which ends the fling on that axis.
         */
        public void scrollContent(final int dt) {
            final float time = dt;
            this.positionY = this.positionY + this.velocityY * time / 1000.0F;
            this.velocityY = this.velocityY * this.friction;
            this.positionX = this.positionX + time * this.velocityX / 1000.0F;
            this.velocityX = this.velocityX * this.friction;
            if (this.positionY <= this.minPosition) {
                this.positionY = this.minPosition;
                this.velocityY = 0.0f;
            }

            if (this.positionY >= this.maxPosition) {
                this.positionY = this.maxPosition;
                this.velocityY = 0.0f;
            }
            if (this.positionX >= 0.0f) {
                this.positionX = 0.0f;
                this.velocityX = 0.0f;
            }

            // 横向不能滚出缩放后内容的右边界
            final float minPositionX = (int) (CartoonListView.this.getWidth() * (1.0F - scaleOf(CartoonListView.this)));
            if (this.positionX <= minPositionX) {
                this.positionX = minPositionX;
                this.velocityX = 0.0f;
            }
        }

        public float getPositionX() {
            return this.positionX;
        }

        public void resetVelocity() {
            this.velocityY = 0.0f;
            this.velocityX = 0.0f;
        }

        /**
         * Called when a fling begins, with the view's current offsets. lastTime anchors the first
         * goonFling step.
         */
        public void start(final float positionX, final float velocityX, final float positionY, final float velocityY, final long now) {
            this.positionX = positionX;
            this.velocityX = velocityX;
            this.velocityY = velocityY;
            this.positionY = positionY;
            this.lastTime = now;
        }

        public void finishScroll() {
            this.idle = true;
        }

        public void finishScale() {
            this.finished = true;
        }

        /**
         * Scale counterpart of computeScroll. It returns true when the scale animation advanced
         * this frame, leaving previousScale and currentScale for applyScale to turn into a ratio.
         * The last frame lands exactly on startScale + deltaScale.
         */
        public boolean computeScale() {
            if (this.finished) {
                return false;
            } else {
                final int elapsed = (int) (SystemClock.uptimeMillis() - this.startTime);
                if (elapsed < this.duration) {
                    final float interpolation = this.interpolator.getInterpolation(elapsed * this.invDuration);
                    this.previousScale = this.currentScale;
                    this.currentScale = this.startScale + interpolation * this.deltaScale;
                } else {
                    this.previousScale = this.currentScale;
                    this.currentScale = this.startScale + this.deltaScale;
                    this.finished = true;
                }
                return true;
            }
        }

        /**
         * Ends all three animations together. It is used on touch down and when a pinch starts, so
         * the finger takes over from any animation.
         */
        public void stop() {
            this.finishScale();
            this.finishScroll();
            this.resetVelocity();
        }

        public void setMaxPosition(final float maxPosition) {
            this.maxPosition = maxPosition;
        }
    }

    public static final float MID_SCALE = 1.5F;
    public static final float MAX_SCALE = 3.0F;
    public static final float MIN_PINCH_SCALE = 0.8F;
    public static final float NORMAL_SCALE = 1.0F;
    public static final int VELOCITY_UNITS = 1000;
    public static final int NO_POSITION = -1;
    public static final int STATE_DRAG = 1;
    public static final int STATE_FLING = 2;
    public static final int STATE_IDLE = 0;
    public static final int STATE_SETTLING = 3;
    public static final int TOUCH_MODE_NONE = 0;
    public static final int TOUCH_MODE_PRESS = 1;
    public Adapter adapter;
    public Rect hitRect;
    public int dividerHeight;
    public DataObserver dataObserver;
    public PageTapDetector gestureTracker;
    public int itemCount;
    public OverScrollListener overScrollListener;
    /**
     * The point in view coordinates that stays fixed while applyScale changes the scale. It is set
     * to the pinch midpoint or to the double-tap point.
     */
    public int pivotX;
    public int pivotY;
    /**
     * Holds detached item views for reuse. getCachedView hands them out first-in first-out, and
     * they reach the adapter as convertView.
     */
    public final ArrayList<View> recycleBin;
    /**
     * When true, the next onLayout discards all children and refills from firstPosition. The data
     * observer sets it.
     */
    public boolean needsRelayout;
    public OnScrollListener scrollListener;
    public int touchSlop;
    /**
     * The distance from offsetY to the top of the first attached child, so that child's top is
     * offsetY + topOffset. fillUp lowers it by each prepended height, and recycleOffscreenViews
     * raises it by each height removed from the top.
     */
    public int topOffset;
    public VelocityTracker velocityTracker;
    public int touchDownX;
    public int touchDownY;
    /**
     * Adapter positions of the first and last attached children. lastPosition equals firstPosition
     * - 1 when nothing is attached, so fillDown starts at firstPosition.
     */
    public int firstPosition;
    public int lastPosition;
    /**
     * The left edge of every child. At a scale of 1 or more it stays within [width * (1 - scale),
     * 0].
     */
    public int offsetX;
    /**
     * The vertical position of the content that scrolling moves and the scroll bounds limit.
     * Children are placed starting at offsetY + topOffset.
     */
    public int offsetY;
    /**
     * 0 means no touch, 1 pressed, 2 dragging and 3 pinching; only 0 and 1 have named constants.
     */
    public int touchMode;
    /**
     * The current zoom; each child is getWidth() * scale pixels wide.
     */
    public float scale;
    public int scrollState;
    public Scroller scroller;
    /**
     * The finger distance and the scale at the start of a pinch, which handlePinchZoom uses as its
     * reference.
     */
    public float initialSpan;
    public float startScale;
    /**
     * The offsets at the start of a drag or scroll. scrollContentBy adds its dx and dy to these,
     * not to the current offsets.
     */
    public int scrollStartX;
    public int scrollStartY;

    {
        // scrollState starts at -1 so the first real state passed to setScrollState reaches the
        // listener.
        this.touchMode = 0;
        this.recycleBin = new ArrayList<View>();
        this.scrollState = -1;
    }

    public CartoonListView(final Context context) {
        super(context);
        this.initView(context);
    }

    public CartoonListView(final Context context, final AttributeSet set) {
        super(context, set);
        this.initView(context);
    }

    /**
     * Called by both constructors. The tap detector reports double taps back to onDoubleTap.
     */
    public final void initView(final Context context) {
        this.scroller = new Scroller();
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        (this.gestureTracker = new PageTapDetector(this.touchSlop, ViewConfiguration.getDoubleTapTimeout(),
                ViewConfiguration.get(this.getContext()).getScaledDoubleTapSlop())).setOnDoubleTapListener(this);
    }

    /**
     * Attaches the view with measuring forced. A layoutMode of 1 puts it first; any other value
     * puts it last.
     */
    public final void addAndMeasureChild(final View view, final int layoutMode) {
        this.attachViewInLayout(view, layoutMode, true);
    }

    /**
     * Double-tap zoom toggle: any scale other than 1 animates back to 1 over 400 ms, and scale 1
     * animates to 1.5. This only starts the animation; dispatchDraw steps it, and applyScale keeps
     * pivotX and pivotY fixed.
     */
    public final void animateScaleReset() {
        if (this.scale != NORMAL_SCALE) {
            this.scroller.currentScale = this.scale;
            this.scroller.animateScaleBy(NORMAL_SCALE - this.scale, 400);
            this.invalidate();
        } else if (this.scale == NORMAL_SCALE) {
            this.scroller.currentScale = this.scale;
            this.scroller.animateScaleBy(0.5F, 400);
            this.invalidate();
        }
    }

    /**
     * Rescales around the pivot and lays out every child again. Example: pivotY 500, offsetY 0 and
     * a change from scale 1 to 1.5 give offsetY (0 - 500) * 1.5 + 500 = -250, so the row at y 500
     * stays put. It does nothing without children or while a fling is still fast.
     */
    public final void applyScale(final float oldScale, final float scale) {
        // Bounds are lifted first because the content height changes with the scale;
        // updateScrollBounds recomputes them on the next scroll.
        this.scroller.setMaxPosition(Float.MAX_VALUE);
        this.scroller.setMinPosition(-3.4028235E38f);
        final int childCount = this.getChildCount();
        if (childCount < 1) {
            return;
        }
        if (!this.scroller.isSlow()) {
            return;
        }
        final float ratio = scale / oldScale;
        this.offsetY = (int) ((this.offsetY - this.pivotY) * ratio + this.pivotY);
        this.offsetX = (int) ((this.offsetX - this.pivotX) * ratio + this.pivotX);
        this.topOffset = (int) (this.topOffset * ratio);
        this.scale = scale;
        // Below scale 1 the narrower column is centred: width 1080 at scale 0.8 gives offsetX 108.
        if (scale < 1.0F) {
            this.offsetX = (int) (this.getWidth() * (1.0F - scale) / 2.0f);
        } else {
            // 横向偏移限制在 [width * (1 - scale), 0] 之间
            this.offsetX = (int) Math.min(0.0F, Math.max(this.offsetX, getWidth() * (1.0F - scale)));
        }
        // If zooming left a gap above the first item of the list, the content is pulled up; if it
        // left a gap below the last item, the content is pushed down.
        if (this.firstPosition == 0) {
            final int top = this.getChildAt(0).getTop();
            if (top > 0) {
                this.offsetY -= top;
            }
        } else if (this.lastPosition == this.adapter.getCount() - 1) {
            final int bottom = this.getChildAt(childCount - 1).getBottom();
            if (bottom < this.getHeight()) {
                this.offsetY += this.getHeight() - bottom;
            }
        }
        int childTop = this.offsetY + this.topOffset;
        final int width = (int) (this.getWidth() * this.scale);
        for (int childCount2 = this.getChildCount(), i = 0; i < childCount2; ++i) {
            final View child = this.getChildAt(i);
            // Height follows the LayoutParams aspect ratio: params of 720 x 1280 at a scaled width
            // of 1620 give 2880.
            final int childHeight = child.getLayoutParams().height * width / child.getLayoutParams().width;

            // MeasureSpec: EXACTLY = 1 << 30
            child.measure((width | 1 << 30), childHeight | 1 << 30);
            final int offsetX = this.offsetX;
            child.layout(offsetX, childTop, offsetX + width, childTop + childHeight);
            childTop += childHeight;
        }
        // The children were just placed from offsetY + topOffset, so offset is zero here;
        // recycling and filling then cover the viewport at the new sizes.
        final int offset = this.offsetY - (this.getChildAt(0).getTop() - this.topOffset);
        this.recycleOffscreenViews(offset);
        this.fillToEdges(offset);
        this.invalidate();
    }

    /**
     * Every size calculation divides by the LayoutParams width, so a child needs a non-zero one.
     */
    public final void attachViewInLayout(final View view, final int layoutMode, final boolean isNeedMeasure) {
        final LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            throw new RuntimeException("child view mast have LayoutParams!!!");
        }
        int index;
        if (layoutMode == 1) {
            index = 0;
        } else {
            index = -1;
        }
        // Each item gets half the divider on top and half on the bottom, so neighbours are one
        // full divider apart. Example: dividerHeight 10 gives padding 5.
        int padding = this.dividerHeight >> 1;
        view.setPadding(0, padding, 0, padding);
        this.addViewInLayout(view, index, layoutParams, true);
        if (isNeedMeasure) {
            // Both measure specs are EXACTLY: the scaled width, and the height in proportion to
            // it.
            view.measure((int) (this.getWidth() * this.scale) | 1 << 30,
                    (int) (this.getWidth() * this.scale * layoutParams.height / layoutParams.width) | 1 << 30);
        }
    }

    /**
     * Appends items below bottomEdge until the next top reaches the bottom of the view or the
     * adapter runs out. offset is the gap between where the content should be and where the
     * children now sit, so new children land where they belong. A recycled view that already has
     * the scaled width and requests no layout is only moved; any other view is measured and laid
     * out again.
     */
    public final void fillDown(int bottomEdge, final int offset) {
        int childTop = offset + bottomEdge;
        while (childTop < this.getHeight() && this.lastPosition < this.adapter.getCount() - 1) {
            ++this.lastPosition;
            boolean b = true;
            final View cachedView = this.getCachedView();
            boolean needsRelayout = true;
            if (cachedView != null && cachedView.getWidth() == (int) (this.getWidth() * this.scale)) {
                needsRelayout = false;
            }
            final View view = this.adapter.getView(this.lastPosition, cachedView, this);
            if (!needsRelayout) {
                if (!view.isLayoutRequested()) {
                    b = false;
                }
            }
            this.attachViewInLayout(view, 0, b);
            if (b) {
                view.layout(this.offsetX, childTop, this.offsetX + view.getMeasuredWidth(), childTop + view.getMeasuredHeight());
            } else {
                view.offsetLeftAndRight(this.offsetX - view.getLeft());
                view.offsetTopAndBottom(childTop - view.getTop());
            }
            bottomEdge += view.getMeasuredHeight();
            childTop = offset + bottomEdge;
        }
    }

    /**
     * Needs at least one attached child. Callers check for one, or rely on recycleOffscreenViews
     * keeping one.
     */
    public final void fillToEdges(final int offset) {
        this.fillDown(this.getChildAt(this.getChildCount() - 1).getBottom(), offset);
        this.fillUp(this.getChildAt(0).getTop(), offset);
    }

    /**
     * Mirror of fillDown above the first child. It prepends until the next bottom is at or above
     * the top edge or position 0 is reached, and lowers topOffset by each added height so offsetY
     * + topOffset still gives the first child's top.
     */
    public final void fillUp(int topEdge, final int offset) {
        int childBottom = offset + topEdge;
        while (childBottom > 0 && this.firstPosition > 0) {
            --this.firstPosition;
            boolean b = false;
            final View cachedView = this.getCachedView();
            boolean needsRelayout = true;
            if (cachedView != null && cachedView.getWidth() == (int) (this.getWidth() * this.scale)) {
                needsRelayout = false;
            }
            final View view = this.adapter.getView(this.firstPosition, cachedView, this);
            if (needsRelayout || view.isLayoutRequested()) {
                b = true;
            }
            this.attachViewInLayout(view, 1, b);
            if (b) {
                view.layout(this.offsetX, childBottom - view.getMeasuredHeight(), this.offsetX + view.getMeasuredWidth(), childBottom);
            } else {
                view.offsetLeftAndRight(this.offsetX - view.getLeft());
                view.offsetTopAndBottom(childBottom - view.getBottom());
            }
            topEdge -= view.getMeasuredHeight();
            this.topOffset -= view.getMeasuredHeight();
            childBottom = offset + topEdge;
        }
    }

    /**
     * First-in first-out. It returns null when the bin is empty, and the adapter then receives no
     * view to reuse.
     */
    private View getCachedView() {
        if (this.recycleBin.size() != 0) {
            return this.recycleBin.remove(0);
        }
        return null;
    }

    @Override
    public int getFirstVisiblePosition() {
        return this.firstPosition;
    }

    /**
     * Acts only when CartoonHelper enables double-tap scaling. It then reports a "picScaling"
     * event with tg 1; a pinch start sends tg 0.
     */
    @Override
    public void onDoubleTap(int pivotX, int pivotY) {
        if (CartoonHelper.isDoubleTapScaleEnabled()) {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            this.animateScaleReset();
            HashMap<String, String> params = new HashMap<>();
            params.put("tg", String.valueOf(1));
            BEvent.event("picScaling", params);
        }
    }

    /**
     * Steps the animations in order each frame: scale first, the timed scroll only when no scale
     * animation runs, then a fling step when both are done and the fling is still fast. Each step
     * ends in applyScale or scrollContentBy, which invalidate and so bring the next frame. Once
     * everything stops with no touch, the state turns idle.
     */
    @Override
    public void dispatchDraw(final Canvas canvas) {
        if (this.getChildCount() > 0) {
            if (this.scroller.computeScale()) {
                this.applyScale(this.scroller.previousScale, this.scroller.currentScale);
            }
            if (this.scroller.isFinished() && this.scroller.computeScroll()) {
                this.scrollContentBy(0, this.scroller.deltaPosition);
            }
            if (this.scroller.isFinished() && this.scroller.isIdle() && !this.scroller.isSlow()) {
                // Setting scrollStartY to the current content position makes scrollContentBy land
                // exactly on positionY. positionX is absolute, so subtracting scrollStartX here
                // and adding it back in scrollContentBy yields positionX.
                this.scrollStartY = this.getChildAt(0).getTop() - this.topOffset;
                this.scroller.goonFling(SystemClock.uptimeMillis());
                this.scrollContentBy((int) (this.scroller.getPositionX() - this.scrollStartX), (int) this.scroller.getPositionY() - this.scrollStartY);
            }
            if (this.touchMode == 0 && this.scroller.isFinished() && this.scroller.isSlow() && this.scroller.isIdle()) {
                this.setScrollState(0);
            }
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Returns false while the finger stays inside a touchSlop square around the down point. Once
     * it leaves, drag mode starts and the down point moves to the current position, so the first
     * drag step starts from zero instead of jumping by the slop.
     */
    public final boolean checkTouchMoved(final MotionEvent motionEvent) {
        final int x = (int) motionEvent.getX();
        final int y = (int) motionEvent.getY();
        if (x >= this.touchDownX - this.touchSlop && x <= this.touchDownX + this.touchSlop) {
            final int touchDownY = this.touchDownY;
            final int touchSlop = this.touchSlop;
            if (y >= touchDownY - touchSlop && y <= touchDownY + touchSlop) {
                return false;
            }
        }
        this.touchDownX = (int) motionEvent.getX();
        this.touchDownY = (int) motionEvent.getY();
        this.touchMode = 2;
        return true;
    }

    /**
     * clampScale runs first. If it starts a scale animation the scroller is no longer finished, so
     * a release at a scale outside [1, 3] snaps the scale back and drops the fling. Otherwise one
     * fling step is applied at once, and dispatchDraw continues it.
     */
    public final void flingFromTouch(final float velocityX, final float velocityY) {
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
        this.touchMode = 0;
        this.clampScale();
        if (this.scroller.isFinished() && (velocityX != 0.0F || velocityY != 0.0F)) {
            this.scroller.start(this.offsetX, velocityX, this.offsetY, velocityY, SystemClock.uptimeMillis());
            this.scrollStartY = this.getChildAt(0).getTop() - this.topOffset;
            this.scroller.goonFling(SystemClock.uptimeMillis());
            this.scrollContentBy((int) (this.scroller.getPositionX() - this.scrollStartX), (int) this.scroller.getPositionY() - this.scrollStartY);
        }
    }

    /**
     * Drops the scroll position but keeps firstPosition, clamped into the item range. With
     * lastPosition at firstPosition - 1 and no children, the next layout refills from that item at
     * the top. The old children go into recycleBin; if the width changed they no longer match it,
     * so fillDown measures them again.
     */
    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        this.topOffset = this.offsetY = 0;
        if (this.itemCount <= 0) {
            this.firstPosition = 0;
            this.lastPosition = -1;
        } else {
            this.lastPosition = (this.firstPosition = Math.min(this.itemCount - 1, Math.max(this.firstPosition, 0))) - 1;
        }
        this.scroller.setMaxPosition(Float.MAX_VALUE);
        this.scroller.setMinPosition(-3.4028235E38f);
        final int childCount = this.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; ++i) {
                this.recycleBin.add(this.getChildAt(i));
            }
        }
        this.removeAllViewsInLayout();
        this.requestLayout();
        this.notifyScrollListener();
    }

    /**
     * With needsRelayout set, the children are dropped and refilling starts at the old first
     * child's top; otherwise the current children are kept, trimmed and extended. relayoutChildren
     * then measures all of them at the current scale.
     */
    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (this.adapter == null) {
            return;
        }
        int firstTop = this.offsetY;
        if (this.needsRelayout) {
            if (this.getChildCount() > 0) {
                firstTop = this.getChildAt(0).getTop();
            }
            this.removeAllViewsInLayout();
        }
        if (this.getChildCount() == 0) {
            this.fillDown(firstTop, 0);
        } else {
            final int offset = this.offsetY - (this.getChildAt(0).getTop() - this.topOffset);
            this.recycleOffscreenViews(offset);
            this.fillToEdges(offset);
        }
        this.relayoutChildren();
        this.invalidate();
        this.needsRelayout = false;
    }

    /**
     * The tap detector is reset on every measure pass.
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.gestureTracker.reset();
    }

    public void notifyScrollListener() {
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(this, this.firstPosition, this.getChildCount(), this.itemCount);
        }
    }

    @Override
    public Adapter getAdapter() {
        return this.adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Masked actions: 0 down, 1 up, 2 move, 5 another pointer down, 6 a pointer up. Anything else,
     * such as cancel, ends the gesture like a release with no velocity. Every event is consumed as
     * long as there is at least one child.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        if (this.getChildCount() == 0) {
            return false;
        }
        final boolean isMultiClick = this.gestureTracker.onTouchEvent(motionEvent);
        switch (motionEvent.getAction() & 255) {
            default: {
                this.flingFromTouch(0.0F, 0.0F);
                break;
            }
            case 0: {
                this.onTouchDown(motionEvent, isMultiClick);
                break;
            }
            case 1: {
                float velocityX = 0.0F;
                float velocityY = 0.0F;
                // Only a drag has a velocity; a press that never left the slop is released with
                // zero velocity.
                if (this.touchMode != 1 && this.touchMode == 2) {
                    this.velocityTracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(VELOCITY_UNITS);
                    velocityX = this.velocityTracker.getXVelocity();
                    velocityY = this.velocityTracker.getYVelocity();
                }
                // A release more than 50 px from the down point that would have moved the content
                // past a bound reports overscroll: past maxPosition at the top, or past
                // minPosition at the bottom.
                if (Math.abs((int) motionEvent.getY() - this.touchDownY) > 50) {
                    final float scrollY = this.scrollStartY + (int) motionEvent.getY() - this.touchDownY;
                    if (scrollY >= this.scroller.maxPosition) {
                        if (this.overScrollListener != null) {
                            this.overScrollListener.onOverScrollStart();
                        }
                    } else if (scrollY <= this.scroller.minPosition) {
                        if (this.overScrollListener != null) {
                            this.overScrollListener.onOverScrollEnd();
                        }
                    }
                }
                this.flingFromTouch(velocityX, velocityY);
                break;
            }
            case 2: {
                // In drag mode the content follows the finger: the offsets become the drag start
                // plus the finger's travel from touchDown.
                if (this.touchMode == 1) {
                    this.checkTouchMoved(motionEvent);
                } else if (this.touchMode == 2) {
                    this.velocityTracker.addMovement(motionEvent);
                    this.scrollContentBy((int) motionEvent.getX() - this.touchDownX, (int) motionEvent.getY() - this.touchDownY);
                } else if (this.touchMode == 3) {
                    this.handlePinchZoom(motionEvent);
                }
                break;
            }
            case 5: {
                this.startScaleGesture(motionEvent);
                break;
            }
            case 6: {
                this.resetTouchState(motionEvent);
                break;
            }
        }
        return true;
    }

    /**
     * Stops every animation unless gestureTracker.onTouchEvent returned true for this event. It
     * records the down point and the current offsets as the base for a drag or fling. The velocity
     * tracker created here is released in flingFromTouch.
     */
    public final void onTouchDown(final MotionEvent motionEvent, final boolean isMultiClick) {
        this.touchMode = 1;
        if (!this.scroller.canContinueFling()) {
            this.gestureTracker.cancelPendingTap();
        }
        if (!isMultiClick) {
            this.scroller.stop();
        }
        this.touchDownX = (int) motionEvent.getX();
        this.touchDownY = (int) motionEvent.getY();
        this.scrollStartY = this.getChildAt(0).getTop() - this.topOffset;
        this.scrollStartX = this.offsetX;
        (this.velocityTracker = VelocityTracker.obtain()).addMovement(motionEvent);
    }

    /**
     * The new scale is startScale times the current finger span divided by initialSpan, with a
     * floor of 0.8 and no upper limit here; clampScale brings it back to 3 on release. Example: a
     * span of 300 against an initialSpan of 200, starting from scale 1, gives 1.5.
     */
    public final void handlePinchZoom(final MotionEvent motionEvent) {
        final int x = (int) motionEvent.getX();
        final int y = (int) motionEvent.getY();
        if (motionEvent.getPointerCount() > 1) {
            final int x1 = (int) motionEvent.getX(1);
            final int y1 = (int) motionEvent.getY(1);
            final int dx = x1 - x;
            final int dy = y1 - y;
            final float span = (float) Math.sqrt(dx * dx + dy * dy);
            final float newScale = this.startScale * (span / this.initialSpan);
            this.applyScale(this.scale, newScale < 0.8F ? 0.8F : newScale);
        }
    }

    /**
     * pointToPosition returns a child index, so firstPosition is added to get the adapter
     * position.
     */
    public final void performClickAt(final int x, final int y) {
        final int index = this.pointToPosition(x, y);
        if (index != -1) {
            this.performItemClick(this.getChildAt(index), this.firstPosition + index, this.adapter.getItemId(this.firstPosition + index));
        }
    }

    /**
     * Returns the index of the first child whose hit rectangle contains the point, or -1. The Rect
     * is created once and reused.
     */
    public final int pointToPosition(final int x, final int y) {
        if (this.hitRect == null) {
            this.hitRect = new Rect();
        }
        for (int i = 0; i < this.getChildCount(); ++i) {
            final View child = this.getChildAt(i);
            child.getHitRect(this.hitRect);
            if (this.hitRect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Detaches children that lie wholly above or below the view after shifting by offset, but
     * always keeps at least one as an anchor for fillToEdges. Removing from the top advances
     * firstPosition and raises topOffset by the removed height; removing from the bottom only
     * lowers lastPosition.
     */
    public final void recycleOffscreenViews(final int offset) {
        int childCount = this.getChildCount();
        if (childCount > 1) {
            View child = this.getChildAt(0);
            while (child != null && child.getBottom() + offset < 0) {
                this.removeViewInLayout(child);
                childCount--;
                this.recycleBin.add(child);
                this.firstPosition++;
                this.topOffset += child.getMeasuredHeight();
                child = childCount > 1 ? this.getChildAt(0) : null;
            }
        }
        if (childCount > 1) {
            View child = this.getChildAt(childCount - 1);
            while (child != null && child.getTop() + offset > this.getHeight()) {
                this.removeViewInLayout(child);
                childCount--;
                this.recycleBin.add(child);
                this.lastPosition--;
                child = childCount > 1 ? this.getChildAt(childCount - 1) : null;
            }
        }
    }

    /**
     * If the content ends above the bottom of the view and no pinch is running, a scroll 100 ms
     * later moves it down by the gap, within the current scroll bounds.
     */
    public final void relayoutChildren() {
        final int childCount = this.getChildCount();
        if (childCount < 1) {
            return;
        }
        int childTop = this.offsetY + this.topOffset;
        for (int i = 0; i < childCount; ++i) {
            final View child = this.getChildAt(i);
            final int width = (int) (this.getWidth() * this.scale);
            final int height = child.getLayoutParams().height * width / child.getLayoutParams().width;
            final int offsetX = this.offsetX;
            child.measure(width | 1 << 30, height | 1 << 30);
            child.layout(offsetX, childTop, offsetX + width, childTop + height);
            childTop += height;
        }
        if (this.touchMode != 3 && childTop < this.getHeight()) {
            final int gap = this.getHeight() - childTop;
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CartoonListView.this.scrollContentBy(CartoonListView.this.offsetX - CartoonListView.this.scrollStartX,
                            CartoonListView.this.offsetY + gap - CartoonListView.this.scrollStartY);
                }
            }, 100L);
        }
    }

    /**
     * Lifting a finger ends the pinch, and the scale animates back into [1, 3] if needed.
     */
    public final void resetTouchState(final MotionEvent motionEvent) {
        this.touchMode = 0;
        this.clampScale();
    }

    /**
     * Sets the offsets to scrollStartX + dx and scrollStartY + dy, clamps x to [width - scaled
     * width, 0] and y to the scroller bounds, then shifts every child by the change. It is ignored
     * during a pinch or a scale animation. Example: scrollStartY -1000, dy 200 and bounds [-5000,
     * 0] give offsetY -800.
     */
    public final void scrollContentBy(final int dx, final int dy) {
        this.updateScrollBounds();
        if (this.touchMode != 3 && this.scroller.isFinished()) {
            final float scaledWidth = this.getWidth() * this.scale;
            final int newOffsetX = Math.min((int) Math.max(this.scrollStartX + dx, this.getWidth() - scaledWidth), 0);
            final int newOffsetY = (int) Math.min(this.scroller.maxPosition, Math.max(this.scrollStartY + dy, this.scroller.minPosition));
            final int deltaY = newOffsetY - this.offsetY;
            final int deltaX = newOffsetX - this.offsetX;
            this.offsetY = newOffsetY;
            this.offsetX = newOffsetX;

            final int childCount = this.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                final View child = this.getChildAt(i);
                if (deltaX != 0) {
                    child.offsetLeftAndRight(deltaX);
                }
                if (deltaY != 0) {
                    child.offsetTopAndBottom(deltaY);
                }
                child.getHeight();
            }
            // After the shift, children off screen are recycled and gaps are filled. offset is
            // normally zero because the children moved along with offsetY.
            if (this.getChildCount() == 0) {
                this.fillDown(this.offsetY, 0);
            } else {
                final int offset = this.offsetY - (this.getChildAt(0).getTop() - this.topOffset);
                this.recycleOffscreenViews(offset);
                this.fillToEdges(offset);
            }
            this.notifyScrollListener();
            // An active touch reports touch scrolling; without a touch the move came from a fling
            // or a timed scroll.
            if (this.touchMode != 0) {
                if (this.touchMode == 1 || this.touchMode == 2 || this.touchMode == 3) {
                    this.setScrollState(1);
                }
            } else {
                this.setScrollState(2);
            }
            this.invalidate();
        }
    }

    /**
     * Starts a timed scroll unless the list is empty, the distance is zero, or the content already
     * rests at the end it would move toward; in that last case the overscroll listener is told
     * instead. A positive distance moves the content down, toward the start of the list.
     */
    public final void scrollWithDistance(int distance, final int duration) {
        final int firstPosition = this.firstPosition;
        int childCount = this.getChildCount();
        final int endPosition = firstPosition + childCount;
        final int height = this.getHeight();
        if (distance != 0 && this.itemCount != 0 && childCount != 0
                && (firstPosition != 0 || this.getChildAt(0).getTop() != 0 || distance <= 0)
                && (endPosition != this.itemCount || this.getChildAt(childCount - 1).getBottom() != height || distance >= 0)) {
            // The scroller measures from the content's current position, which startScroll copies
            // as its start.
            this.scroller.finalPosition = this.getChildAt(0).getTop() - this.topOffset;
            // The distance is cut so the animation stops at the edge: a first child top of -100
            // with distance 300 becomes 100.
            if (firstPosition == 0 && distance > 0 && this.getChildAt(0).getTop() + distance > 0) {
                distance = -this.getChildAt(0).getTop();
            } else if (endPosition == this.itemCount && distance < 0) {
                childCount--;
                if (this.getChildAt(childCount).getBottom() + distance < this.getHeight()) {
                    distance = this.getHeight() - this.getChildAt(childCount).getBottom();
                }
            }
            this.scroller.startScroll(distance, duration);
            this.invalidate();
        } else if (firstPosition == 0 && this.getChildAt(0).getTop() == 0 && distance > 0) {
            if (this.overScrollListener != null) {
                this.overScrollListener.onOverScrollStart();
            }
        } else if (endPosition == this.itemCount) {
            childCount--;
            if (this.getChildAt(childCount).getBottom() == height && distance < 0) {
                if (this.overScrollListener != null) {
                    this.overScrollListener.onOverScrollEnd();
                }
            }
        }
    }

    /**
     * Animates the scale back into [NORMAL_SCALE, MAX_SCALE] over 400 ms. Scales already inside
     * the range are left alone.
     */
    public final void clampScale() {
        if (this.scale < 1.0F) {
            this.scroller.currentScale = this.scale;
            this.scroller.animateScaleBy(1.0F - this.scale, 400);
            this.invalidate();
        } else if (this.scale > 3.0F) {
            this.scroller.currentScale = this.scale;
            this.scroller.animateScaleBy(3.0F - this.scale, 400);
            this.invalidate();
        }
    }

    /**
     * Replaces the data source and resets scrolling, zoom, recycled views and the scroller, so the
     * next layout fills from position 0. A null adapter leaves itemCount unchanged, and onLayout
     * then adds nothing.
     */
    @Override
    public void setAdapter(final Adapter adapter) {

        if (this.adapter != null && this.dataObserver != null) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
        }
        this.adapter = adapter;
        this.recycleBin.clear();
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(this.dataObserver = new DataObserver());
            this.itemCount = this.adapter.getCount();
        }
        this.offsetX = 0;
        this.offsetY = 0;
        this.topOffset = 0;
        this.firstPosition = 0;
        this.lastPosition = -1;
        this.scale = 1.0F;
        this.scrollStartY = 0;
        this.scroller = new Scroller();
        this.removeAllViewsInLayout();
        this.requestLayout();
    }

    public void setDividerHeight(final int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setOnScrollListener(final OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        this.notifyScrollListener();
    }

    public void setOverScrollListener(final OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    /**
     * The state is stored only when a listener is set, so repeated states are filtered out only
     * while a listener exists.
     */
    public void setScrollState(final int scrollState) {
        if (scrollState != this.scrollState && this.scrollListener != null) {
            this.scrollState = scrollState;
            this.scrollListener.onScrollStateChanged(this, scrollState);
        }
    }

    /**
     * Out-of-range positions are ignored. Otherwise the next layout starts with that position at
     * the top and with the scroll bounds lifted.
     */
    @Override
    public void setSelection(final int position) {
        final int count = this.adapter == null ? 0 : this.adapter.getCount();
        if (position >= 0 && position < count) {
            this.offsetY = 0;
            this.topOffset = 0;
            this.lastPosition = (this.firstPosition = position) - 1;
            this.scrollStartY = 0;
            this.scroller.setMaxPosition(Float.MAX_VALUE);
            this.scroller.setMinPosition(-3.4028235E+38f);
            this.removeAllViewsInLayout();
            this.requestLayout();
            this.notifyScrollListener();
        }
    }

    /**
     * Ignored while a timed scroll is running, though the velocity is cleared before that check
     * either way. The current position becomes the base to which computeScroll's cumulative delta
     * is added.
     */
    public void smoothScrollBy(final int distance, final int duration) {
        if (this.getChildCount() < 1) {
            return;
        }
        this.scroller.resetVelocity();
        if (this.scroller.isIdle()) {
            this.scrollStartY = this.getChildAt(0).getTop() - this.topOffset;
            this.scrollStartX = this.offsetX;
            this.scrollWithDistance(distance, duration);
        }
    }

    /**
     * Stops all animation, takes the finger midpoint as the pivot and the finger distance as the
     * base for handlePinchZoom, and enters pinch mode. It reports a "picScaling" event with tg 0.
     */
    public final void startScaleGesture(final MotionEvent motionEvent) {
        this.scroller.stop();
        final int x = (int) motionEvent.getX();
        final int y = (int) motionEvent.getY();
        if (motionEvent.getPointerCount() > 1) {
            final int x1 = (int) motionEvent.getX(1);
            final int y1 = (int) motionEvent.getY(1);
            this.pivotX = (x + x1) / 2;
            this.pivotY = (y + y1) / 2;
            final int dx = x1 - x;
            final int dy = y1 - y;
            this.initialSpan = (float) Math.sqrt(dx * dx + dy * dy);
        }
        this.startScale = this.scale;
        this.touchMode = 3;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tg", String.valueOf(0));
        BEvent.event("picScaling", params);

    }

    /**
     * Limits offsetY so the first item's top cannot drop below the top inset and the last item's
     * bottom cannot rise above the bottom of the view. Each limit is set only when that end item
     * is attached; otherwise its previous value stays.
     */
    public final void updateScrollBounds() {
        if (this.adapter == null) {
            this.scroller.setMaxPosition(Float.MAX_VALUE);
            this.scroller.setMinPosition(-3.4028235E38f);
            return;
        }
        // 顶部是否距离屏幕最上边一段距离
        if (this.firstPosition == 0 && this.getChildCount() > 0) {
            final int top = this.getChildAt(0).getTop();
            final int contentTop = top - this.topOffset;
            final int topInset = Util.getTopInset(Util.getContext());
            // contentTop - top equals -topOffset, so offsetY at most -topOffset + inset keeps the
            // first child's top at or above the inset.
            this.scroller.setMaxPosition((float) (contentTop - top + topInset));
        }
        // 底部是否距离屏幕最下边一段距离
        if (this.firstPosition + this.getChildCount() == this.adapter.getCount()) {
            final int childCount = this.getChildCount();
            if (childCount > 0) {
                final int bottom = this.getChildAt(childCount - 1).getBottom();
                final int contentTop = this.getChildAt(0).getTop() - this.topOffset;
                // offsetY at least contentTop + height - bottom keeps the last child's bottom at
                // or below the view's height.
                this.scroller.setMinPosition((float) (contentTop + this.getHeight() - bottom));
            }
        }
    }

    /**
     * Compares against the old itemCount. If the view sits at the first item or was showing the
     * old last item, the next layout rebuilds from firstPosition clamped into range; otherwise the
     * attached children stay, and layout only trims and fills.
     */
    public class DataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            scroller.setMaxPosition(Float.MAX_VALUE);
            scroller.setMinPosition(-3.4028235E38f);
            final int itemCount = CartoonListView.this.itemCount;
            CartoonListView.this.itemCount = CartoonListView.this.adapter.getCount();
            if (CartoonListView.this.itemCount == 0) {
                CartoonListView.this.firstPosition = 0;
                CartoonListView.this.lastPosition = -1;
                CartoonListView.this.needsRelayout = true;
            } else if (CartoonListView.this.firstPosition == 0 || CartoonListView.this.lastPosition == itemCount - 1) {
                CartoonListView.this.lastPosition = (CartoonListView.this.firstPosition = Math.min(CartoonListView.this.itemCount - 1, Math.max(CartoonListView.this.firstPosition, 0))) - 1;
                CartoonListView.this.needsRelayout = true;
            }
            CartoonListView.this.requestLayout();
        }

        /**
         * Unlike onChanged, this always clamps the positions and rebuilds on the next layout.
         */
        @Override
        public void onInvalidated() {
            CartoonListView.this.scroller.setMaxPosition(3.4028235E+38f);
            CartoonListView.this.scroller.setMinPosition(-3.4028235E+38f);
            CartoonListView.this.itemCount = CartoonListView.this.adapter.getCount();
            if (CartoonListView.this.itemCount == 0) {
                CartoonListView.this.lastPosition = (CartoonListView.this.firstPosition = 0) - 1;
            } else {
                CartoonListView.this.lastPosition = (CartoonListView.this.firstPosition = Math.min(CartoonListView.this.itemCount - 1, Math.max(CartoonListView.this.firstPosition, 0))) - 1;
            }
            CartoonListView.this.needsRelayout = true;
            CartoonListView.this.requestLayout();
        }
    }

    /**
     * Static accessors give other classes access to these fields; Scroller.scrollContent uses
     * scaleOf.
     */
    public static int firstPositionOf(CartoonListView view) {
        return view.firstPosition;
    }

    public static void setItemCountOf(CartoonListView view, int itemCount) {
        view.itemCount = itemCount;
    }

    public static void setNeedsRelayoutOf(CartoonListView view, boolean needsRelayout) {
        view.needsRelayout = needsRelayout;
    }

    public static int lastPositionOf(CartoonListView view) {
        return view.lastPosition;
    }

    public static float scaleOf(CartoonListView view) {
        return view.scale;
    }

    public static Scroller scrollerOf(CartoonListView view) {
        return view.scroller;
    }

    public static Adapter adapterOf(CartoonListView view) {
        return view.adapter;
    }

    public static void setLastPositionOf(CartoonListView view, int lastPosition) {
        view.lastPosition = lastPosition;
    }

    /**
     * dx and dy are applied relative to scrollStartX and scrollStartY, not to the current offsets.
     */
    public static void scrollContentFrom(CartoonListView view, int dx, int dy) {
        view.scrollContentBy(dx, dy);
    }

    public static void setFirstPositionOf(CartoonListView view, int firstPosition) {
        view.firstPosition = firstPosition;
    }

    public static int itemCountOf(CartoonListView view) {
        return view.itemCount;
    }
}
