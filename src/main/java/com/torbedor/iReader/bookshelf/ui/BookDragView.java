/*
 * Draws a book cover that follows the finger while a book is dragged on the shelf, and animates it
 * to a target position and scale. Touch events reach it through handleTouch or onTouchEvent. Moves
 * and releases are sent, with action code 1 or 2, to the folder, grid or shelf listener chosen by
 * inFolderMode and targetIsGrid, and each one updates translateX and translateY, which onDraw uses
 * to place the stored drawable. DragAnimation writes the same translate and scale fields, and
 * reset restores all drag state so the view can be reused for the next drag.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.read.Config.ConfigMgr;

import kh.ActionListener;
import drag.IBookDragViewVisibleListener;
import drag.IDragAnimationListener;
import drag.IDragOnBookFolderListener;
import drag.IDragOnBookShelfListener;
import drag.IDragToGridShelfListener;

/**
 * 书架拖拽封面处理
 *
 */
public class BookDragView extends AppCompatImageView {

    /**
     * Interpolates the drag image between start and end values kept on the outer view, and reports
     * its start and end to dragAnimationListener.
     */
    public class DragAnimation extends Animation {
        /**
         * 动画类型
         */
        public int type;
        public int order;

        public DragAnimation() {
            super();
        }


        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Both axes move together when either flag is set, while scale always moves. For
            // example, start x 0, end x 200 and interpolatedTime 0.25 give translateX 50.
            if (animateXAxis || animateYAxis) {
                translateX = animStartX + (animEndX - animStartX) * interpolatedTime;
                translateY = animStartY + (animEndY - animStartY) * interpolatedTime;

            }
            scale = animStartScale + (animEndScale - animStartScale) * interpolatedTime;
            postInvalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setInterpolator(new AccelerateInterpolator());
            // Listener codes are 1 on start and 2 on end, each sent with the type and folder index
            // given to setAnimationParams.
            setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    if (dragAnimationListener != null) {
                        dragAnimationListener.onDragAnimation(1, type, order);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (dragAnimationListener != null) {
                        dragAnimationListener.onDragAnimation(2, type, order);
                    }
                }

            });
        }

        /**
         * 设置动画参数
         *
         * @param startX      开始x坐标
         * @param endX        结束x坐标
         * @param startY      开始y坐标
         * @param endY        结束y坐标
         * @param scaleFrom   开始缩放比
         * @param scaleTo     结束缩放比
         * @param type        动画类型
         * @param folderIndex 文件夹位置
         */
        public void setAnimationParams(float startX, float endX, float startY, float endY,
                                       float scaleFrom, float scaleTo, int type, int folderIndex) {
            this.type = type;
            order = folderIndex;
            animStartX = startX;
            animEndX = endX;
            animStartY = startY;
            animEndY = endY;
            animStartScale = scaleFrom;
            animEndScale = scaleTo;
        }

    }

    public static final int MODE_NORMAL = 0;
    public static final int MODE_LOCKED = 1;

    public boolean inFolderMode;
    public float animStartX;
    public float animEndX;
    public float animStartY;
    public float animEndY;
    public boolean animateXAxis;
    public boolean animateYAxis;
    public float animStartScale = 1;
    public float animEndScale = 1;
    public Drawable dragDrawable;
    public float translateX;
    public float translateY;
    public boolean targetIsGrid;

    /**
     * While true, onTouchEvent ignores events. handleTouch clears it on a release, after which
     * onTouchEvent treats any event as a release; reset sets it again.
     */
    public boolean touchBlocked = true;
    /**
     * The Y position and time of the previous event seen by handleTouch; they are passed to the
     * grid listener on a move.
     */
    public float startTouchY = 0;
    public long lastEventTime = 0;
    /**
     * In MODE_LOCKED, handleTouch and onTouchEvent consume every event without acting on it.
     */
    public int mode = MODE_NORMAL;
    public boolean hasPendingFlag = false;

    public IDragAnimationListener dragAnimationListener;
    public IDragOnBookFolderListener folderListener;
    public IDragOnBookShelfListener shelfListener;
    public ActionListener recycleListener;
    public IDragToGridShelfListener gridShelfListener;
    public ViewStateListener viewStateListener;

    public ColorMatrixColorFilter nightFilter;


    /**
     * 拖动图片的缩放比，等于1时不缩放
     */
    public float scale = 1;


    public void dispatchRecycleFolder() {
        if (recycleListener != null) {
            recycleListener.onAction();
        }
    }

    public interface ViewStateListener {
        void onDetached();
    }

    public BookDragView(Context context) {
        super(context);
        initNightFilter(context);
    }

    public BookDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNightFilter(context);
    }

    public BookDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNightFilter(context);
    }

    // 移动动画实例
    public DragAnimation dragAnimation = new DragAnimation();


    public final void initNightFilter(Context context) {
        // Halves the red, green and blue channels and keeps alpha, so a channel of 200 draws as
        // 100; onDraw uses it in night mode.
        float lightnessInvert[] = {
                0.5F, 0F, 0F, 0F, 0F,
                0F, 0.5F, 0F, 0F, 0F,
                0F, 0F, 0.5F, 0F, 0F,
                0F, 0F, 0F, 1F, 0F};
        ColorMatrix cmInvert = new ColorMatrix();
        cmInvert.set(lightnessInvert);
        nightFilter = new ColorMatrixColorFilter(cmInvert);
    }


    /**
     * 分发移动事件
     */
    public final void dispatchMove(MotionEvent ev) {
        // Routing uses the two flags: in folder mode the grid or folder listener receives the
        // event, otherwise the shelf listener does.
        if (inFolderMode) {
            if (targetIsGrid) {
                if (gridShelfListener != null) {
                    // startTouchY and lastEventTime still hold the previous event's values here,
                    // because handleTouch updates them only after this call.
                    gridShelfListener.onDrag(1, ev, startTouchY, lastEventTime);
                }
            } else {
                if (folderListener != null) {
                    folderListener.onDrag(1, ev);
                }
            }
        } else {
            if (shelfListener != null) {
                shelfListener.onDrag(1, ev);
            }
        }
        // The drawn position follows the event only after the listeners have been notified.
        updateTouchPosition(ev);
    }

    /**
     * 分发松手事件
     */
    public final void dispatchUp(MotionEvent ev) {
        // Unlike a move, the position is updated before notifying, and the grid listener receives
        // -1 for both previous-event values.
        updateTouchPosition(ev);
        if (inFolderMode) {
            if (targetIsGrid) {
                if (gridShelfListener != null) {
                    gridShelfListener.onDrag(2, ev, -1, -1);
                }
            } else {
                if (folderListener != null) {
                    folderListener.onDrag(2, ev);
                }
            }
        } else {
            if (shelfListener != null) {
                shelfListener.onDrag(2, ev);
            }
        }
    }


    /**
     * 更新拖拽图片移动的坐标
     */
    public final void updateTouchPosition(MotionEvent ev) {
        // Coordinates are truncated toward zero, so 12.7 becomes 12.
        translateX = (int) ev.getX();
        translateY = (int) ev.getY();
        this.postInvalidate();
    }

    public boolean handleTouch(MotionEvent ev) {
        if (mode == MODE_LOCKED) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down event only has its Y position and time recorded below.
                break;
            case MotionEvent.ACTION_MOVE:
                touchBlocked = true;
                dispatchMove(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Up, cancel and any other action all count as a release.
            default:
                touchBlocked = false;
                dispatchUp(ev);
                break;
        }
        // Recorded after dispatch so the next move can pass them as the previous event's values.
        startTouchY = ev.getY();
        lastEventTime = ev.getEventTime();
        return true;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewStateListener != null) {
            viewStateListener.onDetached();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(translateX, translateY);
        // A scale of 1 skips the canvas scale.
        if (scale != 1) {
            canvas.scale(scale, scale);
        }
        // dragDrawable must be set through setImageDrawable before the first draw. The night
        // filter is applied only while night mode is on.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            dragDrawable.setColorFilter(nightFilter);
        }
        dragDrawable.draw(canvas);
        canvas.restore();

        // Visibility code 1 is reported after every draw.
        if (visibleListener != null) {
            visibleListener.onVisibleChanged(1);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Only stores the drawable without passing it to the image view, so onDraw is the only
        // place it is drawn.
        dragDrawable = drawable;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Blocked or locked events are consumed without action; otherwise any event is handled as
        // a release.
        if (touchBlocked) {
            return true;
        }
        if (mode == MODE_LOCKED) {
            return true;
        }
        dispatchUp(ev);
        return true;
    }


    /**
     * 设置可见性监听
     */
    public void setmIBookDragViewVisibleListener(IBookDragViewVisibleListener listener) {
        this.visibleListener = listener;
    }

    public IBookDragViewVisibleListener visibleListener;

    /**
     * 设置移动动画监听
     */
    public void setmIDragAnimationListener(IDragAnimationListener listener) {
        this.dragAnimationListener = listener;
    }

    /**
     * 设置在文件夹内的拖拽监听
     */
    public void setmIDragOnBookFolderListener(IDragOnBookFolderListener listener) {
        this.folderListener = listener;
    }

    /**
     * 设置书架上的拖拽监听
     */
    public void setmIDragOnBookShelfListener(IDragOnBookShelfListener listener) {
        this.shelfListener = listener;
    }

    /**
     * 设置网格书架监听
     */
    public void setmIDragToGridShelfListener(IDragToGridShelfListener listener) {
        this.gridShelfListener = listener;
    }

    /**
     * 设置回收事件监听
     */
    public void setmIRecyleFolderListener(ActionListener mIRecyleFolderListener) {
        this.recycleListener = mIRecyleFolderListener;
    }

    public void setmMode(int mode) {
        this.mode = mode;
    }

    public void setonViewStateChangeListener(ViewStateListener onViewStateChangeListener) {
        this.viewStateListener = onViewStateChangeListener;
    }

    /**
     * Listeners, the drawable and the animation instance are kept; only drag, animation and touch
     * state return to their initial values.
     */
    public void reset() {
        startTouchY = 0;
        lastEventTime = 0;
        mode = MODE_NORMAL;
        hasPendingFlag = false;
        animateXAxis = false;
        animateYAxis = false;
        targetIsGrid = false;
        inFolderMode = false;
        touchBlocked = true;
        translateX = 0;
        translateY = 0;
        animStartX = 0;
        animStartY = 0;
        animEndX = 0;
        animEndY = 0;
        scale = 1f;
        animStartScale = 1;
        animEndScale = 1;
    }

    public void animateTo(float x, float targetX, float y, float targetY, float from, float to,
                   long duration, int type, int order) {
        // The same animation instance is reused, so each call replaces the previous run's values
        // before restarting it.
        dragAnimation.setAnimationParams(x, targetX, y, targetY, from, to, type, order);
        dragAnimation.setDuration(duration);
        startAnimation(dragAnimation);
    }

}
