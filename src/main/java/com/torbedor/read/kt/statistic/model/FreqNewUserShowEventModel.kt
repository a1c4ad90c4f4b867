/*
 * Records that the new-user section was shown on the freq page, as the get_freq_block event.
 * Unlike the click event, block holds blockName without a prefix, and no block number or content
 * is set. The arrival key again comes from EnterBookMallEventModel.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class FreqNewUserShowEventModel : EventModel {

    private var block_id: String? = null//区块 id
    private var block_type: String? = null//区块模块

    fun getBlock_id(): String? {
        return block_id
    }

    fun getBlock_type(): String? {
        return block_type
    }

    fun setBlock_id(block_id: String?) {
        this.block_id = block_id
    }

    fun setBlock_type(block_type: String?) {
        this.block_type = block_type
    }

    constructor(blockName: String, blockId: String) : super() {
        eventName = "get_freq_block"
        page_type = "freq"
        page_key = "none"
        page_number = "1"
        block_id = blockId
        block = blockName
        block_type = "newUserSection"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
    }

    /**
     * Answers true here, as the click event for the same section does.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
