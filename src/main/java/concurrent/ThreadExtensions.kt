/*
 * Small thread helpers: a lazily filled per-thread value, and a thread builder that changes only
 * the settings it is given.
 */
package concurrent

@Suppress("UNUSED")
inline fun <T> ThreadLocal<T>.getOrSet(default: () -> T): T {
    // A stored null counts as unset, so default() runs again on each get until it returns a
    // non-null value.
    val v = get()
    if (v == null) {
        val value = default()
        set(value)
        return value
    }
    return v
}

@Suppress("UNUSED")
fun startThread(
        start: Boolean = true,
        isDaemon: Boolean = false,
        contextClassLoader: ClassLoader? = null,
        name: String? = null,
        priority: Int = -1,
        block: () -> Unit
): Thread {
    val thread = object: Thread() {
        override fun run() {
            block()
        }
    }
    if (isDaemon)
        thread.isDaemon = true
    // Priority is set only when positive. The default of -1 keeps the inherited priority, and the
    // name, class loader and daemon flag likewise stay inherited unless given.
    if (priority > 0)
        thread.priority = priority
    if (name != null)
        thread.name = name
    if (contextClassLoader != null)
        thread.contextClassLoader = contextClassLoader
    if (start)
        thread.start()
    return thread
}
