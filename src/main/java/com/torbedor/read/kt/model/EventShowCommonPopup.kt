/*
 * Holds an integer position, which is zero when the caller omits it.
 */
package com.torbedor.read.kt.model

class EventShowCommonPopup(val position: Int = 0)
