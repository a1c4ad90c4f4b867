/*
 * One experiment assignment record, with all four fields nullable.
 */
package com.torbedor.read.kt.model

data class ABTestBodyItem(
    val expId: String?,
    val functionKey: String?,
    val operation: Operation?,
    val userGroupId: String?
)
