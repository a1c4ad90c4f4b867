/*
 * Pairs a nullable category record with a mutable selection flag, initially false.
 */
package com.torbedor.read.kt.model

data class CategoryItemBeanWithSelected(
    var itemBean: CategoryItemBean?,
    var isSelected: Boolean = false
)
