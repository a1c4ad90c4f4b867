package util

/**
 * Removes and returns the first item, so a list used as a queue hands out its items in the order
 * they were added. The list must not be empty.
 */
fun <T> MutableList<T>.pickItem(): T = removeAt(0)
