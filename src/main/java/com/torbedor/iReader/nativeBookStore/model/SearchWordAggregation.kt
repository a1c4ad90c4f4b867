/*
 * Bundles one activity entry with the list of search word entries.
 */
package com.torbedor.iReader.nativeBookStore.model

data class SearchWordAggregation(
    val activity: ActivityWordEntry,
    val data: List<SearchWordEntry>
)
