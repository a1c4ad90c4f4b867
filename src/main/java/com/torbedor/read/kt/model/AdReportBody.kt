package com.torbedor.read.kt.model

/**
 * Carries ad reward state: gift amount, receive status, remaining and total counts, and an
 * optional id.
 */
data class AdReportBody(
    val gift_amount: Int,
    val id: Int?,
    val receive_status: Int,
    val remain_count: Int,
    val total_count: Int
)
