/*
 * Carries one String, from, which may be null, fixed at construction.
 */
package com.torbedor.read.kt.model

class EventNeedRefreshFeeInfo(val from: String?)
