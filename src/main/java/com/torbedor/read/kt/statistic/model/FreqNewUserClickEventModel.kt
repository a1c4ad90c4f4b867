/*
 * Records a click on a book in the new-user section of the freq page as the click_freq_content
 * event. The only constructor fills the inherited page fields with fixed values. It ties the event
 * to the page visit through EnterBookMallEventModel.s_page_arrive_key and packs the book name and
 * id into a JSON content string via ContentParam. The getters and setters expose the block fields
 * afterwards.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class FreqNewUserClickEventModel : EventModel {
    private var content: String? = ""
    private var block_id: String? = ""//区块 id
    private var block_type: String? = ""//区块模块
    private var block_number = 0//区块序号

    fun getBlock_id(): String? {
        return block_id
    }

    fun getBlock_type(): String? {
        return block_type
    }

    fun getBlock_number(): Int {
        return block_number
    }

    fun getContent(): String? {
        return content
    }

    fun setBlock_id(block_id: String?) {
        this.block_id = block_id
    }

    fun setBlock_type(block_type: String?) {
        this.block_type = block_type
    }

    fun setBlock_number(block_number: Int) {
        this.block_number = block_number
    }

    fun setContent(content: String?) {
        this.content = content
    }


    constructor(
        blockName: String,
        bookName: String,
        bookID: Int,
        blockId: String,
        position: Int
    ) : super() {
        eventName = "click_freq_content"
        page_type = "freq"
        page_key = "none"
        page_number = "1"
        block_id = blockId
        // The block name is prefixed, so blockName "Hot" gives "newUserSection-Hot".
        block = "newUserSection-$blockName"
        block_type = "newUserSection"
        // position is zero-based and block_number is one-based, so position 0 is reported as 1.
        block_number = position + 1
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        // The numeric bookID is sent as a string, tagged with the type "book".
        content = ContentParam.toJsonStr(
            ContentParam(
                bookName, 0,
                bookID.toString(), "book"
            )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
