package com.torbedor.read.kt.model

/**
 * Declares an empty class with no state, so only its type carries meaning.
 */
class EventAccountReady
