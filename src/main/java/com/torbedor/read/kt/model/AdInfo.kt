/*
 * Carries a single read-only show flag, false when not given.
 */
package com.torbedor.read.kt.model

class AdInfo(val isShow: Boolean = false
)
