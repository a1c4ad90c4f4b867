/*
 * Common contract for list items: each exposes a read-only integer type code.
 */
package com.torbedor.read.kt.model

interface IBookModelItem {
    val type : Int
}
