/*
 * Describes a ranking-page block as get_ranking_block. block_id and block_type start empty for the
 * caller to fill, and is_page_show_event is the string "1".
 */
package com.torbedor.read.kt.statistic.model

class GetRankingBlockModel : EventModel() {

    var block_id = ""
    var block_type = ""

    var is_page_show_event = "1"

    init {
        this.eventName = "get_ranking_block"
        this.page_type = "ranking"
        this.position = "none"
        this.page_arrive_key = EnterRankingModel.s_page_arrive_key
    }
}
