package stack

/**
 * A stack of distinct objects, newest on top; iteration runs from the bottom up.
 */
class ObjectStack<T> : Iterable<T> {
    private val items = ArrayList<T>()

    val size: Int
        get() = items.size

    fun putTop(item: T) {
        items.remove(item)
        items.add(item)
    }

    fun getTop(): T? = items.lastOrNull()

    fun remove(item: T): Boolean = items.remove(item)

    fun clear() {
        items.clear()
    }

    override fun iterator(): MutableIterator<T> = items.iterator()
}
