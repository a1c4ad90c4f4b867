/*
 * Immutable set of strings describing a read mission, with no logic of its own.
 */
package com.torbedor.read.kt.model

data class ReadMissionDescBean(
    val botton: String,
    val desc: String,
    val desc_info: String,
    val interval: String,
    val notice: String,
    val rule: String,
    val rule_info: String,
    val title_url: String
)
