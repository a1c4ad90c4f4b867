/*
 * Holds one immutable Boolean isReaded, fixed when the instance is constructed.
 */
package com.torbedor.read.kt.model

class EventReardedForFeeView(val isReaded: Boolean)
