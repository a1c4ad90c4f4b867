/*
 * Adds a setter to ReadOnlyValue; ObservableProperty implements this contract.
 */
package `as`

import kotlin.reflect.KProperty

interface ReadWriteProperty<T, V> : ReadOnlyValue<T, V> {
    override fun getValue(thisRef: T, property: KProperty<*>): V
    fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
