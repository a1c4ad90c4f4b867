/*
 * Holds a start index and a mutable end index; toString prints them separated by a space.
 */
package com.torbedor.read.kt.subscribe.model

data class IndexData(val starIndex: Int, var endIndex: Int) {

    override fun toString(): String {
        return "$starIndex $endIndex"
    }
}
