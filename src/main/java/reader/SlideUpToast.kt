/*
 * Watches touch events on a reader view and, after an upward swipe, shows a snackbar hint on root
 * at most three times in total. DOWN stores the start point, each MOVE recomputes whether the
 * gesture is an upward swipe, and UP acts on that result. The show count lives in the MMKV
 * "reader" store, and snackbarShowing is kept by the snackbar's own callbacks.
 */
package reader

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import kotlin.math.abs
import widget.SnackbarHelper

class SlideUpToast(val root: FrameLayout) {
    // region variable

    /* 计算滑动距离 */
    var slidingUp = false
    var downPoint = PointF()
    /**
     * Minimum travel in pixels before a move counts as a swipe.
     */
    var touchSlop = ViewConfiguration.get(APP.getAppContext()).scaledTouchSlop

    /* snack bar展示事件 */
    var snackbarShowing = false

    // endregion variable

    fun onTouch(v: View, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // ACTION_DOWN 确定起点
                slidingUp = false
                downPoint = PointF(
                    event.x, event.y
                )
            }

            MotionEvent.ACTION_MOVE -> {
                // ACTION_MOVE 计算 滑动距离 小于0 是向上滑动
                slidingUp = false
                val dy = event.y - downPoint.y
                // Example: with touchSlop 8, dy -20 and dx 5 counts as upward; dy -20 with dx 30
                // does not, because the motion is more sideways.
                if (dy < -touchSlop && abs(dy) > abs(event.x - downPoint.x)) {
                    slidingUp = true
                }
            }

            MotionEvent.ACTION_UP -> {
                // ACTION_UP 向上滑动, 且展示次数 < 3
                if (slidingUp) {
                    val mmkv = MMKV.mmkvWithID("reader")
                    val i = mmkv?.decodeInt(
                        "KEY_READER_SHOW_TOAST_WHEN_SLIDE_UP_IN"
                    ) ?: 3
                    if (!snackbarShowing && i < 3) {
                        SnackbarHelper.show(
                            root, APP.getString(R.string.toast_slide_up_in_reader),
                            object : Snackbar.Callback() {
                                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                    snackbarShowing = false
                                }

                                override fun onShown(sb: Snackbar?) {
                                    snackbarShowing = true
                                }
                            }
                        )
                        mmkv?.encode(
                            "KEY_READER_SHOW_TOAST_WHEN_SLIDE_UP_IN", i + 1
                        )
                    }
                }
                slidingUp = false
            }
        }
    }
}
