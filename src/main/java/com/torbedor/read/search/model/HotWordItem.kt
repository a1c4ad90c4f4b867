/*
 * Describes one hot word with a style code and a link target.
 */
package com.torbedor.read.search.model

data class HotWordItem(
    val word: String,
    val style: Int,//样式
    val url_type: String,
    val url: String
)
