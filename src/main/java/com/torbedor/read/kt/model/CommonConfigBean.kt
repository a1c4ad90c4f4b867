package com.torbedor.read.kt.model

/**
 * Flags are 0/1 Ints. native_currency defaults to 1 (virtual coin), sub_native_currency to 0 (gold
 * coin); disable3DTurnPage has no default and must always be passed.
 */
data class CommonConfigBean(
    val country_code: List<CountryCode>?,
    val drm_timestamp: DrmTimestamp?,
    val lang_area: LangArea?,
    val red_dot: DotConfigBean?,
    var is_fb_page: Int = 0,//0 否 1 是
    var is_recharge_page: Int = 0,//0 否 1 是
    var sign_ad_count_down: Int?,
    var show_promo_code: Int?,
    val has_purchased_chapter: Int? = 0,//内购开关 0 关 1 开
    val is_welfare_page: Int? = 0,//1-有签到中心 0-有福利中心
    /**
     * 启动页样式：0-闪屏页，1-书架，2-分类页（书城）
     */
    val start_page: Int? = 0,
    val book_shelf_page_begin: Int = 0,//书架界面更多页面开始阅读按钮出现的页数
    val book_shelf_chapter_begin: Int = 0,//书架界面更多页面开始阅读按钮出现的章节
    val disable3DTurnPage: Boolean,
    val native_currency: Int? = 1,//书币显示 0金币 1虚拟币
    val sub_native_currency: Int? = 0//订阅书币显示 0金币 1虚拟币

)
