/*
 * Builds and sends reading events under the READ sub-type of TechEventTracker. Some overloads
 * forward a map the caller built. Others build a fresh HashMap from optional arguments and write a
 * key only when its argument is non-null, so missing values are left out rather than sent as empty
 * strings. Failure functions go to trackError or trackErrorWithSearch and the rest to the
 * trackInfo variants. Overloads that take searchKey use the WithSearch calls.
 */
package com.torbedor.read.kt.statistic.model.tech

import bq.TechEventTracker
import java.util.HashMap

fun traceReadEvent(eventName: String, map: Map<String, String>?) {
    TechEventTracker.trackInfo(TechEventTracker.SubType.READ.toString(), eventName, map)
}

fun traceReadFailEvent(eventName: String, map: Map<String, String>?) {
    TechEventTracker.trackError(TechEventTracker.SubType.READ.toString(), eventName, map)
}

/**
 * Wraps the single value under the key "v" in a new map, so callers need not build one.
 */
fun traceReadSettingEvent(eventName: String, v: String) {
    val map = HashMap<String, String>()
    map["v"] = v
    TechEventTracker.trackInfo(TechEventTracker.SubType.READ.toString(), eventName, map)
}

fun traceReadEvent(eventName: String, map: Map<String, String>?, searchKey: String?) {
    TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.READ.toString(), eventName, map, searchKey)
}

/**
 * Keys are b, c, co, bc and msg, one per argument. For example, bookId "12" with every other value
 * null sends only {b=12}.
 */
fun traceReadFailEvent(
    eventName: String,
    bookId: String?,
    chapterId: String?,
    code: String?,
    bc: String?,
    msg: String?
) {
    val map = HashMap<String, String>()
    if (bookId != null) {
        map["b"] = bookId
    }
    if (chapterId != null) {
        map["c"] = chapterId
    }
    if (code != null) {
        map["co"] = code
    }
    if (bc != null) {
        map["bc"] = bc
    }
    if (msg != null) {
        map["msg"] = msg
    }
    TechEventTracker.trackError(TechEventTracker.SubType.READ.toString(), eventName, map)
}

/**
 * Builds the same map as the six-argument version and differs only in sending it through
 * trackErrorWithSearch with searchKey.
 */
fun traceReadFailEvent(
    eventName: String,
    bookId: String?,
    chapterId: String?,
    code: String?,
    bc: String?,
    msg: String?,
    searchKey: String?
) {
    val map = HashMap<String, String>()
    if (bookId != null) {
        map["b"] = bookId
    }
    if (chapterId != null) {
        map["c"] = chapterId
    }
    if (code != null) {
        map["co"] = code
    }
    if (bc != null) {
        map["bc"] = bc
    }
    if (msg != null) {
        map["msg"] = msg
    }
    TechEventTracker.trackErrorWithSearch(TechEventTracker.SubType.READ.toString(), eventName, map, searchKey)
}

/**
 * co and bc are always "200" and "0" here, and msg is the list's toString, so listOf("a", "b")
 * gives "[a, b]" and an empty list gives "[]".
 */
fun traceReadFailEvent(
    eventName: String,
    bookId: String?,
    chapterId: String?,
    array: List<String>
) {
    val map = HashMap<String, String>()
    if (bookId != null) {
        map["b"] = bookId
    }
    if (chapterId != null) {
        map["c"] = chapterId
    }
    map["co"] = "200"
    map["bc"] = "0"
    map["msg"] = array.toString()
    TechEventTracker.trackError(TechEventTracker.SubType.READ.toString(), eventName, map)
}

/**
 * With both ids null, the map is empty but the event is still sent. The second argument's type
 * decides whether this overload or the map-plus-searchKey one is chosen.
 */
fun traceReadEvent(eventName: String, bookId: String?, chapterId: String?) {
    val map = HashMap<String, String>()
    if (bookId != null) {
        map["b"] = bookId
    }
    if (chapterId != null) {
        map["c"] = chapterId
    }
    TechEventTracker.trackInfo(TechEventTracker.SubType.READ.toString(), eventName, map)
}

/**
 * Builds the same b and c map as the three-argument traceReadEvent, then adds searchKey through
 * trackInfoWithSearch.
 */
fun traceReadEvent(
    eventName: String,
    bookId: String?,
    chapterId: String?,
    searchKey: String?
) {
    val map = HashMap<String, String>()
    if (bookId != null) {
        map["b"] = bookId
    }
    if (chapterId != null) {
        map["c"] = chapterId
    }

    TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.READ.toString(), eventName, map, searchKey)
}
