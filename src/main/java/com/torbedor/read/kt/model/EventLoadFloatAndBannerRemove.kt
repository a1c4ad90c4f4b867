/*
 * Carries three read-only Ints, id, pos and popTemplate, all required at construction.
 */
package com.torbedor.read.kt.model

class EventLoadFloatAndBannerRemove(val id: Int, val pos: Int, val popTemplate: Int)
