/*
 * Holds one nullable Float in a var, so holders may reassign or clear it.
 */
package com.torbedor.read.kt.model

class EventReadRlign(var float: Float?)
