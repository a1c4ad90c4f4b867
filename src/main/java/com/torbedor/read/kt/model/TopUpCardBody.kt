/*
 * Pairs paging info with a list of top-up card items.
 */
package com.torbedor.read.kt.model

data class TopUpCardBody(val page: Page, val data: List<TopUpCardItem>)
