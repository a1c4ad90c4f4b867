/*
 * Combines one activity word entry with a list of hot words.
 */
package com.torbedor.read.search.model

data class SearchWordAggregation(
    val activity: ActivityWordEntry,
    val data: MutableList<HotWordItem>
)
