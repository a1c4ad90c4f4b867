/*
 * Adapts a no-argument lambda into a TimerTask that calls it on each run.
 */
package timer

import java.util.TimerTask

class TickTask(private val exc: () -> Unit) : TimerTask() {
    override fun run() {
        exc.invoke()
    }
}
