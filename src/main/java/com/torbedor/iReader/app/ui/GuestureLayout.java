/*
 * Hosts one content view that the user can drag away from a tracked screen edge, closing the page
 * once it leaves completely. Touch events reach ATDragHelper only while gestureEnabled and the
 * app-wide APP scroll flag are both set; DragCallback picks the grabbed edge, clamps motion, turns
 * the offset into scrollPercent, notifies GuestureListener objects and, at full offset, finishes
 * the activity or pops its top fragment. onLayout places the content at leftPos/topPos, which the
 * callback updates, and drawChild paints shadows whose alpha computeScroll derives from
 * scrollPercent. attachFragment or wrapDecorContent must supply the content view and activity
 * first.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class GuestureLayout extends FrameLayout {

    public static final float DEFAULT_SCROLL_THRESHOLD = 0.3f; // 手势滑动的临界值

    /**
     * Minimum fling speed in dp; initGesture multiplies it by display density, e.g. 400 at density
     * 2 gives 800, and sets the maximum to twice that.
     */
    public static final int DEFAULT_MIN_VELOCITY_DP = 400;

    /**
     * Combinable bit flags; bottom uses bit 3, so EDGE_ALL is 1 | 2 | 8 = 11.
     */
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 1 << 1;
    public static final int EDGE_BOTTOM = 1 << 3;

    public static final int EDGE_NONE = 0;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT  | EDGE_BOTTOM;

    public static final int SHADOW_ALPHA_MAX = 0xff;

    /**
     * Compared against dragHelper.getViewDragState() when deciding whether to draw shadows or fire
     * onSwipeCompleted.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    /**
     * Computed once when the class loads, from the application context rather than any view's
     * display.
     */
    public static final int SHADOW_WIDTH = Util.dipToPixel2(APP.getAppContext(), 5);

    public View contentView;
    /**
     * Offset divided by the content size plus shadow size along the dragged axis, so 0 at rest and
     * 1 at the release target computed in onViewReleased.
     */
    public float scrollPercent; // 滚动百分比
    public float scrollThreshold = DEFAULT_SCROLL_THRESHOLD; // 临界值
    /**
     * Set by tryCaptureView or hideContent, first match in left, right, bottom order; it selects
     * the clamp axis, the shadow used for scrollPercent and the release target.
     */
    public int edgeFlag; // 拖动边沿所属方向
    /**
     * Edges the drag helper watches; initGesture enables only the left edge. Enabling right or
     * bottom needs a matching setShadow call first, since those drawables are read without a null
     * check.
     */
    public int trackedEdges;
    public Activity activity;
    public boolean gestureEnabled = true;
    public Drawable leftShadow;
    public Drawable rightShadow;
    public Drawable frontShadow;
    public Drawable bottomShadow;
    /**
     * 1 - scrollPercent, refreshed on each computeScroll, so shadows fade as the content moves
     * away.
     */
    public float shadowAlpha;
    public ATDragHelper dragHelper; // 处理边缘拖动及松手后的滑动

    public List<GuestureListener> listeners; // 手势拖动中的接口

    /**
     * Content offset applied by onLayout; updated on every drag step so a relayout keeps the
     * dragged position instead of snapping back.
     */
    public int leftPos;
    public int topPos;

    public FragmentFrameLayout fragmentLayout;
    /**
     * Reused on every draw so drawing allocates no new Rect.
     */
    public Rect hitRect = new Rect();

    public GuestureLayout(Context context) {
        super(context);
        init(context);
    }

    public GuestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuestureLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Constructors without an interpolator pass null through to ATDragHelper.create.
     */
    public final void init(Context context) {
        initGesture(context, null);
    }

    public GuestureLayout(Context context, Interpolator interpolator) {
        super(context);
        initGesture(context, interpolator);
    }

    /**
     * The edge zone is set to the full screen width, and a left shadow is built as a gradient from
     * transparent to translucent grey, SHADOW_WIDTH wide and screen-height tall. No right or
     * bottom shadow is created here.
     */
    public final void initGesture(Context context, Interpolator interpolator) {
        dragHelper = ATDragHelper.create(this, interpolator, new DragCallback());
        setEdgeTrackingEnabled(EDGE_LEFT);

        final float density = getResources().getDisplayMetrics().density;
        final float minVel = DEFAULT_MIN_VELOCITY_DP * density;
        setEdgeSize(getResources().getDisplayMetrics().widthPixels);
        frontShadow = getResources().getDrawable(R.drawable.main_right_frontground);

        GradientDrawable leftsha = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {0x00000000, 0x55333333 });
        leftsha.setSize(SHADOW_WIDTH, getResources().getDisplayMetrics().heightPixels);
        setShadow(leftsha, EDGE_LEFT);

        dragHelper.setMinVelocity(minVel);
        dragHelper.setMaxVelocity(minVel * 2f);
    }

    private void setContentView(View view) {
        contentView = view;
    }

    /**
     * Sets a shadow resource to display along the indicated edge.
     *
     * @param resId
     *            Resource of the image to use as a shadow.
     * @param edgeFlag
     *            Edge flag describing the edge used.
     * @see #EDGE_LEFT
     * @see #EDGE_RIGHT
     * @see #EDGE_BOTTOM
     */
    public void setShadowResource(int resId, int edgeFlag) {
        setShadow(getResources().getDrawable(resId), edgeFlag);
    }

    /**
     * Sets a shadow drawable to display along the indicated edge.
     *
     * @param shadow
     *            Shadow drawable to use at the edge of a view.
     * @param edge
     *            Edge flag describing the edge used.
     * @see #EDGE_LEFT
     * @see #EDGE_RIGHT
     * @see #EDGE_BOTTOM
     */
    public void setShadow(Drawable shadow, int edge) {
        if ((edge & EDGE_LEFT) != 0) {
            leftShadow = shadow;
        } else if ((edge & EDGE_RIGHT) != 0) {
            rightShadow = shadow;
        } else if ((edge & EDGE_BOTTOM) != 0) {
            bottomShadow = shadow;
        }
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Kept so its visible flag can follow the drag; released on detach.
        if (getParent() instanceof FragmentFrameLayout) {
            fragmentLayout = (FragmentFrameLayout) getParent();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Hides the parent's content again and drops the reference, so a later attach to a
        // different parent starts fresh.
        super.onDetachedFromWindow();
        if (null != fragmentLayout) {
            fragmentLayout.visible = false;
            fragmentLayout = null;
        }
    }

    public void setScrimColor(int color) {
        invalidate();
    }

    public void setSensitivity(Context context, float sensitivity) {
        dragHelper.setSensitivity(context, sensitivity);
    }

    /**
     * The list is created on first use; duplicates are allowed, so a listener added twice is
     * called twice, and removeListener drops one occurrence.
     */
    public void addListener(GuestureListener listener) {
        if (null == listeners) listeners = new ArrayList<GuestureListener>();
        listeners.add(listener);
    }

    public void removeListener(GuestureListener listener) {
        if (null == listeners) return;
        listeners.remove(listener);
    }

    /**
     * Slides the content fully past the first tracked edge, in left, right, bottom order. Example:
     * left tracked, width 1080, shadow 10 gives a target x of 1090; the bottom case moves the view
     * up to a negative top. contentView must already be set.
     */
    public void hideContent() {
        int left = 0;
        int top = 0;
        int w = contentView.getWidth();
        int h = contentView.getHeight();

        if ((trackedEdges & EDGE_LEFT) != 0) {
            left += w + leftShadow.getIntrinsicWidth();
            edgeFlag = EDGE_LEFT;
        } else if ((trackedEdges & EDGE_RIGHT) != 0) {
            left -= w + rightShadow.getIntrinsicWidth();
            edgeFlag = EDGE_RIGHT;
        } else if ((trackedEdges & EDGE_BOTTOM) != 0) {
            top -= h + bottomShadow.getIntrinsicHeight();
            edgeFlag = EDGE_BOTTOM;
        }
        dragHelper.smoothSlideViewTo(contentView, left, top);
        invalidate();
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {

        final boolean drawContent = child == contentView;
        final boolean ret = super.drawChild(canvas, child, drawingTime);
        // Shadows are drawn only over the content view, only while the helper is dragging or
        // settling, and only while some alpha remains.
        if (shadowAlpha > 0 && drawContent && dragHelper.getViewDragState() != STATE_IDLE && Build.VERSION.SDK_INT >= 14) {
            drawEdgeShadows(canvas, child);
            drawFrontShadow(canvas, child);
        }
        return ret;
    }

    /**
     * The left shadow sits just left of the content's hit rect and is drawn at its own alpha,
     * while the right and bottom shadows are scaled by shadowAlpha.
     */
    public final void drawEdgeShadows(Canvas canvas, View child) {
        final Rect childRect = hitRect;
        child.getHitRect(childRect);

        if ((trackedEdges & EDGE_LEFT) != 0) {
            leftShadow.setBounds(childRect.left - leftShadow.getIntrinsicWidth(), childRect.top, childRect.left, childRect.bottom);
            leftShadow.draw(canvas);
        }

        if ((trackedEdges & EDGE_RIGHT) != 0) {
            rightShadow.setBounds(childRect.right, childRect.top, childRect.right + rightShadow.getIntrinsicWidth(), childRect.bottom);
            rightShadow.setAlpha((int) (SHADOW_ALPHA_MAX * shadowAlpha));
            rightShadow.draw(canvas);
        }

        if ((trackedEdges & EDGE_BOTTOM) != 0) {
            bottomShadow.setBounds(childRect.left, childRect.bottom, childRect.right, childRect.bottom + bottomShadow.getIntrinsicHeight());
            bottomShadow.setAlpha((int) (SHADOW_ALPHA_MAX * shadowAlpha));
            bottomShadow.draw(canvas);
        }
    }

    /**
     * Dims the area the content has uncovered at 40% of shadowAlpha. Example: scrollPercent 0.25
     * gives shadowAlpha 0.75 and alpha (int)(0.75 × 255 × 0.4) = 76.
     */
    public final void drawFrontShadow(Canvas canvas, View child) {
        if ((edgeFlag & EDGE_LEFT) != 0) {
            frontShadow.setBounds(0, 0, child.getLeft(), getHeight());
        } else if ((edgeFlag & EDGE_RIGHT) != 0) {
            frontShadow.setBounds(child.getRight(), 0, getRight(), getHeight());
        } else if ((edgeFlag & EDGE_BOTTOM) != 0) {
            frontShadow.setBounds(child.getLeft(), child.getBottom(), getRight(), getHeight());
        }

        frontShadow.setAlpha((int) (shadowAlpha * SHADOW_ALPHA_MAX * 0.4f));
        frontShadow.draw(canvas);
    }

    @Override
    public void computeScroll() {

        // Alpha is refreshed before settling advances, then the frame is reposted for as long as
        // the helper reports it is still moving.
        shadowAlpha = 1 - scrollPercent;
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (gestureEnabled && APP.getEnableScrollToRight()) {
            try {
                // An ArrayIndexOutOfBoundsException from the helper is treated as "do not
                // intercept".
                return dragHelper.shouldInterceptTouchEvent(event);
            }catch(ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // Whenever this branch runs, any non-move event restores the app-wide flag to true, so
            // clearing it through setJustEnableGesture suppresses swiping for at most the rest of
            // the current gesture.
            final int action = event.getAction();
            if (action != MotionEvent.ACTION_MOVE) {
                APP.setEnableScrollToRight(true);
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps this view receiving the rest of the gesture; false lets the event
        // go back to the parents.
        if (gestureEnabled && APP.getEnableScrollToRight()) {
            dragHelper.processTouchEvent(event);
            return true;
        }
        return false;
    }

    public void setEnableGesture(boolean gestureEnabled) {
        // On API level 26 the gesture is forced off whatever the argument.
        if (Build.VERSION.SDK_INT == 26) {
            this.gestureEnabled = false;
        } else {
            this.gestureEnabled = gestureEnabled;
        }
    }

    /**
     * Writes the app-wide flag shared by every GuestureLayout rather than this instance's
     * gestureEnabled.
     */
    public static void setJustEnableGesture(boolean enableGesture) {
        APP.setEnableScrollToRight(enableGesture);
    }

    /**
     * Returns this layout, which now holds the given view as its draggable content.
     */
    public View attachFragment(Activity act, View fragment) {
        activity = act;
        addView(fragment);
        setContentView(fragment);
        return this;
    }

    /**
     * Moves the decor view's first child into this layout and inserts this layout at decor index
     * 0. If that child is not a ViewGroup, nothing is moved, although the activity is still
     * recorded.
     */
    public void wrapDecorContent(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View oldContent = decor.getChildAt(0);
        if (oldContent instanceof ViewGroup) {
            decor.removeView(oldContent);
            addView(oldContent);
            setContentView(oldContent);
            decor.addView(this, 0);
        }
    }

    public void setScrollThresHold(float threshold) {
        // Both bounds are exclusive: 0 and 1.0 are rejected.
        if (threshold >= 1.0f || threshold <= 0)
            throw new IllegalArgumentException("Threshold value should be between 0 and 1.0");
        scrollThreshold = threshold;
    }

    public void setEdgeSize(int pixels) {
        dragHelper.setEdgeSize(pixels);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackedEdges = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(trackedEdges);
    }

    @Override
    public void requestLayout() {

        // Requests made while onLayout is running are dropped; requests from other threads are
        // posted so the real call runs on the main thread.
        if (!layingOut) {
            Looper looper = Looper.getMainLooper();
            if (looper.getThread() == Thread.currentThread()) {
                super.requestLayout();
            } else {
                post(() -> GuestureLayout.this.superRequestLayout());
            }
        }
    }

    private void superRequestLayout() {
        super.requestLayout();
    }

    /**
     * True only for the duration of onLayout; read by requestLayout.
     */
    public boolean layingOut;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        layingOut = true;

        // Only the content view is positioned, at the drag offset; any other child keeps whatever
        // bounds it already had.
        if (null != contentView) {
            contentView.layout(leftPos, topPos, leftPos + contentView.getMeasuredWidth(), topPos + contentView.getMeasuredHeight());
        }

        layingOut = false;
    }

    public interface GuestureListener {
        /**
         * @param edgeFlag the touched edge: EDGE_LEFT, EDGE_RIGHT or EDGE_BOTTOM
         */
        void onEdgeSelected(int edgeFlag);

        void onSwipeCompleted();

        /**
         *
         * @param state :STATE_IDLE,STATE_DRAGGING,STATE_SETTLING
         * @param scrollPercent : offset/(contentView size + shadow size), 0--1
         */
        void onDragStateChanged(int state, float scrollPercent);
    }


    public class DragCallback extends ATDragHelper.Callback {
        /**
         * Set when an edge is captured or the drag falls back below the threshold, and cleared
         * when onSwipeCompleted fires, so listeners hear once per threshold crossing.
         */
        public boolean edgeArmed;

        public DragCallback() {

        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            if (!(listeners == null || listeners.isEmpty())) {
                for (GuestureListener l : listeners) {
                    // Listeners receive the scrollPercent from the most recent position change,
                    // not one recomputed for this state.
                    l.onDragStateChanged(state, scrollPercent);
                }
            }
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            super.onEdgeTouched(edgeFlags, pointerId);
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {

            // A capture succeeds only when the pointer went down on a tracked edge; listeners then
            // learn which edge was chosen.
            boolean result = dragHelper.isEdgeTouched(trackedEdges, pointerId);
            if (result) {

                if (dragHelper.isEdgeTouched(EDGE_LEFT, pointerId)) {
                    edgeFlag = EDGE_LEFT;
                } else if (dragHelper.isEdgeTouched(EDGE_RIGHT, pointerId)) {
                    edgeFlag = EDGE_RIGHT;
                } else if (dragHelper.isEdgeTouched(EDGE_BOTTOM, pointerId)) {
                    edgeFlag = EDGE_BOTTOM;
                }

                if (!(listeners == null || listeners.isEmpty())) {
                    for (GuestureListener listener : listeners) {
                        listener.onEdgeSelected(edgeFlag);
                    }
                }
                edgeArmed = true;

            }

            return result;
        }
        
        /**
         * 返回值表示竖直方向的移动范围
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {

            // Only a bottom-edge drag moves vertically, limited to between -height and 0. Example:
            // height 1920 and top -2000 gives -1920, and any positive top gives 0.
            return (edgeFlag & EDGE_BOTTOM) != 0 ? Math.min(0, Math.max(top, -child.getHeight())) : 0;
        }

        /**
         * 返回值表示水平方向的移动范围
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {

            int ret = 0;
            if ((edgeFlag & EDGE_LEFT) != 0) {
                // A left-edge drag stays within 0 to width; e.g. width 1080 and left 1200 gives
                // 1080. A right-edge drag stays within -width to 0.
                ret = Math.min(child.getWidth(), Math.max(left, 0));
            } else if ((edgeFlag & EDGE_RIGHT) != 0) {
                ret = Math.min(0, Math.max(left, -child.getWidth()));
            }

            return ret;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Returns the tracked flag bits (0, 1, 2 or 3), not a pixel span.
            return trackedEdges & (EDGE_LEFT | EDGE_RIGHT);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return trackedEdges & EDGE_BOTTOM;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);

            // The soft keyboard is hidden on every position change while some view in the activity
            // has focus.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm.isActive() && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }

            if ((edgeFlag & EDGE_LEFT) != 0) {
                // Example: left 540, width 1080, shadow 10 gives 540 / 1090 ≈ 0.495.
                scrollPercent = Math.abs((float) left / (contentView.getWidth() + leftShadow.getIntrinsicWidth()));
            } else if ((edgeFlag & EDGE_RIGHT) != 0) {
                scrollPercent = Math.abs((float) left / (contentView.getWidth() + rightShadow.getIntrinsicWidth()));
            } else if ((edgeFlag & EDGE_BOTTOM) != 0) {
                scrollPercent = Math.abs((float) top / (contentView.getHeight() + bottomShadow.getIntrinsicHeight()));
            }

            final boolean isDrawChild = scrollPercent > 0;

            // The parent's visible flag follows whether any offset exists, and it is written and
            // redrawn only when that value changes.
            if (null != fragmentLayout && fragmentLayout.visible != isDrawChild) {
                LOG.I("FragmentFrame", "isDrawChild=" + isDrawChild + " mScrollPercent=" + scrollPercent);
                fragmentLayout.visible = isDrawChild;
                ViewCompat.postInvalidateOnAnimation(fragmentLayout);
            }

            leftPos = left;
            topPos = top;
            invalidate();
            // Close if scrolled completely / Notify scroll event listener
            if (scrollPercent < scrollThreshold && !edgeArmed) {
                edgeArmed = true;
            }

            // onSwipeCompleted fires only while the finger is still dragging, not during settling,
            // and at most once until rearmed.
            if (!(listeners == null || listeners.isEmpty())
                && dragHelper.getViewDragState() == STATE_DRAGGING
                && scrollPercent >= scrollThreshold
                && edgeArmed) {

                edgeArmed = false;
                for (GuestureListener listener : listeners) {
                    listener.onSwipeCompleted();
                }
            }

            // Once fully offscreen, the page closes without animation. The isFinishing check stops
            // later position updates from closing it again. Type checks run in order, so
            // HomeActivity and BookStoreMainActivity pop the bookstore manager's top fragment
            // before the generic FragmentActivityBase case is reached.
            if (scrollPercent >= 1F) {

                if (!activity.isFinishing()) {
                    BEvent.event("tmp_slide");
                    if (activity instanceof ActivityBase) {
                        ((ActivityBase) activity).finishNoAnim();
                    } else if (activity instanceof ProxyFragmentActivity) {
                        ((ProxyFragmentActivity) activity).finishNoAnim();
                    } else if (activity instanceof HomeActivity || activity instanceof BookStoreMainActivity) {
                        BookStoreFragmentManager.getInstance().popTopFragment(false);
                    } else if (activity instanceof FragmentActivityBase) {
                        ((FragmentActivityBase) activity).removeTopFragmentNoAnim();
                    } else {
                        activity.finish();
                    }
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fling toward the edge, or zero velocity with scrollPercent strictly above the
            // threshold, sends the view fully off; anything else returns it to 0. Example: left
            // edge, xvel 0, scrollPercent 0.4 > 0.3, width 1080, shadow 10 gives a target of 1090.
            final int childWidth = releasedChild.getWidth();
            final int childHeight = releasedChild.getHeight();
            int left = 0;
            int top = 0;

            if ((edgeFlag & EDGE_LEFT) != 0) {
                left = xvel > 0 || xvel == 0 && scrollPercent > scrollThreshold ? childWidth + leftShadow.getIntrinsicWidth() + left : 0;
            } else if ((edgeFlag & EDGE_RIGHT) != 0) {
                left = xvel < 0 || xvel == 0 && scrollPercent > scrollThreshold ? -(childWidth + rightShadow.getIntrinsicWidth() + left) : 0;
            } else if ((edgeFlag & EDGE_BOTTOM) != 0) {
                top = yvel < 0 || yvel == 0 && scrollPercent > scrollThreshold ? -(childHeight + bottomShadow.getIntrinsicHeight() + top) : 0;
            }

            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }
    }
}
