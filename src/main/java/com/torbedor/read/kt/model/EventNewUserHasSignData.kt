/*
 * Carries one Boolean, hasSignData, set once through the constructor and read-only afterwards.
 */
package com.torbedor.read.kt.model

class EventNewUserHasSignData(val hasSignData: Boolean)
