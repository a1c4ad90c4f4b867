package com.torbedor.read.kt.model

/**
 * Carries an Int index and a bookId String that may be null.
 */
class EventDetailPagerSelected(val index: Int, val bookId: String?)
