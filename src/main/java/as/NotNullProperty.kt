package `as`

import kotlin.reflect.KProperty as for__2

/**
 * The delegate behind PropertyDelegates.notNull: reading before the first assignment fails.
 */
class NotNullProperty<T> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: for__2<*>): T =
        value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    override fun setValue(thisRef: Any?, property: for__2<*>, value: T) {
        this.value = value
    }
}
