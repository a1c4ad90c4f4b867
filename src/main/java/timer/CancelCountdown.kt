/*
 * Wraps a CountdownTask as a no-argument function that cancels it.
 */
package timer

class CancelCountdown(private val task: CountdownTask) : () -> Unit {
    override fun invoke() {
        task.cancel()
    }
}
