package `as`

import kotlin.reflect.KProperty as for__2

/**
 * getValue is redeclared with the same signature, and setValue is added.
 */
interface ReadWriteProperty<T, V> : ReadOnlyValue<T, V> {
    override fun getValue(thisRef: T, property: for__2<*>): V
    fun setValue(thisRef: T, property: for__2<*>, value: V)
}
