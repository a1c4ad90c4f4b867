/*
 * Pairs a name with a nullable status string; data class equality compares both fields.
 */
package com.torbedor.read.kt.model

data class FilterStatu(val name: String, val status: String?)
