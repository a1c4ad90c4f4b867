/*
 * Wraps the mutable list of hot words carried in a response body.
 */
package com.torbedor.read.search.model

data class HotWordBody(
    val word_list: MutableList<HotWordItem>
)
