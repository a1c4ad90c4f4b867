/*
 * Holds one prize-claim status code for a read task, defaulting to 1.
 */
package com.torbedor.read.kt.opt.readtime

import androidx.annotation.Keep

@Keep
data class ReadTaskReceivePrize(
    val status: Int = 1
)
