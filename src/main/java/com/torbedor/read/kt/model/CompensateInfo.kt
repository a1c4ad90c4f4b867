package com.torbedor.read.kt.model

/**
 * 补偿金
 */
data class CompensateInfo(val amount: Float, //补偿金数量
                          val remainingDays: Int //距过期日还有几天
)
