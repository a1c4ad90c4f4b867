/*
 * Holds two compile-time Int constants: LOW is 10, HIGH is 20.
 */
package constants

object Constants {

    const val LOW = 10

    const val HIGH = 20
}
