/*
 * Value type pairing a language and VIP status with optional content and image URL; its equals,
 * hashCode and toString all cover the same four fields.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscriptionTitleShow(val language:String?,val vipStatus:Int, val content:String?,val imgUrl:String?) {
	override fun equals(other: Any?): Boolean {
		return if (other != null && other is SubscriptionTitleShow) {
			this.language == other.language && this.vipStatus == other.vipStatus && this.content == other.content && this.imgUrl == other.imgUrl
		} else {
			false
		}
	}

	override fun hashCode(): Int {
		// Null fields count as 0 and each step multiplies by 31, so instances that are equal under
		// equals always give the same hash.
		var result = language?.hashCode() ?: 0
		result = 31 * result + vipStatus.hashCode()
		result = 31 * result + (content?.hashCode() ?: 0)
		result = 31 * result + (imgUrl?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "SubscriptionTitleShow(language=$language, vipStatus=$vipStatus, content=$content, imgUrl=$imgUrl)"
	}

}
