/*
 * Tracks per-chapter unlock countdowns and turns their state into display text. requestUnlock asks
 * the server in the background, records a local entry on success, then on the main thread marks
 * the info as counting and starts an UnlockTimer. startTimer, findTimer, removeTimer and cancelAll
 * share the timers map keyed by ChapterKey. statusText and countdownSpanned read time through
 * remainingMillis, which falls back to the server value and may start a missing timer; finished
 * timers remove themselves through their listener.
 */
package ho

import android.text.Spanned
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.delayunlock.bean.DelayInfo
import em.fromHtml
import obtalia.DelayObtaLiaHelper as RxUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mo.TimerListener
import mo.UnlockResultListener
import no.UnlockApi

class DelayUnlockManager {

    /**
     * Map key for one book chapter; equality is decided by comparing hash codes of the string
     * bookId_chapterId, so keys with equal ids always match.
     */
    class ChapterKey(val bookId: Int, val chapterId: Int) {
        override fun hashCode(): Int {
            return "${bookId}_${chapterId}".hashCode()
        }

        override fun equals(other: Any?): Boolean {
            return this.hashCode() == (other?.hashCode() ?: 0)
        }
    }

    /**
     * Live timers, one per key; only startTimer adds, while removeTimer and cancelAll take them
     * out.
     */
    private val timers: HashMap<ChapterKey, UnlockTimer> = HashMap()

    /**
     * Status -1 prompts with wait_time unless the book already has a chapter waiting, 2 reports
     * that waiting state, 0 shows the countdown, and any other status gives an empty string.
     */
    fun statusText(delayInfo: DelayInfo, bookId: Int, chapterIndex: Int): String {
        when (delayInfo.status) {
            -1 -> {
                if (delayInfo.book_locked) {
                    return APP.getString(R.string.a_chapter_is_waiting_for_unlock_already)
                }
                return String.format(
                    APP.getString(R.string.click_and_wait_for_to_unlock_chapter),
                    delayInfo.wait_time
                )
            }
            2 -> {
                return APP.getString(R.string.a_chapter_is_waiting_for_unlock_already)
            }
            0 -> {
                val timeMillis = this.remainingMillis(delayInfo, bookId, chapterIndex)
                // E.g. 3,725,000 ms gives hour 1, minute 2 (125,000 / 60,000) and second 5 (5,000
                // / 1,000).
                val hour = timeMillis / 3600000
                val minute = (timeMillis % 3600000) / 60000
                val second = (timeMillis % 60000) / 1000
                return String
                    .format(APP.getString(R.string.time_to_chapter_unlock), hour, minute, second)
                    .fromHtml()
                    .toString()
            }
        }
        return ""
    }

    /**
     * 返回剩余倒计时时长
     */
    fun remainingMillis(delayInfo: DelayInfo, bookId: Int, chapterIndex: Int): Long {
        // A running timer's last ticked value wins over the server's count_down.
        val remainingTime = this.findTimer(bookId, chapterIndex)?.remaining
        if (remainingTime != null) {
            return remainingTime
        }
        if (delayInfo.status == 0) {
            this.startTimer(delayInfo, bookId, chapterIndex)
        }
        // count_down 以秒为单位
        return delayInfo.count_down * 1000
    }

    fun countdownSpanned(delayInfo: DelayInfo, bookId: Int, chapterIndex: Int): Spanned? {
        if (delayInfo.status == 0) {
            val timeMillis = this.remainingMillis(delayInfo, bookId, chapterIndex)
            val hour = timeMillis / 3600000
            val minute = (timeMillis % 3600000) / 60000
            val second = (timeMillis % 60000) / 1000
            val time = String
                .format(APP.getString(R.string.time_to_chapter_unlock), hour, minute, second)
            return time.fromHtml()
        }
        return null
    }

    fun requestUnlock(
        delayInfo: DelayInfo,
        bookId: Int,
        chapterIndex: Int,
        result: UnlockResultListener? = null
    ) {
        if (delayInfo.book_locked) {
            APP.showToast(APP.getString(R.string.only_1_chapter_can_be_waited_to_unlock_for_1_book_at_the_same_time))
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // The server takes a one-based order, so index 0 is sent as 1.
            val chapterOrder = chapterIndex + 1
            val remoteLock =
                UnlockApi().unlockChapter(bookId.toString(), chapterOrder)
            if (remoteLock.isOk()) {
                RxUtil.getInstance().insertRecord(bookId, chapterIndex)
            }
            // UI state, toasts and the timer are touched only on the main thread, after the
            // network result is known.
            withContext(Dispatchers.Main) {
                if (remoteLock.isOk()) {
                    delayInfo.status = 0
                    APP.showToast(APP.getString(R.string.added_to_the_wait_to_read_list_on_bookshelf))
                    this@DelayUnlockManager.startTimer(delayInfo, bookId, chapterIndex)
                } else {
                    // Code 1 gets its own daily-limit message; other failures show the server's
                    // text.
                    when (remoteLock.code) {
                        1 -> APP.showToast(APP.getString(R.string.the_opportunity_to_unlock_free_chapters_has_been_exhausted_today))
                        else -> APP.showToast(remoteLock.msg)
                    }
                }
                result?.onResult(remoteLock.isOk())
            }
        }.start()
    }

    private fun startTimer(delayInfo: DelayInfo, bookId: Int, chapterIndex: Int) {
        val key = ChapterKey(bookId, chapterIndex)
        // A chapter already counting keeps its timer, so repeated calls never restart it.
        if (timers.containsKey(key)) return

        val timeDown: Long
        var factor: Long
        // With no count_down the full wait_time in hours is used: wait_time 2 gives 2 * 1000 *
        // 3600 = 7,200,000 ms.
        if (delayInfo.count_down == 0.toLong()) {
            timeDown = delayInfo.wait_time.toLong()
            // wait_time 以小时为单位
            factor = 3600
        } else {
            timeDown = delayInfo.count_down;
            // count_down 以秒为单位
            factor = 1
        }

        val timer = UnlockTimer(
            timeDown * 1000 * factor,
            1000,
            bookId,
            chapterIndex
        )
        // On finish the timer drops itself from the map, so later lookups fall back to the server
        // values.
        timer.listener = object : TimerListener {
            override fun onTimerFinish(bookId: Int, chapterId: Int) {
                removeTimer(bookId, chapterId)
            }
        }
        timers[key] = timer
        timer.start()
    }

    fun cancelAll() {
        for (entry in timers.entries) {
            entry.value.cancel()
        }
        timers.clear()
    }

    fun findTimer(bookId: Int, chapterIndex: Int): UnlockTimer? {
        val key = ChapterKey(bookId, chapterIndex)
        return timers[key]
    }

    fun removeTimer(bookId: Int, chapterIndex: Int) {
        val key = ChapterKey(bookId, chapterIndex)
        // Cancel before removing so a dropped timer stops ticking.
        timers[key]?.cancel()
        timers.remove(key)
    }
}
