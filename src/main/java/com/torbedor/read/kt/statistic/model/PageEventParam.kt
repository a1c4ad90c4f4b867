/*
 * Serializable page descriptor whose defaults mark a freq page with page number zero.
 */
package com.torbedor.read.kt.statistic.model

import java.io.Serializable

data class PageEventParam(
    val page_type: String = "freq",
    var page_key: String? = "",
    var page: String? = "",
    var page_number: Int = 0,
) : Serializable
