/*
 * Integer codes for the position and pop_template values of the float view and banner data:
 * positions name places such as the bookshelf, bookstore or top-up page, and templates name
 * display forms such as banner or float view.
 */
package com.torbedor.read.kt.floatviewandbanner.model

internal const val POSITION_BOOKSHELF = 1
internal const val POSITION_BOOKSTORE = 2
internal const val POSITION_BOOKCARTOON = 3
internal const val POSITION_MINE = 4
internal const val POSITION_APP = 5
internal const val POSITION_WELFARE_CENTER = 6
internal const val POSITION_TOP_UP = 7//充值页

internal const val POSITION_TOP_UP_WINDOW =  8

/**
 * 十元good
 */
internal const val POSITION_TEN_LIST = 16
/**
 * 充值列表
 */
internal const val POSITION_RECHARGE_LIST = 16

internal const val POP_TEMPLATE_BANNER = 8
internal const val POP_TEMPLATE_FLOATVIEW = 9

/**
 * 充值
 */
internal const val POP_TEMPLATE_RECHARGE  = 17

/**
 * 付费按钮
 */
internal const val POP_TEMPLATE_PAY_BTN = 18
