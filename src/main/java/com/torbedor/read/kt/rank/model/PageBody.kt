/*
 * Paging counters for a rank list, stored as given without checks.
 */
package com.torbedor.read.kt.rank.model

data class PageBody(
        val currentPage: Int,
        val totalRecord: Int,
        val pageSize: Int,
        val totalPage: Int
)
