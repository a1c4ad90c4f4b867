/*
 * Builds ready-made property delegates. vetoable and observable each subclass ObservableProperty
 * and route the supplied lambda into its beforeChange or afterChange hook.
 */
package `as`

import kotlin.reflect.KProperty
import kotlin.jvm.functions.Function3

object PropertyDelegates {
    fun <T> notNull(): ReadWriteProperty<Any?, T> = NotNullProperty()

    fun <T> vetoable(initialValue: T, onChange: Function3<in KProperty<*>, in T, in T, Boolean>): ReadWriteProperty<Any?, T> =
        object : ObservableProperty<T>(initialValue) {
            // If onChange returns false, the write is rejected and the old value is kept.
            override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean = onChange(property, oldValue, newValue)
        }

    fun <T> observable(initialValue: T, onChange: Function3<in KProperty<*>, in T, in T, Unit>): ReadWriteProperty<Any?, T> =
        object : ObservableProperty<T>(initialValue) {
            // onChange runs only after the new value is stored, so it cannot reject the write.
            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) = onChange(property, oldValue, newValue)
        }
}
