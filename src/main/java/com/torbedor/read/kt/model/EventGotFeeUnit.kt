/*
 * Carries one Int fee unit, set once through the constructor and read-only afterwards.
 */
package com.torbedor.read.kt.model

class EventGotFeeUnit(val feeUnit: Int)
