/*
 * Pairs a nullable RalvaRenConfig with a mutable, reassignable list of RecommendBookItem entries.
 */
package com.torbedor.read.kt.model

data class RalvaRenBody(
    val conf: RalvaRenConfig?,
    var data: MutableList<RecommendBookItem>?
)
