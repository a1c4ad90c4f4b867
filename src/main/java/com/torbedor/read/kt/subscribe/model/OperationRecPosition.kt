/*
 * Describes a named position with a section list. isAvailable accepts it only when it has exactly
 * eight sections and both name and sectionIds are non-blank.
 */
package com.torbedor.read.kt.subscribe.model

data class OperationRecPosition(
    val id: Int,
    val name: String,
    val sectionIds: String,
    val sectionList: MutableList<SubscribeSection>,
    val uvCountLimit: Int
) {

    fun isAvailable() =
        sectionList.isNotEmpty() &&
                sectionList.size == 8 &&
                name.isNotBlank() && sectionIds.isNotBlank()

}
