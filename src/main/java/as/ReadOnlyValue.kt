/*
 * A single-getter contract that ReadWriteProperty extends with a setter.
 */
package `as`

import kotlin.reflect.KProperty

fun interface ReadOnlyValue<T, V> {
    fun getValue(thisRef: T, property: KProperty<*>): V
}
