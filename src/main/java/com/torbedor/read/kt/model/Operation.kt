/*
 * Immutable wrapper for a nullable operation id, compared by value as a data class.
 */
package com.torbedor.read.kt.model

data class Operation(val id:String?)
