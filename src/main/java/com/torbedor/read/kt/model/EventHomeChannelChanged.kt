/*
 * Carries one non-null channel id String, fixed when the object is constructed.
 */
package com.torbedor.read.kt.model

class EventHomeChannelChanged(val channelId: String)
