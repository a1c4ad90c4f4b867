/*
 * Counts totalTime down by period on each Timer run and cancels itself at zero or below.
 */
package timer

import java.util.TimerTask

class CountdownTask(private val totalTime: Long, private val exc: (restTime: Long) -> Unit, private val period: Long) : TimerTask() {
    var remaining = totalTime

    override fun run() {
        // With totalTime 3000 and period 1000, exc receives 2000, then 1000, then 0.
        exc.invoke(remaining - period)
        remaining -= period
        if (remaining <= 0L) {
            cancel()
        }
    }
}
