/*
 * Holds one immutable hasAdded flag, set once when the instance is constructed.
 */
package com.torbedor.read.kt.model

class EventUpdateBookOnShelfStatus(val hasAdded: Boolean)
