package concurrent

import java.util.TimerTask

/**
 * [java.util.TimerTask] that runs [action] with itself as the argument.
 */
class ActionTimerTask(private val action: (TimerTask) -> Unit): TimerTask() {
    /**
     * Passes itself so the action can cancel its own task.
     */
    override fun run() {
        action(this)
    }
}
