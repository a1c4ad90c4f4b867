/*
 * Immutable data holder pairing a show flag with an optional list of strings.
 */
package com.torbedor.read.kt.model

data class TagsConfig(
    val is_show: Boolean,
    val tag_list: List<String>?
)
