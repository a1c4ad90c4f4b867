package com.torbedor.read.kt.model

/**
 * The body of /activity/read_mission/info: the mission's state, its reward steps, its rules and
 * its book list. toList lays it out as the rows of the detail page.
 */
data class ReadMissionDetailBean(
    val top: ReadMissionDetailTop?,
    val process_list: List<ReadMissionDetailProcessInfo>?,
    val rule: String?,
    val rule_info: String?,
    val book_title: String?,
    val books: List<ReadMissionDetailBookInfo>?
) {

    /**
     * Rows in page order, each with the itemType of its layout: 1 top; 2, 3, 4 the first, middle
     * and last reward step; 5 rules; 6 book list title; 7 a row of up to three books; 8 the end of
     * the book list.
     */
    fun toList(): List<BaseReadMissionDetailItem> {
        val list = ArrayList<BaseReadMissionDetailItem>()
        top?.let {
            it.itemType = 1
            list.add(it)
        }
        process_list?.forEachIndexed { index, step ->
            step.itemType = when (index) {
                0 -> 2
                process_list.size - 1 -> 4
                else -> 3
            }
            list.add(step)
        }
        if (rule != null || rule_info != null) {
            list.add(ReadMissionDetailText(rule ?: "", rule_info ?: "").apply { itemType = 5 })
        }
        if (!books.isNullOrEmpty()) {
            list.add(ReadMissionDetailBooksTop(book_title ?: "").apply { itemType = 6 })
            books.chunked(3).forEach {
                list.add(ReadMissionDetailThreeBooks(it.toMutableList()).apply { itemType = 7 })
            }
            list.add(BaseReadMissionDetailItem(8))
        }
        return list
    }
}
