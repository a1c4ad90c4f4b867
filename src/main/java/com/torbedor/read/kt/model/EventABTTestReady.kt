/*
 * Event object carrying one flag, isShowUserPreference, fixed at construction.
 */
package com.torbedor.read.kt.model

class EventABTTestReady(val isShowUserPreference: Boolean)
