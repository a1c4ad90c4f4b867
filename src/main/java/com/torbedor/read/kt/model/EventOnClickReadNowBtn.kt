package com.torbedor.read.kt.model

/**
 * 立即阅读按钮
 */
class EventOnClickReadNowBtn
