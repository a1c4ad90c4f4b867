/*
 * Pairs an area with a language, and fid defaults to -1 when not given.
 */
package com.torbedor.read.kt.model

data class LangArea(val area: String?, val fid: Int = -1, val language: String?)
