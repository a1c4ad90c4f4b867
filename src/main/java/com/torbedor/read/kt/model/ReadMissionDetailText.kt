package com.torbedor.read.kt.model

// 规则说明
data class ReadMissionDetailText(
    val rule: String,
    val rule_info: String
) : BaseReadMissionDetailItem(5)
