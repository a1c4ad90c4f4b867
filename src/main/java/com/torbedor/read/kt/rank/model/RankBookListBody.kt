/*
 * One page of ranked books plus paging counters, which may be null.
 */
package com.torbedor.read.kt.rank.model

data class RankBookListBody(
        val page: PageBody?,
        val data: List<BookItemInRankList>
)
