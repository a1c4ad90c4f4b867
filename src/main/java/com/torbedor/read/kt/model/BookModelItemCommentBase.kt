/*
 * Adds the local position and deletion flag that comment items share.
 */
package com.torbedor.read.kt.model

abstract class BookModelItemCommentBase : IBookModelItem {

    /**
     * 本地角标
     */
    var position: Int = 0

    var isBookDetailDeleted = false

}
