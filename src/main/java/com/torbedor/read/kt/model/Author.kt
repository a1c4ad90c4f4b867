package com.torbedor.read.kt.model

import java.io.Serializable

/**
 * Holds an author's numeric id and name, and is Serializable so it can be stored or passed in
 * serialized form.
 */
data class Author(
    val id: Int,
    val name: String
) : Serializable {

}
