/*
 * Pairs a nullable ongoing activity with a nullable received prize.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class ActivityPrizeInfo(
        val onGoingActivity: OnGoingActivity?,
        val receivePrize: ReceivePrize?

)
