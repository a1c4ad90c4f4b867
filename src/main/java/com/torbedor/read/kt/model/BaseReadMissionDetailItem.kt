/*
 * Base list entry that adds a mutable itemType to LoadMoreBean, so that equality also compares the
 * type.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean

/**
 * 基础任务详情列表项
 * 列表项数据类型
 *
 * @property itemType 列表项类型
 *
 */
open class BaseReadMissionDetailItem(
    open var itemType: Int = 0
) : LoadMoreBean() {

    override fun equals(other: Any?): Boolean {
        return if (!(other is BaseReadMissionDetailItem)) {
            super.equals(other)
        } else {
            // Two entries are equal only when LoadMoreBean equality holds and their itemType
            // values also match.
            super.equals(other) && this.itemType == other.itemType
        }
    }

    override fun hashCode(): Int = super.hashCode()
}
