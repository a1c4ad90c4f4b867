/*
 * Displays one bitmap that the user can pan, pinch-zoom, rotate, tap to zoom and drag vertically
 * to dismiss. The view draws the bitmap itself, centred on (offsetX, offsetY) with a scale and a
 * rotation, over a black layer whose alpha follows the scale. onMeasure records the view size, and
 * onLayout runs layoutImage to find the fit scale and the centre, then starts an opening animation
 * from the starting position and initScale. During a gesture, onTouchEvent changes the offset,
 * scale and rotation fields directly. On release it writes startX through endScale and starts one
 * of the two inner animations, which interpolate those fields on every frame for onDraw to read.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

/**
 * Extends AppCompatImageView but keeps its own drawable field and draws that field in onDraw
 * without calling the superclass draw, so the ImageView's own image state has no effect on what
 * appears.
 */
public class PinchImageView extends AppCompatImageView {
    /**
     * 空闲状态
     **/
    public static final int STATE_IDLE = 0;
    /**
     * 单指拖动状态
     **/
    public static final int STATE_DRAG = 1;
    /**
     * 竖直拖动状态
     **/
    public static final int STATE_LONG_PRESS = 2;
    /**
     * 双指缩放状态
     **/
    public static final int STATE_PINCH = 3;

    /**
     * Bit flags ORed together by getBoundAround and getOutOfBoundFlags. A set flag means that edge
     * of the scaled image lies inside the padded content area, leaving a gap on that side.
     */
    public static final int FLAG_LEFT = 1;
    public static final int FLAG_RIGHT = 1 << 1;
    public static final int FLAG_TOP = 1 << 3;
    public static final int FLAG_BOTTOM = 1 << 4;

    /**
     * 初始位移修正值
     **/
    public float flingFriction = 0.8f;

    /**
     * Default interpolator for fling moves. flingAnimate resets to it at the start of each fling
     * and switches to overshootInterpolator when the fling would carry an edge past the view
     * border.
     */
    public Interpolator decelerateInterpolator;

    /**
     * 边缘弹回
     **/
    public Interpolator overshootInterpolator;

    /**
     * Counts taps that arrive within doubleTapDelay of each other. A second tap triggers the
     * double-tap action, and the zoom runnables reset the count to 0 when they run.
     */
    public int clickCount = 0;
    /**
     * Milliseconds a single tap waits before its action runs, which leaves time for a second tap
     * to cancel it and act at once instead.
     */
    public long doubleTapDelay = 200;
    public OffSetAnimation offsetAnimation;

    /**
     * Animates back to the content centre at the fit scale (minScale) as a FIX_TYPE animation.
     * Posted from ACTION_UP when a tap lands while the image is zoomed in beyond the fit scale.
     */
    public Runnable zoomInRunnable = new Runnable() {
        @Override
        public void run() {
            clickCount = 0;
            imageAnimation.resetDate();
            imageAnimation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
            startX = offsetX;
            endX = getCenterX();
            startY = offsetY;
            endY = getCenterY();
            startScale = scale;
            endScale = minScale;
            startAnimation(imageAnimation);
        }
    };
    /**
     * Animates back to the starting position and initScale as a GONE_TYPE animation. When it ends,
     * the animation listener posts onImageViewDismiss, so a single tap at fit scale or a released
     * vertical drag closes the image this way.
     */
    public Runnable zoomOutRunnable = new Runnable() {
        @Override
        public void run() {
            clickCount = 0;
            imageAnimation.resetDate();
            imageAnimation.setAnimationType(ImageViewInBookAnimation.GONE_TYPE);
            startX = offsetX;
            endX = startPosX;
            startY = offsetY;
            endY = startPosY;
            startScale = scale;
            endScale = initScale;
            startAnimation(imageAnimation);
        }
    };

    /**
     * Both constructors create the interpolators and the offset animation before initPaints, so
     * the touch and draw paths never see them null.
     */
    public PinchImageView(Context context) {
        super(context);
        decelerateInterpolator = new DecelerateInterpolator();
        overshootInterpolator = new OvershootInterpolator();
        offsetAnimation = new OffSetAnimation();
        initPaints();
    }

    /**
     * The image actually drawn. It is set only by setImageBitmap, and getDrawable returns it, so
     * it is null until a bitmap is given.
     */
    public BitmapDrawable drawable;

    /**
     * Optional nine-patch background, drawn stretched into drawRect under the black layer on each
     * frame.
     */
    public NinePatch ninePatch;
    /**
     * Filter applied to the drawable whenever night mode is off; a null value is passed through to
     * the drawable as is.
     */
    public ColorFilter colorFilter;
    /**
     * Size taken from the measure specs in onMeasure; layout, bound checks and the dismiss-drag
     * fade use these values rather than getWidth/getHeight.
     */
    public int viewHeight;
    public int viewWidth;
    /**
     * Half the unscaled bitmap size, rounded. Used to set the drawable bounds centred on the
     * origin.
     */
    public int halfImageWidth;
    public int halfImageHeight;
    /**
     * Centre of the content area with padding removed, set by layoutImage. Tap, pinch and show
     * animations move the image's centre to this point.
     */
    public float centerX;
    public float centerY;
    /**
     * Rectangle used for the nine-patch background and, after the show animation, to derive
     * initScale as drawRect width divided by the bitmap width. It must be set through
     * setImageViewRect before that layout pass runs.
     */
    public Rect drawRect;
    /**
     * Finger distance recorded at ACTION_POINTER_DOWN. Each pinch move divides the current
     * distance by it to get the zoom ratio.
     */
    public float pointerDistance;
    /**
     * Largest allowed ratio of scale to minScale once a pinch ends; with 4 and a fit scale of
     * 1.35, a release settles at no more than 5.4.
     */
    public float maxScaleFactor = 4.0f;
    /**
     * When true, onLayout starts the animated move from the starting position to the centre. When
     * false, it places the image at once.
     */
    public boolean needAnimationOnShow = true;
    public boolean hasOpenAnim = true;
    /**
     * Gesture mode, one of the STATE_ constants. Set on down and pointer-down, moved to
     * STATE_LONG_PRESS by a vertical drag at fit scale, and reset to STATE_IDLE on any up, cancel
     * or pointer-up.
     */
    public int touchState = STATE_IDLE;
    /**
     * Obtained on every ACTION_DOWN and fed by drag moves. flingAnimate recycles it and sets it to
     * null, so a second fling before the next down does nothing.
     */
    public VelocityTracker velocityTracker;
    /**
     * One shared instance reused for every show, fix and dismiss animation. Each caller resets it
     * and writes the start and end fields before starting it.
     */
    public ImageViewInBookAnimation imageAnimation = new ImageViewInBookAnimation();
    /**
     * Event time up to which vertical moves in STATE_LONG_PRESS are applied. It starts at 0, so
     * the first such move only opens a 500 ms window and is not applied. Moves inside the window
     * are applied, and the first move after it opens a new window.
     */
    public long doubleTapTime;
    /**
     * Reused buffer for getLocationInWindow, so bound checks compare the image against the view's
     * position in the window.
     */
    public int[] location = new int[2];
    public Paint paint; // 背景
    /**
     * Colour filter used in night mode. It halves the red, green and blue channels and keeps
     * alpha, so (200, 100, 50) becomes (100, 50, 25).
     */
    public ColorMatrixColorFilter nightFilter;

    /**
     * Position of the previous move event. Each drag applies only the difference from this point,
     * then updates it.
     */
    public PointF lastPoint = new PointF();
    /**
     * Where the current gesture went down. Moving more than 10 dp from here cancels the pending
     * tap.
     */
    public PointF downPoint = new PointF();
    public PointF pinchPoint1 = new PointF();// 缩放的第1个点
    public PointF pinchPoint2 = new PointF();// 缩放的第2个点

    /**
     * Set once a drag, dismiss-drag or pinch actually changes the image. ACTION_UP reads it to
     * tell a tap from a drag.
     */
    public boolean moving = false;
    /**
     * Scale when the current pinch began. Pinch moves multiply it by the finger-distance ratio, so
     * the zoom is relative to the gesture start rather than compounded per event.
     */
    public float pinchStartScale = 1.0f;

    /**
     * Point the image opens from and returns to on dismiss, set by setStartingPosition.
     * layoutImage copies it into the offset once, guarded by positionApplied.
     */
    public Float startPosX = 0.0f;
    public Float startPosY = 0.0f;

    /**
     * Scale that fits the whole bitmap inside the content area. It is -1 until the first
     * layoutImage pass, and the code treats any scale above it as zoomed in.
     */
    public float minScale = -1.f;
    /**
     * Start and end values for the running animation. Callers write them just before
     * startAnimation, and applyTransformation interpolates between them, so changing one
     * mid-animation changes the path.
     */
    public float startX = 0.0f;
    public float endX = 0.0f;
    public float startY = 0.0f;
    public float endY = 0.0f;
    public float startScale = 0.0f;
    public float endScale = 0.0f;

    /**
     * Centre of the image in drawing coordinates; onDraw translates the canvas by these before
     * rotating and scaling.
     */
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;

    public float rotation = 0.0f;//旋转角度
    public float scale = 1.0f;//缩放值
    /**
     * Despite the name, this guards onLayout from starting the show animation again on later
     * layout passes. It is set when that animation starts and cleared only on the non-animated
     * path.
     */
    public boolean longPressPending = false;
    public boolean pendingClick = false;// 是否点击
    /**
     * Set when a show animation, or the first fix animation, ends with a listener attached. The
     * next layoutImage then forces the fit scale (unless fixing) and recomputes initScale from
     * drawRect.
     */
    public boolean scaleDirty = false;
    /**
     * Makes layoutImage copy the starting position into the offset only once, so later layouts
     * keep the position the user moved to.
     */
    public boolean positionApplied = false;
    /**
     * True until the first FIX_TYPE animation ends. That end records the displayed size into
     * fixedWidth and fixedHeight and sets fixing.
     */
    public boolean isFirstFix = true;
    /**
     * When true, layoutImage derives fitScale from fixedWidth and fixedHeight, and onLayout
     * applies fitScale instead of moving back to the start. onLayout then clears the flag.
     */
    public boolean fixing = false;
    /**
     * Scale that fits the bitmap into the recorded fixedWidth by fixedHeight box. It is applied by
     * onLayout only while fixing is set.
     */
    public float fitScale = 1.0f;
    public int fixedWidth = 0;
    public int fixedHeight = 0;
    /**
     * layoutImage does its work only while this is false. It is cleared on orientation change, a
     * new bitmap or detach from the window, and set at the end of layoutImage.
     */
    public boolean layoutDone = false;
    /**
     * Factor applied to fling velocity together with flingFriction. With 0.2 and 0.8, a 2000 px/s
     * fling targets a 320 px move.
     */
    public float dragFriction = 0.2f;
    /**
     * Alpha given to the drawable by setAlpha and reapplied by refreshDrawable when a new bitmap
     * arrives.
     */
    public int alpha = 255;
    /**
     * Last configuration orientation seen by layoutImage; a change clears layoutDone so sizes are
     * recomputed.
     */
    public int orientation = -1;
    /**
     * Upper limit on the black layer's alpha. A vertical dismiss-drag lowers it as the image moves
     * away, and pinch start and onLayout restore it to 255.
     */
    public int maxAlpha = 255;
    /**
     * Scale of the image at its starting position. In onDraw the black layer is fully transparent
     * at or below this scale.
     */
    public float initScale = 1.0f;
    /**
     * Damping applied to both axes of a drag while the top or bottom edge shows a gap, so a 40 px
     * finger move shifts the image only 20 px.
     */
    public float edgeFactor = 0.5f;
    public onImageViewStateChangeListener listener = null;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        decelerateInterpolator = new DecelerateInterpolator();
        overshootInterpolator = new OvershootInterpolator();
        offsetAnimation = new OffSetAnimation();
        initPaints();
    }

    /**
     * Returns the edges whose scaled image border sits inside the padded view area in window
     * coordinates. halfw and halfh hold the full scaled size, so each edge is at the offset plus
     * or minus half of it: with width 1000 and scale 0.5, the left and right edges are at offsetX
     * minus or plus 250.
     */
    private int getBoundAround() {
        float halfw = getImageWidth() * scale;
        float halfh = getImageHeight() * scale;
        getLocationInWindow(location);
        int boundFlag = 0;
        if (offsetY - halfh / 2 > location[1] + getPaddingTop()) {
            boundFlag |= FLAG_TOP;
        }
        if (offsetY + halfh / 2 < location[1] + viewHeight - getPaddingBottom()) {
            boundFlag |= FLAG_BOTTOM;
        }
        if (offsetX - halfw / 2 > location[0] + getPaddingLeft()) {
            boundFlag |= FLAG_LEFT;
        }
        if (offsetX + halfw / 2 < location[0] + viewWidth - getPaddingRight()) {
            boundFlag |= FLAG_RIGHT;
        }
        return boundFlag;
    }

    public void moveBy(final float changX, final float changY) {
        offsetX += changX;
        offsetY += changY;
    }

    public void setPosition(float xPosition, float yPosition) {
        offsetX = xPosition;
        offsetY = yPosition;
    }

    /**
     * Angle in degrees between vector (x0,y0)->(x1,y1) and vector (x2,y2)->(x3,y3), from acos of the
     * normalised dot product. The sign comes from comparing the two slopes. Example:
     * (0,0)->(10,10) then (0,0)->(10,0) gives cos 0.7071 and 45 degrees, and slope 0 <= 1, so the
     * result is -45. Equal x coordinates make a slope infinite, and the comparison still works on
     * it.
     */
    public double computeRotationAngle(double x0, double y0, double x1, double y1, double x2, double y2, double x3, double y3) {
        double dot = ((x1 - x0) * (x3 - x2) + (y1 - y0) * (y3 - y2));
        double firstLengthSq = (x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0);
        double secondLengthSq = (x3 - x2) * (x3 - x2) + (y3 - y2) * (y3 - y2);
        // The pinch path calls this only when both point pairs differ in y, so neither vector has
        // zero length here. A zero-length vector would make cos 0/0, which is NaN.
        double lengthProduct = Math.sqrt(firstLengthSq * secondLengthSq);
        double cos = dot / lengthProduct;
        double angle = Math.toDegrees(Math.acos(cos));
        double secondSlope = (y3 - y2) / (x3 - x2);
        double firstSlope = (y1 - y0) / (x1 - x0);
        if (secondSlope <= firstSlope) {
            return -angle;
        }
        return angle;
    }

    /**
     * Same animation as zoomOutRunnable, without touching clickCount. When the GONE_TYPE animation
     * ends, the listener receives onImageViewDismiss.
     */
    public void dismiss() {
        imageAnimation.resetDate();
        imageAnimation.setAnimationType(ImageViewInBookAnimation.GONE_TYPE);
        startX = offsetX;
        endX = startPosX;
        startY = offsetY;
        endY = startPosY;
        startScale = scale;
        endScale = initScale;
        startAnimation(imageAnimation);
    }

    /**
     * Creates the opaque black background paint, whose alpha onDraw later sets, and builds the
     * night filter. refreshDrawable here mainly requests the first layout, because no bitmap
     * exists yet.
     */
    public final void initPaints() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        refreshDrawable();

        ColorMatrix cm = new ColorMatrix();
        float[] array = new float[]{
                0.5f, 0, 0, 0, 0,
                0, 0.5f, 0, 0, 0,
                0, 0, 0.5f, 0, 0,
                0, 0, 0, 1, 0
        };
        cm.set(array);
        nightFilter = new ColorMatrixColorFilter(cm);
    }

    /**
     * Like getBoundAround, but a flag is set only when the finger is moving in the direction that
     * widens that gap. For example, FLAG_TOP needs a gap above the image and a downward move since
     * lastPoint. Left and right flags end the drag, while top and bottom flags only damp it.
     */
    public final int getOutOfBoundFlags(MotionEvent event) {
        float halfw = getImageWidth() * scale;
        float halfh = getImageHeight() * scale;
        getLocationInWindow(location);

        int boundFlag = 0;
        if (offsetY - halfh / 2 > location[1] + getPaddingTop()) {
            if (event.getY() - lastPoint.y > 0) {
                boundFlag |= FLAG_TOP;
            }
        }
        if (offsetY + halfh / 2 < location[1] + viewHeight - getPaddingBottom()) {
            if (event.getY() - lastPoint.y < 0) {
                boundFlag |= FLAG_BOTTOM;
            }
        }
        if (offsetX - halfw / 2 > location[0] + getPaddingLeft()) {
            if (event.getX() - lastPoint.x > 0) {
                boundFlag |= FLAG_LEFT;
            }
        }
        if (offsetX + halfw / 2 < location[0] + viewWidth - getPaddingRight()) {
            if (event.getX() - lastPoint.x < 0) {
                boundFlag |= FLAG_RIGHT;
            }
        }
        return boundFlag;
    }

    /**
     * Pushes the stored alpha, bitmap filtering and colour filter into the drawable. If layout has
     * not been done for the current bitmap, it also requests layout and a redraw so layoutImage
     * can run.
     */
    public void refreshDrawable() {
        if (drawable != null) {
            drawable.setAlpha(alpha);
            drawable.setFilterBitmap(true);
            if (colorFilter != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        if (!layoutDone) {
            requestLayout();
            invalidateView();
        }
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    /**
     * Returns the view's own drawable field, which is null before setImageBitmap receives a
     * non-null bitmap.
     */
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public float getDrawableRotation() {
        return rotation;
    }

    /**
     * Prefers the bitmap's pixel height and falls back to the intrinsic height when that is not
     * positive. It returns 0 when there is no drawable, and callers use the result as the unscaled
     * size.
     */
    public int getImageHeight() {
        int d = 0;
        if (drawable != null) {
            if ((drawable instanceof BitmapDrawable)) {
                Bitmap bmp = drawable.getBitmap();
                if (bmp != null) {
                    d = bmp.getHeight();
                }
            }

            if (d <= 0) {
                d = drawable.getIntrinsicHeight();
            }
        }

        return d;
    }

    public int getImageWidth() {
        int d = 0;
        if (drawable != null) {
            if ((drawable instanceof BitmapDrawable)) {
                Bitmap bmp = drawable.getBitmap();
                if (bmp != null) {
                    d = bmp.getWidth();
                }
            }

            if (d <= 0) {
                d = drawable.getIntrinsicWidth();
            }
        }

        return d;
    }

    public float getInitalScale() {
        return initScale;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Needs at least two pointers in the event, since it reads pointer indices 0 and 1.
     */
    public final float getPointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Runs once per bitmap or orientation, gated by layoutDone. It computes the fit scale from the
     * bitmap and padded sizes, sets the content centre and places the drawable's bounds around the
     * origin. For example, an 800x1200 bitmap in 1080x1800 of content gives min(1800/1200,
     * 1080/800) = min(1.5, 1.35) = 1.35.
     */
    public void layoutImage(int width, int height, int orientation) {
        if (this.orientation != orientation) {
            layoutDone = false;
            this.orientation = orientation;
        }

        if (drawable != null && !layoutDone) {
            int d_width = getImageWidth();
            int d_height = getImageHeight();
            halfImageWidth = Math.round(d_width / 2.0F);
            halfImageHeight = Math.round(d_height / 2.0F);
            int new_width = width - (getPaddingLeft() + getPaddingRight());
            int new_height = height - (getPaddingTop() + getPaddingBottom());
            computeScale(d_width, d_height, new_width, new_height);
            if (minScale <= 0) {
                computeMinScale(d_width, d_height, new_width, new_height);
            }

            // Without an opening animation, the image is shown at the fit scale at once unless a
            // fix is in progress.
            if (!needAnimationOnShow) {
                if (!fixing) {
                    scale = minScale;
                }
            }

            // After the show animation, drawRect is the on-screen size of the start position. A
            // drawRect 270 px wide over an 800 px bitmap gives an initScale of 0.3375, which
            // becomes the target of later dismiss animations.
            if (scaleDirty) {
                if (!fixing) {
                    scale = minScale;
                }

                initScale = ((float) drawRect.width()) / d_width;
                scaleDirty = false;
            }

            if (fixing) {
                computeFitScale(d_width, d_height, fixedWidth, fixedHeight);
            }

            centerX = new_width / 2.0F;
            centerY = new_height / 2.0F;
            // startPosX and startPosY are boxed, so the null checks keep an unset position from
            // overriding the offset. The flag is set in the Y branch, which means both coordinates
            // are copied in the same pass.
            if (startPosX != null) {
                if (!positionApplied) {
                    offsetX = startPosX;
                }
            }

            if (startPosY != null) {
                if (!positionApplied) {
                    offsetY = startPosY;
                    positionApplied = true;
                }
            }

            // Centring the bounds on the origin makes onDraw's translate put the image centre at
            // the offset, and makes rotation and scaling pivot around that centre.
            drawable.setBounds(-halfImageWidth, -halfImageHeight, halfImageWidth, halfImageHeight);
            layoutDone = true;
        }
    }

    /**
     * Turns the release velocity into a target move, then replaces it with an edge correction
     * where needed, and animates the offset only. The horizontal cases fix dx. The vertical cases
     * fix dy and decide the duration: it stays 400 ms unless the last vertical branch is reached,
     * where the velocity-based duration is used.
     */
    public final void flingAnimate(MotionEvent event) {
        if (velocityTracker != null) {
            float halfw = getImageWidth() * scale;
            float halfh = getImageHeight() * scale;

            int animationDuration = 400;
            velocityTracker.addMovement(event);
            velocityTracker.computeCurrentVelocity(1000);
            offsetAnimation.setInterpolator(decelerateInterpolator);
            int dx = (int) ((int) velocityTracker.getXVelocity() * dragFriction * flingFriction), dy = (int) ((int) velocityTracker.getYVelocity() * dragFriction * flingFriction);

            // Duration grows with the fling distance and levels off, since atan approaches pi/2
            // (at most about 700 ms). A dx of 320 gives atan(0.32) * 1400 / pi, about 138 ms,
            // which is raised to the 200 ms floor.
            int duration = (int) ((float) Math.atan(Math.abs(dx * 0.001)) * 1400 / 3.1415925F);

            int minDuration = 200;
            if (duration < minDuration) {
                duration = minDuration;
            }

            int currentLeft = (int) (offsetX - halfw / 2), currentRight = (int) (offsetX + halfw / 2);
            // Horizontal cases, checked in order: a gap on the left snaps the left edge to 0; a
            // fling that would open a left gap stops at 0 with overshoot; a fling that would pull
            // the right edge inside stops at the view width with overshoot; a gap on the right
            // snaps the right edge to the width. Otherwise the velocity-based dx stands.
            if (currentLeft > 0) {
                dx = -currentLeft;
                duration = 400;
            } else if (currentLeft <= 0 && currentLeft + dx > 0) {//左侧越界
                dx = -currentLeft;
                offsetAnimation.setInterpolator(overshootInterpolator);
                duration = 400;
            } else if (currentRight >= getWidth() && currentRight + dx < getWidth()) {//右侧越界
                dx = getWidth() - currentRight;
                offsetAnimation.setInterpolator(overshootInterpolator);
                duration = 400;
            } else if (currentRight < getWidth()) {
                dx = getWidth() - currentRight;
                duration = 400;
            }

            int currentTop = (int) (offsetY - halfh / 2), currentBottom = (int) (offsetY + halfh / 2);
            // halfh holds the full scaled height, so an image shorter than the view is centred
            // vertically. With a height of 1800, an image 1000 px tall and its top at 300, dy =
            // 900 - 500 - 300 = 100.
            if (halfh < getHeight()) {
                dy = (int) (getHeight() / 2 - halfh / 2 - currentTop);
            } else if (currentTop > 0) {
                dy = -currentTop;
            } else if (currentTop <= 0 && currentTop + dy > 0) {//上越界
                dy = -currentTop;
                offsetAnimation.setInterpolator(overshootInterpolator);
            } else if (currentBottom >= getHeight() && currentBottom + dy < getHeight()) {//下越界
                dy = getHeight() - currentBottom;
                offsetAnimation.setInterpolator(overshootInterpolator);
            } else if (currentBottom < getHeight()) {
                dy = getHeight() - currentBottom;
            } else {
                animationDuration = duration;
            }

            offsetAnimation.setDuration(animationDuration);
            startX = offsetX;
            endX = startX + dx;
            startY = offsetY;
            endY = startY + dy;
            startAnimation(offsetAnimation);

            // The tracker is released here, so the next fling needs a new ACTION_DOWN to obtain
            // one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Uses postInvalidate, which may be called off the UI thread; the animations and gesture code
     * all redraw through this method.
     */
    public void invalidateView() {
        postInvalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Clearing layoutDone makes the next layout after reattaching recompute sizes and bounds.
     */
    @Override
    public void onDetachedFromWindow() {
        layoutDone = false;
        super.onDetachedFromWindow();
    }

    /**
     * Draws, in order: the nine-patch background, the black layer with scale-driven alpha across
     * the whole view, then the bitmap translated to the offset, rotated and scaled. The share
     * callbacks fire on every frame, so listeners should tolerate repeated calls.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (drawable != null && !isBitmapRecycled()) {
            // Scales are compared rounded to 4 decimals, so values left by animation
            // interpolation, such as 1.3500001 against 1.35, still count as being at the fit
            // scale.
            if (Math.round(minScale * 10000) / 10000.0F == Math.round(scale * 10000) / 10000.0F) {
                if (listener != null) {
                    listener.onShareShow();
                }
            } else {
                if (listener != null) {
                    listener.onShareHide();
                }
            }

            // Alpha ramps linearly from 0 at initScale to maxAlpha at minScale. With initScale
            // 0.3375, minScale 1.35 and scale 0.84375, the ratio is 0.50625 / 1.0125 = 0.5, giving
            // an alpha of 127.
            if (Build.VERSION.SDK_INT >= 14) {
                float scaleAlpha = 0;
                if (scale >= minScale) {
                    scaleAlpha = maxAlpha;
                } else if (scale <= initScale) {
                    scaleAlpha = 0;
                } else {
                    scaleAlpha = maxAlpha * (Math.abs((scale - initScale) / (minScale - initScale)));
                }
                int alpha = (int) scaleAlpha;
                alpha = alpha > maxAlpha ? maxAlpha : alpha;
                paint.setAlpha(alpha);
            }
            if (ninePatch != null) {
                if (Build.VERSION.SDK_INT < 19)
                    ninePatch.draw(canvas, drawRect);
                else if (ninePatch.getBitmap() != null && !ninePatch.getBitmap().isRecycled())
                    ninePatch.draw(canvas, drawRect);
            }
            // The black layer is drawn after the nine patch, so the nine patch shows through only
            // while the layer's alpha is below 255.
            canvas.drawRect(new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), paint);

            // save and restore keep the translate, rotate and scale from leaking into later
            // drawing on the same canvas.
            canvas.save();
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.translate(offsetX, offsetY);
            if (rotation != 0.0F) {
                canvas.rotate(rotation);
            }

            if (scale != 1.0F) {
                canvas.scale(scale, scale);
            }

            // The night setting is read from the global config on every frame, so switching it
            // takes effect on the next redraw without resetting the view.
            if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                drawable.setColorFilter(nightFilter);
            } else {
                drawable.setColorFilter(colorFilter);
            }
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Runs layoutImage when the frame changed or layout is still pending, then either starts the
     * opening animation once or places the image directly. The direct path uses the start position
     * and initScale, or fitScale if a fix is in progress.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || !layoutDone) {
            layoutImage(viewWidth, viewHeight, getResources().getConfiguration().orientation);
        }

        maxAlpha = 255;
        if (needAnimationOnShow) {
            if (longPressPending) {
                return;
            }
            longPressPending = true;
            imageAnimation.resetDate();
            startX = startPosX;
            endX = centerX;
            startY = startPosY;
            endY = centerY;
            startScale = initScale;
            endScale = minScale;
            // When hasOpenAnim is false, setAnimationType is skipped. The animation keeps its
            // previous duration, but resetDate has already set SHOW_TYPE, so the show-end handling
            // still runs.
            if (hasOpenAnim) {
                imageAnimation.setAnimationType(ImageViewInBookAnimation.SHOW_TYPE);
            }
            startAnimation(imageAnimation);
        } else {
            if (!fixing) {
                offsetX = startPosX;
                offsetY = startPosY;
                scale = initScale;
                pinchStartScale = scale;
            } else {
                scale = fitScale;
                pinchStartScale = scale;
            }
            fixing = false;
            rotation = 0;
            longPressPending = false;
        }

        // Keeps minScale - initScale non-zero, since onDraw divides by it for the alpha ramp.
        // setInitalScale also resets scale and pinchStartScale to the nudged value.
        if (initScale == minScale) {
            setInitalScale(initScale - 0.01f);
        }
    }

    /**
     * Takes the spec sizes directly whatever the mode. With a WRAP_CONTENT height and a bitmap,
     * the height follows the bitmap's aspect ratio: an 800x1200 bitmap at width 1080 gives a
     * height of 1620.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        if ((this.drawable != null) && (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            viewHeight = Math.round((float) getImageHeight() / getImageWidth() * viewWidth);
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * First tracks taps (pendingClick and clickCount), then dispatches by action. Drags and
     * pinches change the offset, scale and rotation fields directly, and releases start the
     * settle, fling, zoom or dismiss animations. It returns true for nearly every event so the
     * whole gesture keeps coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        int pointerCount = event.getPointerCount();
        // A press counts as a tap only if it is released within 500 ms and has not moved more than
        // 10 dp.
        if (action == MotionEvent.ACTION_DOWN) {
            pendingClick = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    pendingClick = false;
                }
            }, 500);
        } else if (action == MotionEvent.ACTION_UP && pendingClick) {
            pendingClick = false;
            if (scale > minScale) {
                ++clickCount;
                postDelayed(zoomInRunnable, doubleTapDelay);
                if (clickCount >= 2) {
                    removeCallbacks(zoomInRunnable);
                    post(zoomInRunnable);
                }
                return true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            PointF movePoint = new PointF(event.getX(), event.getY());
            float disMovePoint = pointDistance(downPoint, movePoint);
            if (disMovePoint > Util.dipToPixel(getContext(), 10)) {
                pendingClick = false;
            }
        } else {
            pendingClick = false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                // While the image is not exactly at the fit scale, the parent is stopped from
                // intercepting, so a pan is not taken over by a scrolling container.
                if (scale != minScale) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downPoint.set(event.getX(), event.getY());
                lastPoint.set(event.getX(), event.getY());
                moving = false;
                touchState = STATE_DRAG;
                return true;

            // Records the pinch reference values. Only fingers more than 10 px apart start a
            // pinch, and the image then jumps so its centre sits at the midpoint between the
            // fingers.
            case MotionEvent.ACTION_POINTER_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                pointerDistance = getPointerDistance(event);
                pinchPoint1.set(event.getX(0), event.getY(0));
                pinchPoint2.set(event.getX(1), event.getY(1));
                pinchStartScale = scale;
                if (pointerDistance > 10f) {
                    setMaxAlpha(255);
                    touchState = STATE_PINCH;
                    offsetX = (event.getX(0) + event.getX(1)) / 2f;
                    offsetY = (event.getY(0) + event.getY(1)) / 2f;
                    invalidateView();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag pans only while zoomed in beyond the fit scale. At exactly the fit scale,
                // a mostly vertical move starts the dismiss drag instead.
                if (touchState == STATE_DRAG) {
                    if (getScale() > minScale) {// 放大状态，拖动移动图片
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(event);
                        }
                        moving = true;
                        int flags = getOutOfBoundFlags(event);
                        float offsetFactor;
                        if ((flags & FLAG_BOTTOM) == FLAG_BOTTOM || (flags & FLAG_TOP) == FLAG_TOP) {
                            offsetFactor = edgeFactor;
                        } else {
                            offsetFactor = 1f;
                        }

                        // A drag that would open a gap on the left or right turns the event into
                        // ACTION_UP and handles it, which settles the image and lets the parent
                        // intercept again, then returns false.
                        if ((flags & FLAG_RIGHT) == FLAG_RIGHT || (flags & FLAG_LEFT) == FLAG_LEFT) {
                            event.setAction(MotionEvent.ACTION_UP);
                            onTouchEvent(event);
                            return false;
                        } else {
                            // An image taller than the content area pans on both axes, damped when
                            // a top or bottom gap shows. A shorter image pans only horizontally,
                            // and lastPoint.y is left unchanged.
                            if (getImageHeight() * scale > viewHeight - getPaddingBottom() - getPaddingTop()) {
                                moveBy((event.getX() - lastPoint.x) * offsetFactor, (event.getY() - lastPoint.y) * offsetFactor);
                                lastPoint.set(event.getX(), event.getY());
                            } else {
                                moveBy((event.getX() - lastPoint.x) * 1f, 0);
                                lastPoint.set(event.getX(), lastPoint.y);
                            }
                            invalidateView();
                            return true;
                        }
                    } else if (getScale() == minScale && 3 * Math.abs(event.getX() - lastPoint.x) < Math.abs(event.getY() - lastPoint.y)) {
                        moving = true;
                        moveBy(0, event.getY() - lastPoint.y);
                        lastPoint.set(lastPoint.x, event.getY());
                        // The black layer fades with distance from the centre: 3 * |offsetY -
                        // centerY| / viewHeight. A 300 px drag in an 1800 px view gives 0.5, so
                        // maxAlpha becomes 127, and at 600 px it reaches 0.
                        float alpha = Math.abs(offsetY - centerY) * 3 / (float) viewHeight;
                        if (alpha >= 1) {
                            setMaxAlpha(0);
                        } else {
                            setMaxAlpha((int) ((1 - alpha) * 255));
                        }

                        touchState = STATE_LONG_PRESS;
                        invalidateView();
                        return true;
                    }
                } else if (touchState == STATE_LONG_PRESS) {
                    // Applies the vertical dismiss drag only inside the doubleTapTime window. A
                    // move past it just opens a new 500 ms window.
                    if (event.getEventTime() < doubleTapTime) {
                        moving = true;
                        moveBy(0, event.getY() - lastPoint.y);
                        lastPoint.set(lastPoint.x, event.getY());
                        float alpha = Math.abs(offsetY - centerY) * 3 / (float) viewHeight;
                        if (alpha >= 1) {
                            setMaxAlpha(0);
                        } else {
                            setMaxAlpha((int) ((1 - alpha) * 255));
                        }

                        invalidateView();
                        return true;
                    }
                    doubleTapTime = event.getEventTime() + 500;
                } else if (touchState == STATE_PINCH || pointerCount == 2) {
                    float dis = getPointerDistance(event);
                    moving = true;
                    scale = pinchStartScale * (dis / pointerDistance);
                    // Rotation is skipped when either finger pair is exactly level, which keeps
                    // both vectors in computeRotationAngle non-zero.
                    if (event.getY(0) - event.getY(1) != 0 && pinchPoint1.y - pinchPoint2.y != 0) {
                        double rotationAngle = computeRotationAngle(pinchPoint1.x, pinchPoint1.y, pinchPoint2.x, pinchPoint2.y, event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                        addRotation((float) rotationAngle);
                    }


                    PointF preMidP = new PointF();
                    preMidP.set((pinchPoint1.x + pinchPoint2.x) / 2, (pinchPoint1.y + pinchPoint2.y) / 2);
                    PointF curMidP = new PointF();
                    computeMidPoint(curMidP, event);
                    setPosition(curMidP.x, curMidP.y);
                    invalidateView();
                    pinchPoint1.set(event.getX(0), event.getY(0));
                    pinchPoint2.set(event.getX(1), event.getY(1));
                    return true;
                }

                break;
            // Every other action ends the gesture here, including lifting one of two fingers. A
            // remaining finger then does nothing until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
            default:
                // A cancelled one-finger gesture flings with the velocity collected so far.
                if (pointerCount == 1 && action == MotionEvent.ACTION_CANCEL) {
                    flingAnimate(event);
                }

                // One-finger release: a dismiss drag always closes the image; a tap at fit scale
                // closes it after doubleTapDelay, while a second tap cancels that and zooms to
                // twice the fit scale at the centre; a pan either snaps open edges back or flings.
                if (pointerCount == 1 && action == MotionEvent.ACTION_UP) {
                    if (touchState == STATE_LONG_PRESS) {
                        post(zoomOutRunnable);
                    } else if (touchState == STATE_DRAG && !moving) {
                        postDelayed(zoomOutRunnable, doubleTapDelay);
                        ++clickCount;
                        if (clickCount >= 2) {
                            clickCount = 0;
                            removeCallbacks(zoomOutRunnable);
                            imageAnimation.resetDate();
                            imageAnimation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
                            startX = offsetX;
                            endX = centerX;
                            startY = offsetY;
                            endY = centerY;
                            startScale = scale;
                            endScale = minScale * 2;
                            startAnimation(imageAnimation);
                        }
                    } else if (touchState == STATE_DRAG && moving) {
                        // The locals offsetX and offsetY hold corrections, while this.offsetX and
                        // this.offsetY are the image position. When gaps show on opposite sides,
                        // top overrides bottom and right overrides left, because those checks run
                        // later.
                        int flags = getBoundAround();
                        float halfw = getImageWidth() * scale;
                        float halfh = getImageHeight() * scale;
                        getLocationInWindow(location);
                        float offsetX = 0;
                        float offsetY = 0;

                        if ((flags & FLAG_BOTTOM) == FLAG_BOTTOM) {
                            offsetY = location[1] + viewHeight - getPaddingBottom() - (this.offsetY + halfh / 2);
                        }

                        if ((flags & FLAG_TOP) == FLAG_TOP) {
                            offsetY = location[1] + getPaddingTop() - (this.offsetY - halfh / 2);
                        }

                        if ((flags & FLAG_LEFT) == FLAG_LEFT) {
                            offsetX = location[0] + getPaddingLeft() - (this.offsetX - halfw / 2);
                        }

                        if ((flags & FLAG_RIGHT) == FLAG_RIGHT) {
                            offsetX = location[0] + viewWidth - getPaddingRight() - (this.offsetX + halfw / 2);
                        }

                        // halfh is the full scaled height. An image no taller than the content
                        // area gets no vertical correction here.
                        if (halfh <= (viewHeight - getPaddingTop() - getPaddingBottom())) {
                            offsetY = 0;
                        }
                        if (offsetX == 0 && offsetY == 0) {
                            flingAnimate(event);
                        } else {
                            imageAnimation.resetDate();
                            imageAnimation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
                            imageAnimation.setStartRotation(rotation);
                            imageAnimation.setEndRotation(rotation);
                            startX = this.offsetX;
                            endX = startX + offsetX;
                            startY = this.offsetY;
                            endY = startY + offsetY;
                            startScale = scale;
                            endScale = startScale;
                            startAnimation(imageAnimation);
                        }
                    }
                }

                // Settles a pinch by the ratio r = scale / minScale. From 0.7 to 1 it returns to
                // the fit scale at the centre; below 0.7 it dismisses; above 1 it centres and caps
                // at maxScaleFactor. With minScale 1.35, a scale of 0.8 (r 0.59) dismisses, and
                // 6.0 (r 4.44) settles at 5.4. resetDate has zeroed endRotation, so each of these
                // also turns the image back upright.
                if (touchState == STATE_PINCH) {
                    if (scale / minScale >= 0.7f && scale / minScale <= 1f) {
                        imageAnimation.resetDate();
                        imageAnimation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
                        imageAnimation.setStartRotation(rotation);
                        startX = offsetX;
                        endX = centerX;
                        startY = offsetY;
                        endY = centerY;
                        startScale = scale;
                        endScale = minScale;
                        startAnimation(imageAnimation);
                    } else if (scale / minScale < 0.7f) {
                        imageAnimation.resetDate();
                        imageAnimation.setAnimationType(ImageViewInBookAnimation.GONE_TYPE);
                        imageAnimation.setStartRotation(rotation);
                        startX = offsetX;
                        endX = startPosX;
                        startY = offsetY;
                        endY = startPosY;
                        startScale = scale;
                        endScale = initScale;
                        startAnimation(imageAnimation);
                    } else if (scale / minScale > 1) {
                        imageAnimation.resetDate();
                        imageAnimation.setAnimationType(ImageViewInBookAnimation.FIX_TYPE);
                        imageAnimation.setStartRotation(rotation);
                        startX = offsetX;
                        endX = centerX;
                        startY = offsetY;
                        endY = centerY;
                        startScale = scale;
                        if ((scale / minScale) > maxScaleFactor) {
                            endScale = minScale * maxScaleFactor;
                        } else {
                            endScale = scale;
                        }
                        startAnimation(imageAnimation);
                    }
                }

                // Gives the parent back the right to intercept once the gesture has ended.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                        || action == MotionEvent.ACTION_OUTSIDE) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                touchState = STATE_IDLE;

                return true;
        }

        return true;
    }

    /**
     * Returns true only for a recycled bitmap. onDraw checks it so it does not draw a recycled
     * bitmap.
     */
    public boolean isBitmapRecycled() {
        boolean flag = false;
        if (drawable != null && (drawable instanceof BitmapDrawable)) {
            Bitmap bmp = drawable.getBitmap();
            if (null != bmp) {
                flag = bmp.isRecycled();
            }
        }
        return flag;
    }

    /**
     * Midpoint of pointer indices 0 and 1; the event must hold at least two pointers.
     */
    public final void computeMidPoint(PointF midPoint, MotionEvent e) {
        float x = e.getX(0) + e.getX(1);
        float y = e.getY(0) + e.getY(1);
        midPoint.set(x / 2, y / 2);
    }

    public boolean isMoving() {
        return moving;
    }

    /**
     * Stores the alpha so refreshDrawable can reapply it to a bitmap set later.
     */
    @Override
    public void setAlpha(int newAlpha) {
        alpha = newAlpha;
        if (drawable != null)
            drawable.setAlpha(newAlpha);
    }

    /**
     * A null bitmap keeps the previous drawable, but layout is still marked pending, so the next
     * layout recomputes sizes for whatever is shown.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            drawable = new BitmapDrawable(getResources(), bitmap);
        }
        layoutDone = false;
        refreshDrawable();
    }

    /**
     * Decodes the whole resource into a bitmap. If decoding gives null, the previous image stays.
     */
    @Override
    public void setImageResource(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        setImageBitmap(bitmap);
    }

    /**
     * Passing null removes the nine-patch background.
     */
    public void setImageViewBgNinePath(Bitmap bitmapBg) {
        if (bitmapBg != null)
            ninePatch = new NinePatch(bitmapBg, bitmapBg.getNinePatchChunk(), null);
        else
            ninePatch = null;
    }


    public void setImageViewRect(Rect rect) {
        drawRect = rect;
    }

    /**
     * Resets the current scale and the pinch base to the new value as well, so calling it jumps
     * the image to that scale.
     */
    public void setInitalScale(float scale) {
        this.initScale = scale;
        this.scale = initScale;
        pinchStartScale = scale;
    }

    public void setIsFirstFix(boolean frist) {
        isFirstFix = frist;
    }

    public void setMaxAlpha(int alpha) {
        maxAlpha = alpha;
    }

    /**
     * Sets both the point the opening animation starts from and the point a dismiss returns to.
     */
    public void setStartingPosition(float x, float y) {
        startPosX = x;
        startPosY = y;
    }

    public void setisHasOpenAnim(boolean isHasOpenAnim) {
        this.hasOpenAnim = isHasOpenAnim;
    }

    public void setisNeedAnimationOnShow(boolean isNeedAnimationOnShow) {
        this.needAnimationOnShow = isNeedAnimationOnShow;
    }

    public void setonImageViewStateChangeListener(PinchImageView.onImageViewStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Jumps to the centre at the fit scale without animation and restores the full background
     * alpha.
     */
    public void resetToCenter() {
        offsetX = centerX;
        offsetY = centerY;
        scale = minScale;
        maxAlpha = 255;
        invalidateView();
    }


    public void computeScale(int d_width, int d_height, int new_width, int new_height) {
        computeMinScale(d_width, d_height, new_width, new_height);
    }

    /**
     * Same min-of-ratios rule as computeMinScale, but against the size the image had when the
     * first fix animation ended.
     */
    public void computeFitScale(int d_width, int d_height, int new_width, int new_height) {
        fitScale = Math.min((float) new_height / d_height, (float) new_width / d_width);
    }

    /**
     * Fit scale: the smaller of the two axis ratios, so the whole bitmap fits the given area.
     */
    public void computeMinScale(int d_width, int d_height, int new_width, int new_height) {
        minScale = Math.min((float) new_height / d_height, (float) new_width / d_width);
    }

    public final float pointDistance(PointF p1, PointF p2) {
        float x = p1.x - p2.x;
        float y = p1.y - p2.y;
        return (float) Math.sqrt(x * x + y * y);
    }

    public void addRotation(float r) {
        rotation += r;
    }

    /**
     * Moves only the offset between the start and end fields; scale and rotation stay as they are.
     * fillAfter keeps the end state after the last frame.
     */
    public class OffSetAnimation extends Animation {
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            offsetX = startX + ((endX - startX) * interpolatedTime);
            offsetY = startY + ((endY - startY) * interpolatedTime);
            invalidateView();
        }
    }

    /**
     * Animates offset, scale and rotation together, each over 300 ms with a linear interpolator.
     * Its end handling depends on the type: GONE posts the dismiss callback, SHOW marks the scale
     * for recomputation and posts the show callback, and the first FIX records the fix size.
     */
    public class ImageViewInBookAnimation extends Animation {
        public static final int SHOW_TYPE = 1;
        public static final int FIX_TYPE = 2;
        public static final int GONE_TYPE = 3;
        public static final long SHOW_TYPE_DURATION_MILLIS = 300;
        public static final long FIX_TYPE_DURATION_MILLIS = 300;
        public static final long GONE_TYPE_DURATION_MILLIS = 300;
        public int animationType = SHOW_TYPE;
        public float startRotation = 0;
        public float endRotation = 0;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
            setInterpolator(new LinearInterpolator());
            // Copies the current rotation in as the start value when the animation is initialized,
            // so the image turns from wherever it is.
            startRotation = rotation;
            setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The final state already lives in the view's fields, so the finished
                    // animation is detached from the view.
                    clearAnimation();
                    if (animationType == ImageViewInBookAnimation.GONE_TYPE) {
                        if (listener != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onImageViewDismiss();
                                }
                            });
                        }
                    } else if (animationType == ImageViewInBookAnimation.SHOW_TYPE) {
                        // scaleDirty is set only when a listener exists, so without one initScale
                        // is not recomputed from drawRect.
                        if (listener != null) {
                            scaleDirty = true;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onImageViewShow();
                                }
                            });
                        }
                    } else if (animationType == ImageViewInBookAnimation.FIX_TYPE) {
                        // Only the first fix records the displayed size. The next layoutImage then
                        // computes fitScale from that size, and onLayout applies it.
                        if (isFirstFix) {
                            fixing = true;
                            float d_width = getImageWidth();
                            float d_height = getImageHeight();
                            fixedWidth = (int) (d_width * scale);
                            fixedHeight = (int) (d_height * scale);
                            setIsFirstFix(false);
                            if (listener != null) {
                                scaleDirty = true;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onImageViewShow();
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            offsetX = startX + ((endX - startX) * interpolatedTime);
            offsetY = startY + ((endY - startY) * interpolatedTime);
            scale = startScale + ((endScale - startScale) * interpolatedTime);
            // Goes from startRotation at time 0 to endRotation at time 1.
            rotation = endRotation + (startRotation - endRotation) * (1 - interpolatedTime);
            invalidateView();
        }

        /**
         * Also sets the duration. Any type other than SHOW_TYPE or FIX_TYPE gets the GONE_TYPE
         * duration.
         */
        public void setAnimationType(int type) {
            this.animationType = type;
            switch (animationType) {
                case SHOW_TYPE:
                    this.setDuration(SHOW_TYPE_DURATION_MILLIS);
                    break;
                case FIX_TYPE:
                    this.setDuration(FIX_TYPE_DURATION_MILLIS);
                    break;
                case GONE_TYPE:
                default:
                    this.setDuration(GONE_TYPE_DURATION_MILLIS);
                    break;
            }
        }

        /**
         * Zeroes both rotations and sets the type back to SHOW_TYPE. Callers run it before
         * setAnimationType and before setting rotations, because it would undo them.
         */
        public void resetDate() {
            this.startRotation = 0;
            this.endRotation = 0;
            animationType = SHOW_TYPE;
        }

        public void setStartRotation(float startRotation) {
            this.startRotation = startRotation;
        }

        public void setEndRotation(float endRotation) {
            this.endRotation = endRotation;
        }
    }

    /**
     * Callbacks from the view: the show and dismiss callbacks are posted after the matching
     * animations end, and the share callbacks come from onDraw on every frame.
     */
    public interface onImageViewStateChangeListener {
        void onImageViewShow();

        void onImageViewDismiss();

        void onShareShow();

        void onShareHide();
    }
}
