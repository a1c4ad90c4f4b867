/*
 * Groups four integer settings reached through AdShowConfigItem.misTouchDto, which may be null.
 */
package com.torbedor.read.kt.ad.model

data class MisTouch(
    val startMisTouchCount: Int,
    val percent: Int,
    val misTouchFrequency: Int,
    val priority: Int
)
