/*
 * Pairs an Int type code, with companion constants 1 to 5, with an optional untyped payload.
 */
package readtask

data class ReadPageRightCornerActivityType(val type: Int, val data: Any?) {
    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
    }
}
