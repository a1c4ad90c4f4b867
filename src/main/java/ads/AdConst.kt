/*
 * Translates ad identifiers and callback states into the values the ad code compares. adType
 * matches a unit id against string resources read through APP to get a format name. adStatus turns
 * a status string into an integer code. keyOf and labelOf convert between placement keys and
 * display labels in both directions. The predicates sort states into closed, terminal or failure
 * groups. These groups overlap but differ: "display_fail" is a load failure but not closed. Status
 * strings are matched as literals equal to the SHOW, HIDE and similar constants below.
 */
@file:JvmName("AdConst")

package ads

import com.torbedor.iReader.app.APP
import com.torbedor.read.R

/**
 * Each call reads the resources again and compares them in order, so the first match wins. Two
 * different keys each lead to AD_MREC, and two to AD_NATIVE_MANUAL. An unknown id gives "none", a
 * value that no AD_ constant holds.
 */
fun adType(unitId: String): String {
    return if (unitId == APP.getString(R.string.applovin_max_app_open_ad_key)){
        AD_APP_OPEN
    } else if (unitId == APP.getString(R.string.applovin_max_banner_ad_key)) {
        AD_BANNER
    } else if (unitId == APP.getString(R.string.applovin_max_interstitial_ad_key)) {
        AD_INTERSTITIAL
    } else if (unitId == APP.getString(R.string.applovin_max_app_open_mrec_ad_key) || unitId == APP.getString(R.string.applovin_max_mrec_ad_key)) {
        AD_MREC
    } else if (unitId == APP.getString(R.string.applovin_max_app_open_native_manual_ad_key) || unitId == APP.getString(R.string.applovin_max_native_manual_ad_key)) {
        AD_NATIVE_MANUAL
    } else if (unitId == APP.getString(R.string.applovin_max_reward_ad_key)) {
        AD_REWARDED
    } else {
        "none"
    }
}

/**
 * The three failure strings share FAIL_CODE, so timeout, load failure and display failure can't be
 * told apart after conversion. "clicked", "init", "loading" and any unknown string give NONE_CODE
 * (0).
 */
fun adStatus(adStatus: String): Int {
    return when (adStatus) {
        "show" -> SHOW_CODE
        "hide" -> HIDE_CODE
        "loaded_timeout", "load_fail", "display_fail" -> FAIL_CODE
        "loaded" -> LOADED_CODE
        "rewarded" -> REWARDED_CODE
        "displayed" -> DISPLAYED_CODE
        else -> NONE_CODE
    }
}

/**
 * These getters return 11, 12 and 13, the values BaseAd.status holds. That range is apart from the
 * 0–7 codes that adStatus yields.
 */
fun adDelegatestatus(): Int {
    return DELEGATE_STATUS
}

fun adDefaultStatus(): Int {
    return DEFAULT_STATUS
}

fun adReservedStatus(): Int {
    return RESERVED_STATUS
}

/**
 * "hide" counts as closed here but "display_fail" does not, unlike isLoadFailure.
 */
fun isClosedStatus(status: String): Boolean {
    return status == "hide" || status == "loaded_timeout" || status == "load_fail"
}

/**
 * keyOf and labelOf are inverses over the same seven placements. For example, "开屏" gives
 * "app_open" and back. PLACEHOLDER, WELFARE, READ and CHAPTER_UNLOCK_LABEL have no pair and give
 * null.
 */
fun keyOf(position: String): String? {
    return when (position) {
        APP_OPEN_LABEL -> APP_OPEN
        READ_BOTTOM_TOP_LABEL -> READ_BOTTOM_TOP
        READ_BOTTOM_LABEL -> READ_BOTTOM
        READ_INTERSTITIAL_LABEL -> READ_INTERSTITIAL
        READ_INTERSTITIAL_BOTTOM_LABEL -> READ_INTERSTITIAL_BOTTOM
        BOOKSHELF_LABEL -> BOOKSHELF
        UNLOCK_REWARDED_LABEL -> UNLOCK_REWARDED
        else -> null
    }
}

fun labelOf(position: String): String? {
    return when (position) {
        APP_OPEN -> APP_OPEN_LABEL
        READ_BOTTOM_TOP -> READ_BOTTOM_TOP_LABEL
        READ_BOTTOM -> READ_BOTTOM_LABEL
        READ_INTERSTITIAL -> READ_INTERSTITIAL_LABEL
        READ_INTERSTITIAL_BOTTOM -> READ_INTERSTITIAL_BOTTOM_LABEL
        BOOKSHELF -> BOOKSHELF_LABEL
        UNLOCK_REWARDED -> UNLOCK_REWARDED_LABEL
        else -> null
    }
}

/**
 * adStatus never returns DELEGATE_CODE, so only a code set some other way reaches that case.
 */
fun isTerminalCode(status: Int): Boolean {
    return status == HIDE_CODE || status == FAIL_CODE || status == DELEGATE_CODE
}

fun isLoadFailure(status: String): Boolean {
    return status == "loaded_timeout" || status == "load_fail" || status == "display_fail"
}

/** 占位 */
const val PLACEHOLDER = "placeholder"

/** 书架 */
const val BOOKSHELF = "bookshelf"
/** 开屏 */
const val APP_OPEN = "app_open"
/** 阅读器插页 */
const val READ_INTERSTITIAL = "read_interstitial"
/** 免广-插页兜底底部 */
const val READ_INTERSTITIAL_BOTTOM = "read_interstitial_bottom"
/** 解锁章节激励 */
const val UNLOCK_REWARDED = "unlock_rewarded"
/** 阅读器吸底 */
const val READ_BOTTOM = "read_bottom"
/** 免广-底通右上角 */
const val READ_BOTTOM_TOP = "read_bottom_top_right"
/** 福利 */
const val WELFARE = "welfare"
/** 阅读 */
const val READ = "read"

/** 书架 */
const val BOOKSHELF_LABEL = "书架"
/** 开屏 */
const val APP_OPEN_LABEL = "开屏"
/** 阅读器插页 */
const val READ_INTERSTITIAL_LABEL = "阅读器插页"
/** 免广-插页兜底底部 */
const val READ_INTERSTITIAL_BOTTOM_LABEL = "免广-插页兜底底部"
/** 解锁章节激励 */
const val UNLOCK_REWARDED_LABEL = "解锁章节激励视频"
/** 阅读器吸底 */
const val READ_BOTTOM_LABEL = "阅读器吸底"
/** 免广-底通右上角 */
const val READ_BOTTOM_TOP_LABEL = "免广-底通右上角"
/** 章节解锁 */
const val CHAPTER_UNLOCK_LABEL = "章节解锁"


/** 初始化 */
const val INIT = "init"
/** 加载中 */
const val LOADING = "loading"
/** 点击 */
const val CLICKED = "clicked"
/** 展示 */
const val SHOW = "show"
/** 隐藏 */
const val HIDE = "hide"
/** 加载完成 */
const val LOADED = "loaded"
/** 广告展示失败 */
const val DISPLAY_FAIL = "display_fail"
/** 加载超时 */
const val LOADED_TIMEOUT = "loaded_timeout"
/** 加载失败 */
const val LOAD_FAIL = "load_fail"
/** 已获取激励 */
const val REWARDED = "rewarded"
/** 已展示 */
const val DISPLAYED = "displayed"

/** 未知 */
const val NONE_CODE = 0
/** 展示 */
const val SHOW_CODE = 1
/** 隐藏 */
const val HIDE_CODE = 2
/** 失败 */
const val FAIL_CODE = 3
const val DELEGATE_CODE = 4
/** 加载完成 */
const val LOADED_CODE = 5
/** 已获取激励 */
const val REWARDED_CODE = 6
/** 已展示 */
const val DISPLAYED_CODE = 7

@JvmField
val DELEGATE_STATUS = 11

@JvmField
val DEFAULT_STATUS = 12

@JvmField
val RESERVED_STATUS = 13

/**
 * 开屏
 */
const val AD_APP_OPEN = "app_open"
/**
 * banner
 */
const val AD_BANNER = "banner"
/**
 * 普通插页
 */
const val AD_INTERSTITIAL = "interstitial"
/**
 * 激励视频
 */
const val AD_REWARDED = "rewarded"
/**
 * MREC
 */
const val AD_MREC = "mrec"
/**
 * 手动渲染
 */
const val AD_NATIVE_MANUAL = "native_manual"
