/*
 * Thin wrappers that send billing, payment and subscription events to TechEventTracker, each
 * tagged with its sub-type's string. Error functions call trackError and the rest call trackInfo.
 * Overloads that take sk use the WithSearch variants and pass sk through unchanged, while the
 * others forward only eventName and map.
 */
package com.torbedor.read.kt.statistic.model.tech

import bq.TechEventTracker

/**
 * Unlike the pay and subs helpers, this has one signature and sk defaults to null, so a
 * two-argument call still goes through trackInfoWithSearch.
 */
fun traceBillEvent(eventName: String, map: Map<String, String>?, sk: String? = null) {
    TechEventTracker.trackInfoWithSearch(
        TechEventTracker.SubType.BILL.toString(),
        eventName,
        map,
        sk
    )
}

fun tracePayErrorEvent(eventName: String, map: Map<String, String>?) {
    TechEventTracker.trackError(TechEventTracker.SubType.PAY.toString(), eventName, map)
}

fun tracePayEvent(eventName: String, map: Map<String, String>?) {
    TechEventTracker.trackInfo(TechEventTracker.SubType.PAY.toString(), eventName, map)
}

fun traceSubsErrorEvent(eventName: String, map: Map<String, String>?) {
    TechEventTracker.trackError(TechEventTracker.SubType.SUBS.toString(), eventName, map)
}

fun traceSubsEvent(eventName: String, map: Map<String, String>?) {
    TechEventTracker.trackInfo(TechEventTracker.SubType.SUBS.toString(), eventName, map)
}

/**
 * Kotlin picks this overload only when a third argument is passed, because sk has no default here;
 * with two arguments the plain trackError version above runs.
 */
fun tracePayErrorEvent(eventName: String, map: Map<String, String>?, sk: String?) {
    TechEventTracker.trackErrorWithSearch(TechEventTracker.SubType.PAY.toString(), eventName, map, sk)
}

fun tracePayEvent(eventName: String, map: Map<String, String>?, sk: String?) {
    TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.PAY.toString(), eventName, map, sk)
}

fun traceSubsErrorEvent(eventName: String, map: Map<String, String>?, sk: String?) {
    TechEventTracker.trackErrorWithSearch(TechEventTracker.SubType.SUBS.toString(), eventName, map, sk)
}

fun traceSubsEvent(eventName: String, map: Map<String, String>?, sk: String?) {
    TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.SUBS.toString(), eventName, map, sk)
}
