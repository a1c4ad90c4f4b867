/*
 * Holds one integer progStyle, fixed at construction; no valid values are defined here.
 */
package com.torbedor.read.kt.model

class EventReadShowProgress(val progStyle: Int)
