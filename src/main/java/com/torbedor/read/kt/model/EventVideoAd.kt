/*
 * Holds source, event and adResult strings defaulting to empty; only source may be null.
 */
package com.torbedor.read.kt.model

class EventVideoAd(val source: String? = "", val event: String = "", val adResult: String = "")
