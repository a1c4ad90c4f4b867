/*
 * Defines the integer view-type codes that detail-page list items return from their type property,
 * so each item kind maps to one row layout.
 */
package com.torbedor.read.kt.model

/**
 * Codes run from 1 to 19 with no gaps or repeats, so a new kind needs an unused number.
 */
const val TYPE_SUMMARY: Int = 1 // 说明

const val TYPE_TAG: Int = 2 // 标签

const val TYPE_TITLE: Int = 3 // 标题

/**
 * Returned by BookModelItemDivider.
 */
const val TYPE_DIVIDER: Int = 4 // 分割条

@Deprecated(message = "not useful from now on")
const val TYPE_THREE_ITEMS: Int = 5

const val TYPE_STATUS: Int = 6 // 状态

const val TYPE_HEADER: Int = 7 // 头

const val TYPE_COMMENT_TITLE: Int = 8 // 评论条目头

/**
 * Returned by BookModelItemComment.
 */
const val TYPE_COMMENT_ITEM: Int = 9 // 评论条目

@Deprecated(message = "not useful from now on")
const val TYPE_COMMENT_REPLY_ITEM: Int = 10 // 评论回复条目

@Deprecated(message = "not useful from now on")
const val TYPE_COMMENT_REPLY_MORE_ITEM: Int = 11 // 更多回复条目

@Deprecated(message = "not useful from now on")
const val TYPE_ALL_COMMENT_BTN: Int = 12 // 全部评论按钮条目

/**
 * Returned by BookModelItemCommentList, one row holding several comments.
 */
const val TYPE_COMMENT_ITEM_MUL: Int = 13 // 多条评论条目

const val TYPE_ITEM_TRIAL_CONTENT: Int = 14

const val TYPE_ITEM_RECOMMEND_LOADING: Int = 15 // 推荐加载中

const val TYPE_ITEM_RECOMMEND: Int = 16 // 推荐书籍

const val TYPE_ITEM_TAB_BAR: Int = 17

const val TYPE_ITEM_THRESHOLD_TEXT: Int = 18

const val TYPE_ITEM_THRESHOLD_PAD: Int = 19
