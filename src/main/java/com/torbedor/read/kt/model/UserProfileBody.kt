/*
 * Every field is nullable; is_vip and third_bind_email have no default, while the others default
 * to empty strings.
 */
package com.torbedor.read.kt.model

data class UserProfileBody(
    val avatar: String? = "",
    val birth: String? = "",
    val is_vip: Int?,
    val name: String? = "",
    val nick: String? = "",
    val sex: String? = "",
    val third_bind_email: String?
)
