/*
 * Base for comment items, adding a mutable deletion flag and a position that default to false and
 * 0.
 */
package com.torbedor.read.kt.bookdetail.model

abstract class BookModelItemCommentBase : IBookModelItem{
    var isBookDetailDeleted: Boolean = false
    var position = 0
}
