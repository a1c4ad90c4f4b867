package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class textList(
    val textList : ArrayList<textItem>
)
