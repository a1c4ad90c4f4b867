/*
 * Holds one immutable isPlay flag, fixed when the instance is built.
 */
package com.torbedor.read.kt.model

class EventPlayAnimation(val isPlay: Boolean)
