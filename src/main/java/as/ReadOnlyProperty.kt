package `as`

import kotlin.reflect.KProperty as for__2
import kotlin.SinceKotlin

@SinceKotlin("1.4")
public fun interface ReadOnlyProperty<in T, out D> {
    public operator fun getValue(thisRef: T, property: for__2<*>): D
}
