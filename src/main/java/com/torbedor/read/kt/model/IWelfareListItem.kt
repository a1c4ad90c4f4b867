/*
 * Base class for welfare list entries, built on LoadMoreBean. Each subclass reports its row kind
 * through getType, using one of the TYPE_ codes.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean

/**
 * 福利中心列表中的每一项实体
 */
abstract class IWelfareListItem : LoadMoreBean() {

    companion object {
        const val TYPE_USER_INFO = 1
        const val TYPE_TITLE_BAR = 2
        const val TYPE_ACTIVITY_LIST = 3
        const val TYPE_SPECIAL = 4
    }

    abstract fun getType(): Int
}
