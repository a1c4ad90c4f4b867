/*
 * Holds the store's navigation tabs and can return a copy that leaves out tabs of type inner.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.StoreTabBean

import java.io.Serializable

data class BodyNav(
    val nav: ArrayList<StoreTabBean>
) : Serializable {

    /**
     * Works on the passed list, not on nav, and returns a new list in the same order; empty input
     * gives an empty list.
     */
    fun filterByType(navTabs: ArrayList<StoreTabBean>): ArrayList<StoreTabBean> {
        val newNav = ArrayList<StoreTabBean>()
        for (tab in navTabs) {
            if (tab.type != "inner") {
                newNav.add(tab)
            }
        }
        return newNav
    }
}
