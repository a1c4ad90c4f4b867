/*
 * Immutable value holding a type, a url and that url's description.
 */
package com.torbedor.read.kt.model

data class OpInfo(val type:String,val url:String,val url_desc:String)
