/*
 * Mutable pair holding a link URL and the search term shown for it.
 */
package com.torbedor.iReader.nativeBookStore.model

data class ActivityWordEntry(
    var linkUrl: String,
    var searchTerm: String
)
