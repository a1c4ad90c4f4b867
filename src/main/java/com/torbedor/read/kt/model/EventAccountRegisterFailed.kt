package com.torbedor.read.kt.model

/**
 * Declares a class without fields or methods, so only its type carries meaning.
 */
class EventAccountRegisterFailed
