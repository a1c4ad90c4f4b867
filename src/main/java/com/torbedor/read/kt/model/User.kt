/*
 * Holds user profile fields; only name is nullable, and both flags default to false.
 */
package com.torbedor.read.kt.model

data class User(
    val name: String?,
    val nick: String,
    val avatar: String,
    val is_lovel_user: Boolean = false,
    val is_vip: Boolean = false,
)
