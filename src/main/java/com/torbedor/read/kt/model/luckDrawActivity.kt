/*
 * Data for one activity entry; @Keep stops shrinkers removing or renaming it.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class luckDrawActivity(
    val id:Int,
    val name:String,
    val headPicUrl:String,
    val content:String,
    val linkUrl:String
)
