/*
 * Tracks reader activities in two ObjectStack instances. readingStack follows which reading screen
 * is current, while allStack records activities from creation to destruction, so callers pass
 * isOnCreate and isOnDestroy from the matching lifecycle callbacks. Also builds a time value from
 * two numbers obtained through TsUtil.
 */
package reader

import android.app.Activity
import stack.ObjectStack
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.TsUtil

object ReadingActivityManager {

    /**
     * 当前正在阅读的Activity
     */
    private val readingStack = ObjectStack<Activity>()

    /**
     * 堆栈内所有的Activity
     */
    private val allStack = ObjectStack<Activity>()

    /**
     * 注册正在阅读界面
     */
    @JvmOverloads
    fun register( activity: Activity?, isOnCreate: Boolean = false) {
        if (activity != null) {
            // Removing and then pushing puts a re-registered activity back on top.
            readingStack.remove(activity)
            readingStack.putTop(activity)
            if (isOnCreate) {
                allStack.putTop(activity)
            }
        }
    }

    /**
     * 取消注册正在阅读的界面
     */
    @JvmOverloads
    fun unregister( activity: Activity?, isOnDestroy: Boolean = false): Int {
        if (activity != null) {
            readingStack.remove(activity)
            if (isOnDestroy) {
                allStack.remove(activity)
            }
        }
        // Returns how many reading screens stay registered after the removal.
        return readingStack.size
    }

    /***
     * 清除所有记录
     */
    fun clearAll() {
        readingStack.clear()
        allStack.clear()
    }

    /***
     * 获取堆栈总数
     */
    fun readCount(): Int {
        return allStack.size
    }

    /**
     * 结束所以活动
     */
    fun finishAll() {
        readingStack.clear()
        val it = allStack.iterator()
        while (it.hasNext()) {
            val activity = it.next()
            // Reader activities of this type leave through their animated exit, and every other
            // activity is finished directly; both stacks end empty.
            if(activity is Activity_BookBrowser_TXT){
                activity.exitReaderAnimated()
            } else {
                activity.finish()
            }
        }

        allStack.clear()
    }

    /**
     * 获取当前正在阅读的Activity
     */
    fun currentReading(): Activity? {
        return readingStack.getTop()
    }

    /**
     * 是否是人栈的第一
     */
    fun isOnTop( activity: Activity): Boolean {
        val top = allStack.getTop()
        return top != null && top == activity;
    }

    /***
     * 获取当前时间
     */
    fun currentTime(): Long {
        return getJniTime(0)
    }

    /**
     * 由JNI返回的两段时间拼出时间值，失败时返回0
     */
    fun getJniTime( milliseconds: Int): Long {
        var t = 0L
        try {
            val times: LongArray = TsUtil.getTimesFromJni()
            // E.g. times [5, 200] with 0 milliseconds gives (5000 + 0) * 1000 + 200 = 5000200. Any
            // exception, such as an array shorter than two, leaves 0.
            t = (1000L * times[0] + milliseconds) * 1000L + times[1]
        } catch (ignore: Exception) {
        }
        return t
    }
}
