/*
 * Declares a single-method read-only delegate contract that can be written as a lambda.
 */
package `as`

import kotlin.reflect.KProperty
import kotlin.SinceKotlin

@SinceKotlin("1.4")
public fun interface ReadOnlyProperty<in T, out D> {
    public operator fun getValue(thisRef: T, property: KProperty<*>): D
}
