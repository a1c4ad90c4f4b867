/*
 * Popup data whose transformGiftList pairs adjacent book gifts in place, changing and returning
 * the same GiftInfo objects.
 */
package com.torbedor.read.kt.model

data class PopupBean(
		val act_type: Int,//	Int	活动类型标识
		val gift_info: List<GiftInfo>?,
		val id: Int,
		val pop_template: Int?,//	Int	样式标号
		val position: Int,//	Int	位置标识
		val receive_type: Int,//	Int	领取状态标识
		val sub_title: String? = "",//	String	副标题
		val tip: String? = "",//	String	提示语
		val title: String? = "",//	String	主标题
		val native_url: String? = "",
		val img_url: String? = "" // 活动图片
) {

	/**
	 * 返回第一个礼包的 key，没有礼包时返回空串
	 */
	fun getBookId(): String {
		if (gift_info.isNullOrEmpty()){
			return ""
		}
		return gift_info[0].key ?: ""
	}

	/**
	 * 把相邻的两本书配成兄弟，最后一本书单独显示
	 * */
	public fun transformGiftList(): List<GiftInfo> = gift_info.let luck@{ data ->
		if (data == null) return@luck emptyList()

		data.mapIndexed { index, item ->
			val nextIndex = index + 1

			// Example: books A, B, C give A.sibling = B; B is marked isSibling and skipped; C is
			// last, so it is marked single.
			if (item.isBook() && item.sibling == null && !item.isSibling) {
				// 只有书才互相兄弟化
				if (data.size > nextIndex) {
					// A next gift that is not a book leaves this book neither paired nor single.
					data[nextIndex].takeIf { it.isBook() }?.apply {
						item.sibling = this
						this.isSibling = true
					}
				} else {
					// 最后一本书单一显示
					item.isSingle = true
				}
			}

			// Paired siblings stay in the list, so its size is unchanged.
			item
		}

	}
}
