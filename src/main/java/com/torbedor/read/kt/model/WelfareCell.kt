/*
 * One task section with its title, tag, main task type, task items and extra content.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class WelfareCell(
    val content: ArrayList<TaskItemBean>,
    val ext_content: ExtContent,
    val main_title: String,
    val task_tag: String,
    val main_task_type: Int
)
