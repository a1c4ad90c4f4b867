/*
 * Pairs a Page2 value with a nullable list of book-based recommendations.
 */
package com.torbedor.read.kt.model

data class RecommendByBooKBody(
    val page: Page2,
    val data: List<RecommendByBooKItem>?
)
