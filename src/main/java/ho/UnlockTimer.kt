/*
 * Counts down one chapter's unlock with Android's CountDownTimer, storing the latest remaining
 * time and notifying the app on each tick and on finish.
 */
package ho

import android.os.CountDownTimer
import com.torbedor.iReader.app.APP
import mo.TimerListener

class UnlockTimer(
    val totalMillis: Long,
    val interval: Long,
    val bookId: Int,
    val chapterId: Int
) : CountDownTimer(totalMillis, interval) {

    var listener: TimerListener? = null

    /**
     * Stays 0 until the first tick arrives.
     */
    var remaining: Long = 0

    override fun onFinish() {
        try {
            // The listener runs before the finish message is sent.
            listener?.onTimerFinish(bookId, chapterId)
            // 通知倒计时结束
            APP.sendMessage(90072, bookId, chapterId)
        } catch (exception: NumberFormatException) {

        }
    }

    override fun onTick(millisUntilFinished: Long) {
        remaining = millisUntilFinished
        try {
            // 通知倒计时更新
            APP.sendMessage(90071, bookId, chapterId)
        } catch (exception: NumberFormatException) {

        }
    }
}
