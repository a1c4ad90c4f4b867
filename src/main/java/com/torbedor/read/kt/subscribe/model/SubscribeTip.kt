/*
 * Tip with highlight text, URL and description; highLight is the only mutable field.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscribeTip(var highLight:String, val url:String,
						val desc:String)
