package `as`

import kotlin.reflect.KProperty as for__2

/**
 * A single-method fun interface, which ReadWriteProperty extends with setValue.
 */
fun interface ReadOnlyValue<T, V> {
    fun getValue(thisRef: T, property: for__2<*>): V
}
