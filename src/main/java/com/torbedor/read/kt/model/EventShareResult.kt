/*
 * Holds a share type string and an integer status, both immutable after construction.
 */
package com.torbedor.read.kt.model

class EventShareResult(val type: String, val status: Int)
