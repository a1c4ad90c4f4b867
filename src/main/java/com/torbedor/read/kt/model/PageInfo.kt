/*
 * Paging metadata: total pages, page size, current page and total records.
 */
package com.torbedor.read.kt.model

data class PageInfo(val totalPage: Int, val pageSize: Int, val currentPage: Int, val totalRecord: Int)
