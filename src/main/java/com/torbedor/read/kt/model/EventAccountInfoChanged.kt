package com.torbedor.read.kt.model

/**
 * Carries one non-null UserInfo instance, fixed when the object is constructed.
 */
class EventAccountInfoChanged(val userInfo: UserInfo)
