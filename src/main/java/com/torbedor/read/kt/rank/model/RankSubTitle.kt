/*
 * Carries one nullable title for a ranking subtitle.
 */
package com.torbedor.read.kt.rank.model

data class RankSubTitle(
    val title: String?
)
