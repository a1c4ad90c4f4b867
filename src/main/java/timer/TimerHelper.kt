/*
 * Schedules countdowns, one-shot tasks and repeating tasks on one Timer shared through the
 * companion object. Each method returns a function that cancels only that task. cancelAll stops
 * the shared Timer itself, after which java.util.Timer rejects new schedules with
 * IllegalStateException.
 */
package timer

import java.util.Timer

class TimerHelper {

    fun cancelAll() {
        timer.cancel()
    }

    /**
     * Starts counting with no delay.
     */
    fun countdown(totalTime: Long, period: Long, exc: (restTime: Long) -> Unit): () -> Unit = delayedCountdown(totalTime, 0L, period, exc)

    fun runDelayed(delayTime: Long, tick: () -> Unit): () -> Unit = schedule(delayTime, 0L, tick)

    /**
     * [totalTime] 倒计时总时间，单位：毫秒；
     * [delayTime] 倒计时延迟后开始，单位：毫秒；
     * [period] 间隔多长时间触发倒计时，单位：毫秒；
     */
    fun delayedCountdown(totalTime: Long, delayTime: Long, period: Long, exc: (restTime: Long) -> Unit): () -> Unit {
        val task = CountdownTask(totalTime, exc, period)
        timer.scheduleAtFixedRate(
            task,
            delayTime,
            period
        )
        return CancelCountdown(task)
    }

    /**
     * [delayTime] 延迟多长时间后开始执行，单位：毫秒；
     * [period] 间隔多长时间执行一次，单位：毫秒；
     */
    fun schedule(delayTime: Long, period: Long = 0L, exc: () -> Unit): () -> Unit {
        val task = TickTask(exc)
        // A period of 0 or less schedules a single run, which is how runDelayed gets a one-shot
        // task.
        if (period > 0L) {
            timer.schedule(task, delayTime, period)
        } else {
            timer.schedule(task, delayTime)
        }
        return CancelTick(task)
    }

    companion object {
        /**
         * Timer(true) runs tasks on a daemon thread, so it does not keep the process alive; every
         * TimerHelper uses this one Timer.
         */
        var timer = Timer(true)
    }

}
