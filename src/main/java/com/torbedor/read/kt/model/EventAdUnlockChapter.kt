package com.torbedor.read.kt.model

/**
 * Carries one chapter id as a plain Int, fixed at construction.
 */
class EventAdUnlockChapter(val chapterId: Int)
