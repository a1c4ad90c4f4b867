/*
 * Holds an option's discount, id and value, and orders options by discount alone.
 */
package com.torbedor.read.kt.model

data class FeeBatchItemBean(
    val discount: Float,
    val id: Int,
    val value: Int
) : Comparable<FeeBatchItemBean> {
    /**
     * Sorts ascending by discount, so 0.8 comes before 0.9; equal discounts compare as 0 whatever
     * id or value hold.
     */
    override fun compareTo(other: FeeBatchItemBean): Int {
        return when {
            discount > other.discount -> 1
            discount == other.discount -> 0
            else -> -1
        }
    }

}
