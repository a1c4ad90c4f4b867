package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.PageInfoBean

/**
 * 带分页的接口数据
 *
 * @property data T
 */
data class DataPaged<out T>(val data: List<T>, val page: PageInfoBean)
