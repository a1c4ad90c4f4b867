/*
 * Distinct integer codes 0x01 to 0x08 identify the row types of a read-mission list.
 */
package com.torbedor.read.kt.model

const val READ_MISSION_ITEM_TYPE_TOP = 0x01
/**
 * The task and book sections each have top, middle and bottom codes.
 */
const val READ_MISSION_ITEM_TYPE_TASK_TOP = 0x02
const val READ_MISSION_ITEM_TYPE_TASK_MIDDLE = 0x03
const val READ_MISSION_ITEM_TYPE_TASK_BOTTOM = 0x04
const val READ_MISSION_ITEM_TYPE_TEXT = 0x05
const val READ_MISSION_ITEM_TYPE_BOOKS_TOP = 0x06
const val READ_MISSION_ITEM_TYPE_BOOKS_MIDDLE = 0x07
const val READ_MISSION_ITEM_TYPE_BOOKS_BOTTOM = 0x08
