/*
 * Serializable book detail that builds display text from app resources and lists the required
 * fields that are blank or empty.
 */
package com.torbedor.read.kt.read.detail.model

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.Author
import com.torbedor.read.kt.model.Tag

import java.io.Serializable

data class BookDetailInRead(
    val copyright_limited: Int,
    val is_kr_forbid: Boolean,
    val cover: String,
    val full_name: String,
    val name: String,
    val authors: List<Author>,
    val description: String?,
    val popular_count: String,
    val tags: List<Tag>?,
    val id: String,
    val chapter_count: Int,
    val is_complete: Boolean,
    val score: Float,
    val lang: Int,
    val fee_unit: Int,
    val type: Int,   // 0 ebk3, otherwise epub
) : Serializable {

    val scoreStr: String
        get() = String.format("%.1f", score)

    val chapterTip: String
        get() {
            // For example, 12 chapters of a finished book gives the plural chapter text, then " ·
            // ", the finished label, " · ", and top_str4.
            val chapterStr = APP.getResources().getQuantityString(R.plurals.book_detail_tab_chapter_header, chapter_count, chapter_count)
            val isFinish = if (is_complete) {
                "${APP.getString(R.string.book_status_finished)} · "
            } else {
                "${APP.getString(R.string.book_status_ongoing)} · "
            }
            return "${chapterStr} · $isFinish${APP.getString(R.string.book_detail_top_str4)}"
        }

    /**
     * Author names are joined with ", ", the default joinToString separator.
     */
    fun getAuthor() : String  = authors.joinToString { item -> item.name }

    /**
     * Blank strings count as missing, and tags count as missing when null or empty.
     */
    fun getInvalidField(): MutableList<String> {
        val list = mutableListOf<String>()
        if (cover.isBlank()) {
            list += "cover"
        }
        if (full_name.isBlank()) {
            list += "full_name"
        }
        if (authors.isEmpty() == true) {
            list += "authors"
        }
        if (tags.isNullOrEmpty()) {
            list += "tags"
        }
        return list
    }
}
