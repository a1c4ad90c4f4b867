/*
 * Integer codes that each detail-page item returns from its type property, so code reading a list
 * of items can tell their kinds apart. Every value is distinct, though the numbers do not follow
 * the order they are declared in.
 */
package com.torbedor.read.kt.bookdetail.model

const val TYPE_TITLE = 3
const val TYPE_SUMMARY = 1
const val TYPE_TAG = 2
const val TYPE_DIVIDER = 4
const val TYPE_STATUS = 6

const val TYPE_ITEM_TRIAL_CONTENT = 14

const val TYPE_ITEM_RECOMMEND_LOADING = 15

const val TYPE_ITEM_RECOMMEND = 16
const val TYPE_ITEM_TAB_BAR = 17

const val TYPE_ITEM_THRESHOLD_PAD = 19

const val TYPE_ITEM_THRESHOLD_TEXT = 18

const val TYPE_ITEM_VIEW_PAGER = 21

/**
 * The deprecated codes keep their numbers, so a new code that reused 5, 10, 11 or 12 would clash
 * with them.
 */
@Deprecated("not useful from now on")
const val TYPE_THREE_ITEMS = 5

@Deprecated("not useful from now on")
const val TYPE_ALL_COMMENT_BTN = 12


const val TYPE_ITEM_NO_COMMENT = 20

/**
 * 可以评论 回复 点赞
 */
@Deprecated("not useful from now on")
const val TYPE_COMMENT_REPLY_ITEM = 10


const val TYPE_COMMENT_ITEM = 9

const val TYPE_COMMENT_TITLE = 8

/**
 * 点击查看更多评论
 */
@Deprecated("not useful from now on")
const val TYPE_COMMENT_REPLY_MORE_ITEM = 11

const val TYPE_COMMENT_ITEM_MUL = 13

const val TYPE_HEADER = 7
