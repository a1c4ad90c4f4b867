/*
 * Holds shared parameter keys and values for page source fields. Most sources come in pairs: a
 * display name for from_page and a type code for from_page_type. Several sources send "none" for
 * both.
 */
package com.torbedor.read.kt.statistic.model

//统计-进入阅读页-阅读页
internal const val PARAM_KEY_FROM_PAGE = "from_page"
internal const val PARAM_KEY_FROM_PAGE_TYPE = "from_page_type"
internal const val PARAM_KEY_FROM_PAGE_KEY = "from_page_key"
/**
 * Each display-name constant has a matching _TYPE_ constant, and the two should be used together.
 */
internal const val PARAM_VALUE_FROM_PAGE_MINE = "我的"
internal const val PARAM_VALUE_FROM_PAGE_TYPE_MINE = "mine"
internal const val PARAM_VALUE_FROM_PAGE_BOOKDETAIL = "书籍详情页"
internal const val PARAM_VALUE_FROM_PAGE_TYPE_BOOKDETAIL = "bookdetail"
/**
 * The fiction source pairs "discover" with the type "freq", not a display name.
 */
internal const val PARAM_VALUE_FROM_PAGE_FICTION = "discover"
internal const val PARAM_VALUE_FROM_PAGE_TYPE_FICTION = "freq"
internal const val PARAM_VALUE_FROM_PAGE_BOOKSHELF = "书架"
internal const val PARAM_VALUE_FROM_PAGE_TYPE_BOOKSHELF = "bookshelf"
/**
 * The special and JS sources both send "none" for name and type.
 */
internal const val PARAM_VALUE_FROM_PAGE_SPECIAL = "none"
internal const val PARAM_VALUE_FROM_PAGE_TYPE_SPECIAL = "none"
internal const val PARAM_VALUE_FROM_PAGE_JS = "none"
internal const val PARAM_VALUE_FROM_PAGE_TYPE_JS = "none"

/**
 * These pairs are used as page and page_type by events built in the reader, such as the
 * loading-block events.
 */
internal const val PARAM_VALUE_FROM_PAGE_POP_UP_WINDOW = "弹窗"
internal const val PARAM_VALUE_FROM_PAGE_TYPE_POP_UP_WINDOW = "popup_window"
internal const val PARAM_VALUE_FROM_PAGE_READ = "阅读器"
internal const val PARAM_VALUE_FROM_PAGE_TYPE_READ = "reading"
internal const val PARAM_VALUE_FROM_PAGE_REWARDS = "福利页"
internal const val PARAM_VALUE_FROM_PAGE_TYPE_REWARDS = "welfare"
/**
 * The last-page and second-page sources also send "none" for both fields.
 */
internal const val PARAM_VALUE_FROM_PAGE_READ_LAST_PAGE = "none"
internal const val PARAM_VALUE_FROM_PAGE_TYPE_READ_LAST_PAGE = "none"
internal const val PARAM_VALUE_FROM_PAGE_SECOND_PAGE = "none"
internal const val PARAM_VALUE_FROM_PAGE_TYPE_SECOND_PAGE = "none"
/**
 * Default page_key when no book id is given.
 */
internal const val PARAM_VALUE_FROM_PAGE_KEY_NONE = "none"

/**
 * Integer codes 1 to 3 tell which button action was taken.
 */
internal const val BUTTON_ACTION_TYPE_CONTINUE_READING = 1
internal const val BUTTON_ACTION_TYPE_TOU_UP_NOW = 2
internal const val BUTTON_ACTION_TYPE_PURCHASE_MULTI_CHAPTER = 3
