package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class textItem(
    val langue:String,
    val title:String,
    val rule:String
)
