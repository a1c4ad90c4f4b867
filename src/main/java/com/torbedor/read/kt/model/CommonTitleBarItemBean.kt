/*
 * Holds an optional title-bar name as a welfare list item whose type is always 2.
 */
package com.torbedor.read.kt.model

data class CommonTitleBarItemBean(val name: String? = "") : IWelfareListItem() {
    override fun getType(): Int {
        return 2
    }
}
