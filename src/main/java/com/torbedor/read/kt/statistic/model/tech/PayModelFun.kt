package com.torbedor.read.kt.statistic.model.tech

import tracker.EventTracker

/**
 * sk defaults to null, so one function serves both calls, and both always go through the
 * search-aware tracker.
 */
fun traceBillEvent(eventName: String, map: Map<String, String>?, sk: String? = null) {
    EventTracker.trackInfoWithSearch(
        EventTracker.EventCategory.BILL.toString(),
        eventName,
        map,
        sk
    )
}

/**
 * Overloads without sk use the plain tracker; the sk overloads below use the WithSearch variants
 * even when sk is null.
 */
fun tracePayErrorEvent(eventName: String, map: Map<String, String>?) {
    EventTracker.trackError(EventTracker.EventCategory.PAY.toString(), eventName, map)
}

fun tracePayEvent(eventName: String, map: Map<String, String>?) {
    EventTracker.trackInfo(EventTracker.EventCategory.PAY.toString(), eventName, map)
}

fun traceSubsErrorEvent(eventName: String, map: Map<String, String>?) {
    EventTracker.trackError(EventTracker.EventCategory.SUBS.toString(), eventName, map)
}

fun traceSubsEvent(eventName: String, map: Map<String, String>?) {
    EventTracker.trackInfo(EventTracker.EventCategory.SUBS.toString(), eventName, map)
}

/**
 * Passing an explicit sk, null included, selects this search-aware overload instead of the
 * two-argument one.
 */
fun tracePayErrorEvent(eventName: String, map: Map<String, String>?, sk: String?) {
    EventTracker.trackErrorWithSearch(EventTracker.EventCategory.PAY.toString(), eventName, map, sk)
}

fun tracePayEvent(eventName: String, map: Map<String, String>?, sk: String?) {
    EventTracker.trackInfoWithSearch(EventTracker.EventCategory.PAY.toString(), eventName, map, sk)
}

fun traceSubsErrorEvent(eventName: String, map: Map<String, String>?, sk: String?) {
    EventTracker.trackErrorWithSearch(EventTracker.EventCategory.SUBS.toString(), eventName, map, sk)
}

fun traceSubsEvent(eventName: String, map: Map<String, String>?, sk: String?) {
    EventTracker.trackInfoWithSearch(EventTracker.EventCategory.SUBS.toString(), eventName, map, sk)
}
