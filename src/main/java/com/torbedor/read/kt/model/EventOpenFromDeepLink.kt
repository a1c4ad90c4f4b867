/*
 * Marker event class with no fields, constructor arguments or behavior.
 */
package com.torbedor.read.kt.model

class EventOpenFromDeepLink
