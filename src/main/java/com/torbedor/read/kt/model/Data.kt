package com.torbedor.read.kt.model

/**
 * 返回的接口数据
 *
 * @property data T
 */
data class Data<out T>(val data: T)
