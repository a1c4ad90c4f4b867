/*
 * Carries one Boolean, isShowFailed, which is false when the argument is omitted.
 */
package com.torbedor.read.kt.model

class EventLauncherAdShowFailed(val isShowFailed: Boolean = false)
