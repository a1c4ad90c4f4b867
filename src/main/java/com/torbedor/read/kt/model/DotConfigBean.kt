/*
 * Groups three settings objects, any of which may be null when absent.
 */
package com.torbedor.read.kt.model

data class DotConfigBean(
    val book_shelf: BookShelf?,
    val ucenter_page: UcenterPage?,
    val delay_chapter_list: DelayChapterList?
)
