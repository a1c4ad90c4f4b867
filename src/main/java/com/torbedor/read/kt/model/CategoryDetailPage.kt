/*
 * Paging counters whose defaults give page 1 of 1, with record_count and current_size 10.
 */
package com.torbedor.read.kt.model

data class CategoryDetailPage(
    val record_count: Int = 10,
    var current_page: Int = 1,
    val current_size: Int = 10,
    var page_count: Int = 1
)
