/*
 * Value holder for one gift's amount, ids, picture URL and type.
 */
package com.torbedor.read.kt.model

data class Gift(
    val amount: String,
    val gift_id: Int,
    val pic_url: String,
    val type_id: Int,
    val type_name: String
)
