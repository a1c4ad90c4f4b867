/*
 * Turns raw touch events on a cartoon page into single taps and double taps. onTouchEvent counts
 * consecutive downs that arrive within doubleClickTimeout of each other after little movement. On
 * release, a lone tap is posted as a delayed app message whose code depends on the screen region
 * hit, and the second tap of a pair within range calls the OnDoubleTapListener. Every down cancels
 * the pending message, so a second tap within DOUBLE_CLICK_DELAY suppresses the single tap. The
 * regions come from the display size captured by updateArea.
 */
package app.cartoon.page;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonHelper;

import listener.OnDoubleTapListener;

/**
 * 漫画页面单击区域与双击检测
 */
public class PageTapDetector {

    public int clickCount;
    public int lastClickX;
    public int lastClickY;
    public long lastClickTime;
    public long doubleClickTimeout;
    //点击区域
    public int doubleClickRange;
    public boolean tracking;
    public int downX;
    public int downY;
    /**
     * Summed over move events and reset on the next down, so the down check tests the previous
     * gesture's movement.
     */
    public float moveDistance = 0;
    public long lastDownTime;
    public int touchSlop;
    public long longPressTimeout;
    public int width;
    public int height;
    /**
     * Central region in screen pixels; taps inside it get a different code from taps at the edges.
     */
    public Rect area;
    public OnDoubleTapListener listener;

    /**
     * Milliseconds the single-tap message waits, giving a following down time to cancel it.
     */
    public static final long DOUBLE_CLICK_DELAY = 150;

    public PageTapDetector(int touchSlop, long doubleClickTimeOut, int doubleClickRange) {
        this.touchSlop = touchSlop;
        this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
        this.area = new Rect();
        updateArea();
        this.doubleClickTimeout = doubleClickTimeOut;
        this.doubleClickRange = doubleClickRange;
    }

    public void reset() {
        tracking = false;
    }

    public void updateArea() {
        width = DeviceInfor.DisplayWidth(APP.getAppContext());
        height = DeviceInfor.DisplayHeight(APP.getAppContext());
        // 非竖屏时保证宽大于高
        if (!CartoonHelper.isPortrait(0)) {
            if (width < height) {
                int tmp = width;
                width = height;
                height = tmp;
            }
        }
        // Portrait uses the middle third of the width and the middle half of the height, e.g.
        // 1080x1920 gives left 360, right 720, top 480, bottom 1440. Landscape uses the middle
        // half of the width from a third of the height down to the bottom edge, e.g. 1920x1080
        // gives 480, 1440, 360, 1080.
        if (width < height) {
            area.left = width / 3;
            area.right = width - width / 3;
            area.top = height / 4;
            area.bottom = height - height / 4;
        } else {
            area.left = width / 4;
            area.right = width - width / 4;
            area.top = height / 3;
            area.bottom = height;
        }
    }

    // 按点击位置延迟发送单击消息，参数为点击所在区域
    public final void dispatchEdgeTap(int x, int y) {
        int msg;
        // In portrait, a tap left of the area, or above it within its columns, gives one code, and
        // a tap right of or below it gives the other. In landscape, only the band above the area
        // gives the first code.
        if (width < height) {
            if (area.contains(x, y)) {
                msg = 910023;
            } else if (x < area.left || (x < area.right && y < area.top)) {
                msg = 910022;
            } else {
                msg = 910024;
            }
        } else {
            if (area.contains(x, y)) {
                msg = 910023;
            } else if (y < area.top) {
                msg = 910022;
            } else {
                msg = 910024;
            }
        }
        APP.sendMessageDelay(910021, msg, DOUBLE_CLICK_DELAY);
    }

    public void cancelPendingTap() {
        APP.removeMessage(910021);
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
        this.listener = listener;
    }

    /**
     * @return 按下事件是否构成连击
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                cancelPendingTap();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                tracking = true;
                long eventTime = SystemClock.uptimeMillis();
                // A down counts as a repeat when it comes within doubleClickTimeout of the
                // previous down and that gesture moved no more than touchSlop.
                if (eventTime - lastDownTime <= doubleClickTimeout && moveDistance <= touchSlop) {
                    // An even count starts a new pair, so the pair's first tap sets the time and
                    // position that the double-tap check uses.
                    if (clickCount % 2 == 0) {
                        lastClickTime = eventTime;
                        lastClickX = downX;
                        lastClickY = downY;
                    }
                    clickCount++;
                    ret = true;
                } else {
                    lastClickTime = eventTime;
                    clickCount = 1;
                    lastClickX = downX;
                    lastClickY = downY;
                }

                moveDistance = 0;
                lastDownTime = eventTime;
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX() - downX;
                float moveY = event.getRawY() - downY;
                // Adds the current offset from the down point at each move, not the step since the
                // last move; three moves each 5 px from the down point add 15.
                moveDistance += Math.hypot(moveX, moveY);
                break;

            case MotionEvent.ACTION_UP:
                if (tracking) {
                    int tempX = (int) event.getRawX();
                    int tempY = (int) event.getRawY();
                    if (moveDistance > touchSlop) {
                        tracking = false;
                    }

                    // Only a first tap that stayed within slop and ended before the long-press
                    // timeout is sent as a single tap.
                    if (tracking && (SystemClock.uptimeMillis() - lastDownTime) < longPressTimeout && clickCount == 1) {
                        dispatchEdgeTap(tempX, tempY);
                    }
                }

                eventTime = SystemClock.uptimeMillis();
                // For the second tap of a pair, the release must come within doubleClickTimeout of
                // the pair's first down and within doubleClickRange of its raw position; the
                // listener gets view-relative coordinates.
                if (eventTime - lastClickTime < doubleClickTimeout && clickCount % 2 == 0) {
                    int tempX = (int) event.getX();
                    int tempY = (int) event.getY();
                    if (Math.abs(lastClickX - (int) event.getRawX()) < doubleClickRange
                            && Math.abs(lastClickY - (int) event.getRawY()) < doubleClickRange && listener != null) {
                        listener.onDoubleTap(tempX, tempY);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends single-tap tracking for this gesture.
                tracking = false;
                break;

            default:
                break;
        }

        return ret;
    }
}
