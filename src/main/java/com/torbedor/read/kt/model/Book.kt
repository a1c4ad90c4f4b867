/*
 * Serializable book record whose snake_case JSON keys are mapped to camelCase properties through
 * Gson's @SerializedName.
 */
package com.torbedor.read.kt.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Book : Serializable {

    @SerializedName("download_url")
    var downloadUrl: String? = null

    @SerializedName("file_name")
    var fileName: String? = null

    var id: Int = 0
    var lang: Int = 0
    var name: String? = null
    var type: Int = 0
    var tags: String? = ""
    @SerializedName("cover_url")
    var coverUrl: String? = ""

    /**
     * A fixed serialVersionUID keeps stored Book objects readable after compatible changes to the
     * class.
     */
    companion object {
        private const val serialVersionUID = 5922541509726223869L
    }

}
