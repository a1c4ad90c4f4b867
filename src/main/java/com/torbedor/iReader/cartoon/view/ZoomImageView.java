/*
 * Draws a comic page bitmap that can be panned, pinch-zoomed, flung and double-tapped.
 * onTouchEvent moves through the modes MODE_NONE, MODE_PRESSED, MODE_DRAG and MODE_ZOOM, and sends
 * offsets and scale changes to the inner ZoomAnimator, which holds the pan (currX, currY) and the
 * scale. A change made with duration 0 takes effect at once; any other change is stepped frame by
 * frame from computeScroll. onDraw rebuilds imageRect from the animator state and copies only the
 * visible part of the bitmap. When a gesture ends, fling either settles the image back inside the
 * scale limits and the view edges or carries it on with the finger's speed. When gestures are
 * disabled, drawing and touch fall back to the plain ImageView.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.read.R;

import java.util.HashMap;

import app.cartoon.page.PageTapDetector;

import listener.OnDoubleTapListener;

/**
 * 描述	    [可缩放、拖动的漫画图片控件]
 */

public class ZoomImageView extends AppCompatImageView implements OnDoubleTapListener {
    /**
     * Upper scale limit expressed as a multiple of the fit-to-width scale; fling pulls any larger
     * scale back to it.
     */
    public static final float MAX_SCALE = 3.0f;
    /**
     * Double-tap zoom target as a multiple of the fit-to-width scale, not an absolute scale.
     */
    public static final float DOUBLE_TAP_SCALE = 1.5f;

    public static final int MODE_NONE = 0;
    public static final int MODE_PRESSED = 1;
    public static final int MODE_SETTLE = 2;
    public static final int MODE_DRAG = 3;
    public static final int MODE_ZOOM = 4;
    public int touchSlop;

    /**
     * Touch state: PRESSED after a down event, DRAG once movement passes touchSlop, ZOOM while a
     * second finger is down; MODE_SETTLE is never assigned by this class.
     */
    public int mode = MODE_NONE;

    public Bitmap bitmap;
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Rect srcRect = new Rect();
    public Rect dstRect = new Rect();
    /**
     * The scaled, panned image in view coordinates, rebuilt by updateImageRect; touch handling
     * reads the value left from the last draw or fling.
     */
    public Rect imageRect = new Rect();

    public int lastX, lastY;
    /**
     * Both factors multiply the fling velocity, so the image travels 0.16 px for each px/s; 5000
     * px/s gives an 800 px fling.
     */
    public float flingDamping = 0.2f;
    public float flingFriction = 0.8f;
    public VelocityTracker velocityTracker;

    public int imageWidth, imageHeight;
    /**
     * focusX and focusY hold the pinch midpoint or the double-tap point, and zoom keeps that point
     * fixed on screen.
     */
    public int viewWidth, viewHeight, focusX, focusY;

    public float pinchStartDistance;
    public float pinchStartScale;
    public boolean gestureEnabled = true;
    public PageTapDetector gestureDetector;
    public boolean freeDrag;
    public Interpolator decelerateInterpolator = new DecelerateInterpolator();
    public Interpolator overshootInterpolator = new OvershootInterpolator();
    public ZoomAnimator animator = new ZoomAnimator(decelerateInterpolator);

    public ZoomImageView(Context context) {
        super(context);
        initGesture();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture();
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGesture();
    }

    public final void initGesture() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The detector reports double taps back to onDoubleTap; touchSlop also decides when a
        // press becomes a drag.
        gestureDetector = new PageTapDetector(touchSlop, ViewConfiguration.getDoubleTapTimeout(), ViewConfiguration.get(getContext()).getScaledDoubleTapSlop());
        gestureDetector.setOnDoubleTapListener(this);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (!gestureEnabled) {
            super.setImageBitmap(bitmap);
            return;
        } else {
            // The animator is reset below, which leaves scale at 0, so the next onDraw fits the
            // new bitmap to the view width and centers it.
            setBackgroundResource(R.color.cartoon_page_bg);
        }
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
        }
        animator.reset();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getWidth();
        viewHeight = getHeight();
        // Clearing the detector on every measure discards a tap sequence that started before the
        // size change.
        gestureDetector.reset();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnabled) {
            return false;
        }

        boolean handled = gestureDetector.onTouchEvent(event);
        if (bitmap == null) {
            // With no bitmap the event is still consumed so the detector keeps getting the
            // gesture, but no pan or zoom happens.
            return true;
        }

        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN
            : {
                mode = MODE_PRESSED;

                lastX = (int) event.getX();
                lastY = (int) event.getY();

                if (!handled) {
                    // A new touch that the detector did not claim stops any running animation
                    // where it stands, because computeOffset has already written the in-between
                    // values.
                    animator.markFinished();
                }

                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);

                // When the whole image fits inside the view, the parent may still take the
                // gesture.
                if (imageRect.left >= 0 && imageRect.right <= getWidth() && imageRect.top >= 0 && imageRect.bottom <= getHeight()) {
                    break;
                }

                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN
            : {
                HashMap<String, String> mEventParams = new HashMap<String, String>();
                mEventParams.put("tg", String.valueOf(0));
                // Reports a pinch start as analytics event picScaling with tg 0; onDoubleTap sends
                // tg 1.
                BEvent.event("picScaling", mEventParams);
                mode = MODE_ZOOM;
                getParent().requestDisallowInterceptTouchEvent(true);

                lastX = (int) event.getX();
                lastY = (int) event.getY();
                int x2 = (int) event.getX(1);
                int y2 = (int) event.getY(1);
                focusX = (lastX + x2) / 2;
                focusY = (lastY + y2) / 2;

                int dx = x2 - lastX;
                int dy = y2 - lastY;
                // Starting finger distance; later MOVE events scale pinchStartScale by the ratio
                // of the new distance to this one.
                pinchStartDistance = (float) Math.sqrt(dx * dx + dy * dy);
                pinchStartScale = animator.getScale();

                break;
            }

            case MotionEvent.ACTION_MOVE
            : {
                int x = (int) event.getX();
                int y = (int) event.getY();

                switch (mode) {
                    case MODE_PRESSED
                    : {
                        // 移动超出触摸阈值后进入拖动模式
                        if (x < lastX - touchSlop || x > lastX + touchSlop || y < lastY - touchSlop || y > lastY + touchSlop) {
                            mode = MODE_DRAG;
                        }
                        break;
                    }

                    case MODE_DRAG
                    : {
                        int dx = x - lastX;
                        int dy = y - lastY;

                        if (animator.isFinished()) {
                            // When the image cannot move further in the drag direction, the
                            // gesture is handed back to the parent and the event is refused.
                            if (!canPan(dx, dy)) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                                return false;
                            }

                            if (!freeDrag) {
                                // An image shorter than the view is kept centered vertically; a
                                // taller one is clamped so top stays at or above 0 and bottom at
                                // or below viewHeight.
                                if (imageRect.height() < viewHeight) {
                                    dy = viewHeight / 2 - imageRect.centerY();
                                } else {
                                    if (imageRect.top + dy > 0) {
                                        dy = -imageRect.top;
                                    }
                                    if (imageRect.bottom + dy < viewHeight) {
                                        dy = viewHeight - imageRect.bottom;
                                    }
                                }
                                if (imageRect.width() < viewWidth) {
                                    dx = viewWidth / 2 - imageRect.centerX();
                                } else {
                                    if (imageRect.left + dx > 0) {
                                        dx = -imageRect.left;
                                    }
                                    if (imageRect.right + dx < viewWidth) {
                                        dx = viewWidth - imageRect.right;
                                    }
                                }
                            }

                            // Duration 0 moves the image at once, so the next draw shows the
                            // finger's movement.
                            animator.startAnimation(dx, dy, 0, 0);
                            lastX = x;
                            lastY = y;

                            if (velocityTracker != null) {
                                velocityTracker.addMovement(event);
                            }

                            invalidate();
                        }
                        break;
                    }

                    case MODE_ZOOM
                    : {
                        if (event.getPointerCount() > 1) {
                            int x2 = (int) event.getX(1);
                            int y2 = (int) event.getY(1);
                            int dx = x2 - x;
                            int dy = y2 - y;
                            float distance = (float) Math.sqrt(dx * dx + dy * dy);

                            float scale = animator.getScale();
                            // Example: pinchStartScale 1.5 with the fingers twice as far apart
                            // gives 3.0.
                            float newScale = pinchStartScale * distance / pinchStartDistance;
                            float deltaScale = newScale / scale - 1;
                            // Moving the image center by its distance from the focus times the
                            // relative scale change keeps the content under the focus point still.
                            float ddx = (imageRect.centerX() - focusX) * deltaScale;
                            float ddy = (imageRect.centerY() - focusY) * deltaScale;

                            animator.startAnimation((int) ddx, (int) ddy, newScale - scale, 0);
                            invalidate();
                        }
                        break;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP
            : {
                // The pointer index that lifted is decoded, and the other finger's position
                // becomes the drag anchor, so dragging continues without a jump.
                switch (((event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT)) {
                    case 0: {
                        lastX = (int) event.getX(1);
                        lastY = (int) event.getY(1);
                        break;
                    }

                    case 1: {
                        lastX = (int) event.getX();
                        lastY = (int) event.getY();
                        break;
                    }
                }

                // Zero velocity only snaps the image back inside the scale limits and edges.
                fling(0, 0);
                mode = MODE_DRAG;
                break;
            }

            case MotionEvent.ACTION_CANCEL
            : {}

            case MotionEvent.ACTION_UP
            : {
                mode = MODE_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);

                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // The velocity is in pixels per second because the units argument is 1000 ms.
                    velocityTracker.computeCurrentVelocity(1000);
                    fling(velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            default
            : {
                break;
            }
        }

        return true;
    }

    /**
     * Any value other than the fit scale or DOUBLE_TAP_SCALE does nothing, and a call while an
     * animation is running is ignored.
     */
    public final void animateTo(float targetScale) {
        if (!animator.isFinished() || bitmap == null) {
            return;
        }

        updateImageRect();
        animator.setInterpolator(decelerateInterpolator);

        int deltaX = 0;
        int deltaY = 0;
        float deltaScale = 0;
        // Fit-to-width scale; example: a view 1080 wide and an image 720 wide give 1.5, so a
        // double tap zooms to 2.25.
        float fitScale = (float) viewWidth / imageWidth;
        float scale = fitScale * DOUBLE_TAP_SCALE;
        float currentScale = animator.getScale();
        if (targetScale == fitScale && currentScale != fitScale) {
            deltaScale = fitScale - currentScale;
            deltaX = viewWidth / 2 - imageRect.centerX();
            deltaY = viewHeight / 2 - imageRect.centerY();
        } else if (targetScale == DOUBLE_TAP_SCALE) {
            deltaScale = scale - currentScale;
            // Uses the same focus-preserving offset as pinch zoom, but relative to the current
            // scale.
            float minus = 1 - scale / currentScale;
            deltaX = (int) ((focusX - imageRect.centerX()) * minus);
            deltaY = (int) ((focusY - imageRect.centerY()) * minus);
        }

        if (deltaX == 0 && deltaY == 0 && deltaScale == 0) {
            return;
        }

        animator.startAnimation(deltaX, deltaY, deltaScale, 400);
        invalidate();
    }

    public final void fling(float vx, float vy) {
        if (!animator.isFinished() || bitmap == null) {
            return;
        }

        updateImageRect();
        animator.setInterpolator(decelerateInterpolator);

        long duration = 400;
        int deltaX = 0;
        int deltaY = 0;
        float deltaScale = 0;
        float fitScale = (float) viewWidth / imageWidth;
        float scale = fitScale * MAX_SCALE;
        float currentScale = animator.getScale();
        // Settling order: below the fit scale it zooms back to fit and centers; above MAX_SCALE
        // times fit it shrinks around the focus; otherwise it flings and clamps the edges.
        if (currentScale < fitScale) {
            deltaScale = fitScale - currentScale;
            deltaX = viewWidth / 2 - imageRect.centerX();
            deltaY = viewHeight / 2 - imageRect.centerY();
        } else if (currentScale > scale) {
            deltaScale = scale - currentScale;
            float minus = 1 - scale / currentScale;
            deltaX = (int) ((focusX - imageRect.centerX()) * minus);
            deltaY = (int) ((focusY - imageRect.centerY()) * minus);
        } else {
            // The velocity is cut to an int before the damping is applied.
            deltaX = (int) ((int) vx * flingDamping * flingFriction);
            deltaY = (int) ((int) vy * flingDamping * flingFriction);
            // Duration grows with the distance along an arctangent curve, staying under 700 ms; an
            // 800 px fling gives 1400*atan(0.8)/pi, about 300 ms, and anything below 200 is raised
            // to 200.
            duration = (int) (1400 * (float) Math.atan(Math.max(Math.abs(deltaX), Math.abs(deltaY)) * 0.001) / 3.1415925f);
            if (duration < 200) {
                duration = 200;
            }

            if (imageRect.left > 0) {
                duration = 400;
                deltaX = -imageRect.left;
            } else if (imageRect.left <= 0 && imageRect.left + deltaX > 0) {
                duration = 400;
                deltaX = -imageRect.left;
                animator.setInterpolator(overshootInterpolator);
            } else if (imageRect.right >= viewWidth && imageRect.right + deltaX < viewWidth) {
                duration = 400;
                deltaX = viewWidth - imageRect.right;
                animator.setInterpolator(overshootInterpolator);
            } else if (imageRect.right < viewWidth) {
                duration = 400;
                deltaX = viewWidth - imageRect.right;
            }

            if (imageRect.height() < viewHeight) {
                duration = 400;
                // An image shorter than the view is recentered vertically, whatever the fling
                // speed.
                deltaY = viewHeight / 2 - imageRect.height() / 2 - imageRect.top;
            } else {
                if (imageRect.top > 0) {
                    duration = 400;
                    deltaY = -imageRect.top;
                } else if (imageRect.top <= 0 && imageRect.top + deltaY > 0) {
                    duration = 400;
                    deltaY = -imageRect.top;
                    animator.setInterpolator(overshootInterpolator);
                } else if (imageRect.bottom >= viewHeight && imageRect.bottom + deltaY < viewHeight) {
                    duration = 400;
                    deltaY = viewHeight - imageRect.bottom;
                    animator.setInterpolator(overshootInterpolator);
                } else if (imageRect.bottom < viewHeight) {
                    duration = 400;
                    deltaY = viewHeight - imageRect.bottom;
                }
            }
        }

        if (deltaX == 0 && deltaY == 0 && deltaScale == 0) {
            return;
        }

        animator.startAnimation(deltaX, deltaY, deltaScale, (int) duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called during each draw; while the animator reports progress, invalidate asks for
        // another frame, so the animation runs until computeOffset finishes it.
        if (animator.computeOffset()) {
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!gestureEnabled || bitmap == null) {
            super.onDraw(canvas);
            return;
        }

        if (bitmap == null || viewWidth == 0 || viewHeight == 0 || bitmap == null) {
            return;
        }

        if (animator.getScale() == 0) {
            // A scale of 0 marks a reset, and the image is fitted to the view width once the view
            // size is known.
            animator.setScale((float) viewWidth / imageWidth);
        }

        updateImageRect();

        // Works out the visible part in scaled image coordinates (dstRect) and where it lands on
        // screen (srcRect); when imageRect.left is positive the image starts inside the view.
        if (imageRect.left > 0) {
            dstRect.left = 0;
            dstRect.right = Math.min(viewWidth - imageRect.left, imageRect.width());
            srcRect.left = imageRect.left;
            srcRect.right = Math.min(viewWidth, imageRect.right);
        } else {
            dstRect.right = -imageRect.left + Math.min(viewWidth, imageRect.right);
            dstRect.left = -imageRect.left;
            srcRect.left = 0;
            srcRect.right = Math.min(viewWidth, imageRect.right);
        }

        if (imageRect.top > 0) {
            dstRect.top = 0;
            dstRect.bottom = Math.min(viewHeight - imageRect.top, imageRect.height());
            srcRect.top = imageRect.top;
            srcRect.bottom = Math.min(viewHeight, imageRect.bottom);
        } else {
            dstRect.top = -imageRect.top;
            dstRect.bottom = -imageRect.top + Math.min(viewHeight, imageRect.bottom);
            srcRect.top = 0;
            srcRect.bottom = Math.min(viewHeight, imageRect.bottom);
        }

        // Dividing by the scale turns dstRect into bitmap pixel coordinates; drawBitmap takes
        // dstRect as the bitmap region and srcRect as the canvas target.
        scaleRect(dstRect, 1 / animator.getScale());
        canvas.drawBitmap(bitmap, dstRect, srcRect, paint);
    }

    public void scaleRect(Rect rect, float scale) {
        if (scale == 1) {
            return;
        }

        // Each edge is multiplied and rounded by adding 0.5 before the int cast.
        rect.left = (int) (rect.left * scale + 0.5f);
        rect.top = (int) (rect.top * scale + 0.5f);
        rect.right = (int) (rect.right * scale + 0.5f);
        rect.bottom = (int) (rect.bottom * scale + 0.5f);
    }

    public final boolean canPan(int dx, int dy) {
        // Panning is only possible when some edge of the image lies outside the view.
        boolean scrollable = imageRect.left < 0 || imageRect.right > getWidth() || imageRect.top < 0 || imageRect.bottom > getHeight();
        if (!scrollable) {
            return false;
        }

        // Movement counts as horizontal when |dx|*2 >= |dy|; for example dx 10, dy 15 gives 20 >=
        // 15, so it is horizontal.
        if (Math.abs(dx) * 2 >= Math.abs(dy)) {
            // horizontal drag
            if (dx > 0 && imageRect.left >= 0) {
                return false;
            }

            if (dx < 0 && imageRect.right <= viewWidth) {
                return false;
            }
        } else {
            // vertical drag
            if (dy > 0 && imageRect.top >= 0 && ((dx > 0 && imageRect.left >= 0) || (dx < 0 && imageRect.right <= viewWidth))) {
                return false;
            }

            if (dy < 0 && imageRect.bottom <= getHeight() && ((dx > 0 && imageRect.left >= 0) || (dx < 0 && imageRect.right <= viewWidth))) {
                return false;
            }
        }

        return true;
    }

    public final void updateImageRect() {
        // Scales the bitmap size, centers it in the view, then adds the animator's pan; example:
        // 720x1000 at scale 1.5 becomes 1080x1500 and sits 210 px down in a 1080x1920 view before
        // panning.
        imageRect.set(0, 0, imageWidth, imageHeight);
        scaleRect(imageRect, animator.getScale());

        imageRect.offset(viewWidth / 2 - imageRect.centerX(), viewHeight / 2 - imageRect.centerY());
        imageRect.offset(animator.getCurrX(), animator.getCurrY());
    }

    /** The image's on-screen rectangle (imageRect), as the book detail's preview closes onto it. */
    public android.graphics.RectF getDisplayRect() {
        return new android.graphics.RectF(imageRect);
    }

    public void setGestureEnable(boolean enable) {
        this.gestureEnabled = enable;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        gestureDetector.reset();
        // The zoom state is cleared so the next draw fits the image to the new width.
        animator.reset();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDoubleTap(int x, int y) {
        if (!gestureEnabled || bitmap == null || !CartoonHelper.isZoomEnabled()) {
            return;
        }

        focusX = x;
        focusY = y;

        float scale = (float) viewWidth / imageWidth;
        // Toggles the zoom: any scale other than fit goes back to fit, and fit goes to
        // DOUBLE_TAP_SCALE times fit, centered on the tapped point.
        if (animator.getScale() != scale) {
            animateTo(scale);
        } else {
            animateTo(DOUBLE_TAP_SCALE);
        }
        HashMap<String, String> mEventParams = new HashMap<String, String>();
        mEventParams.put("tg", String.valueOf(1));
        BEvent.event("picScaling", mEventParams);
    }

    public boolean isGestureEnabled() {
        return this.gestureEnabled;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Holds the pan offset and the scale in effect now; an animated change records the start
     * values and deltas, and computeOffset steps them over time.
     */
    public class ZoomAnimator {
        public boolean finished = true;
        public Interpolator interpolator;
        public int startX, startY, currX, currY;
        public float scale, startScale, deltaScale;
        public float deltaX, deltaY;
        public long startTime;
        public int duration;
        public float invDuration;

        public ZoomAnimator(Interpolator interpolator) {
            this.interpolator = interpolator;
        }

        public int getCurrX() {
            return this.currX;
        }

        public int getCurrY() {
            return this.currY;
        }

        public float getScale() {
            return this.scale;
        }

        public void setCurrX(int currPanX) {
            this.currX = currPanX;
        }

        public void setCurrY(int currPanY) {
            this.currY = currPanY;
        }

        public void setScale(float currScale) {
            this.scale = currScale;
        }

        public void setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
        }

        public void startAnimation(int dx, int dy, float ds, int duration) {
            // Duration 0 applies the change at once and marks the animator finished.
            if (duration == 0) {
                this.finished = true;
                currX += dx;
                currY += dy;
                scale += ds;
            } else {
                this.finished = false;
                this.duration = duration;
                this.startTime = AnimationUtils.currentAnimationTimeMillis();
                this.startX = currX;
                this.startY = currY;
                this.startScale = scale;
                this.deltaX = dx;
                this.deltaY = dy;
                this.deltaScale = ds;
                // Kept as a reciprocal so each frame works out its progress fraction with a
                // multiplication.
                this.invDuration = 1f / this.duration;
            }
        }

        public void finishAnimation() {
            this.currX = (int) (startX + deltaX);
            this.currY = (int) (startY + deltaY);
            this.scale = this.startScale + this.deltaScale;
            this.finished = true;
        }

        public void reset() {
            this.currX = 0;
            this.currY = 0;
            // Scale 0 tells onDraw to fit the image to the view width again.
            this.scale = 0;
        }

        public final boolean isFinished() {
            return this.finished;
        }

        public final void markFinished() {
            this.finished = true;
        }

        public boolean computeOffset() {
            if (this.finished) {
                return false;
            }

            int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
            if (timePassed < this.duration) {
                // The interpolator changes the linear progress; with overshoot the values can
                // briefly pass the target.
                float percent = this.interpolator.getInterpolation(timePassed * invDuration);
                currX = startX + Math.round(deltaX * percent);
                currY = startY + Math.round(deltaY * percent);
                scale = startScale + deltaScale * percent;
            } else {
                // The last frame lands exactly on start plus delta, whatever the interpolator
                // returned.
                currX = (int) (startX + deltaX);
                currY = (int) (startY + deltaY);
                scale = startScale + deltaScale;
                this.finished = true;
            }

            return true;
        }
    }
}
