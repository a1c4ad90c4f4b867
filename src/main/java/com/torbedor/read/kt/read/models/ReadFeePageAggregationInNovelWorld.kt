package com.torbedor.read.kt.read.models

import androidx.annotation.Keep
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.read.kt.subscribe.model.VipInfoInRead

/**
 * 阅读器中鉴权和购买界面的聚合数据实体 -- 小说世界
 */
@Keep
data class ReadFeePageAggregationInNovelWorld(

    //当前章节鉴权结果
    val getChapterFeeTpl: FeeResultBean,

    // 预加载章节内容
    val preChapterContent: HashMap<String, String>,

    var vip_info: VipInfoInRead?

)
