/*
 * Serializable record of a page's origin; fromName stays mutable after construction.
 */
package com.torbedor.read.kt.model

import java.io.Serializable

class FromPage(
    val from: String = "",
    val fromType: String = "",
    val fromId: String = ""
) : Serializable {
    var fromName: String = ""
}
