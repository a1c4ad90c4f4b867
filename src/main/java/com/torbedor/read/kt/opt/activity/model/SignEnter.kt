package com.torbedor.read.kt.opt.activity.model

/**
 * Description: 判断是否可以成为连续签到中的tap的实体类
 */
data class SignEnter(
    val tap_info: TapInfo
)
