/*
 * Wraps a single timestamp kept as a nullable String rather than a number.
 */
package com.torbedor.read.kt.model

data class DrmTimestamp(
    val timeStamp: String?
)
