/*
 * The row models here each return a distinct constant: 1, 2, 3, 5, 8, 14, 17, 21.
 */
package com.torbedor.read.kt.bookdetail.model

/**
 * Item需要实现此接口，从而确定在RV中对应的ViewType
 */
interface IBookModelItem {
    val type: Int
}
