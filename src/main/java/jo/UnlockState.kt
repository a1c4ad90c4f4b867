/*
 * Int codes for unlock progress, from -1 (invalid) through 0 to 3.
 */
package jo

object UnlockState {
    const val STATE_INVALID: Int = -1
    const val STATE_SECOND: Int = 2
    const val STATE_FIRST: Int = 1
    const val STATE_INITIAL: Int = 0
    const val STATE_THIRD: Int = 3
}
