package `as`

import kotlin.reflect.KProperty

/**
 * The delegate behind PropertyDelegates.notNull: reading before the first assignment fails.
 */
class NotNullProperty<T> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
