/*
 * Holds an optional uri string; constructing it without arguments leaves uri null.
 */
package com.torbedor.read.kt.model

class EventSchemeGoto(val uri: String? = null)
