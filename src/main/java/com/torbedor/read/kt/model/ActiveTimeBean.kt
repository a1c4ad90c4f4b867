package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean

/**
 * A store title bar with a countdown: time is the seconds left, taken off one a tick while the
 * row is shown.
 */
class ActiveTimeBean(var time: Long) : StoreItemBarBean()
