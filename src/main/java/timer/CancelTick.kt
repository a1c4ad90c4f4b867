/*
 * Wraps a TickTask as a no-argument function that cancels it.
 */
package timer

class CancelTick(private val task: TickTask) : () -> Unit {
    override fun invoke() {
        task.cancel()
    }
}
