/*
 * Mutable LoadMoreBean list entry for a book; book_name cannot be null, but the other text fields
 * can be.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean

class BookInfo : LoadMoreBean() {
    var book_type = 0

    var id = 0

    var book_id: String? = ""

    var book_name = ""

    var content: String? = ""

    var image_url: String? = ""



    var book_full_name: String? = ""


    var jump_url: String? = ""


}
