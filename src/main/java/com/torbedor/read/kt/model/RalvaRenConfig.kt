/*
 * Holds two nullable chapter counts, start_chapter and interval_chapter, so readers must handle
 * null.
 */
package com.torbedor.read.kt.model

data class RalvaRenConfig(
    val start_chapter: Int?,
    val interval_chapter: Int?
)
