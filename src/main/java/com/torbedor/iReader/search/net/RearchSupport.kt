package com.torbedor.iReader.search.net

import androidx.annotation.Keep

/**
 * One suggestion of the search support list: the suggested word and its kind ("author", "book" or "word").
 */
@Keep
data class RearchSupport(val value: String, val type: String)
