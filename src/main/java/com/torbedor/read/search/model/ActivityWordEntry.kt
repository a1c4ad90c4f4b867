/*
 * Holds a link URL paired with the search term it belongs to.
 */
package com.torbedor.read.search.model

data class ActivityWordEntry(
    var linkUrl: String,
    var searchTerm: String
)
