/*
 * Mutable holder for a chapter's name and content, both nullable.
 */
package com.torbedor.read.kt.model

data class ChapterDataEntry(
    var chapterContent: String?,
    var chapterName: String?
)
