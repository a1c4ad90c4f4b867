/*
 * Callback that delivers a single true-or-false outcome to its caller.
 */
package callback

interface ResultListener {
    fun onResult(result: Boolean)
}
