/*
 * Pairs an optional icon with a tip text. Equality and hashing cover both fields.
 */
package com.torbedor.read.kt.topup.model

data class VipRightTip(val icon: String?, val tip: String) {
    override fun equals(other: Any?): Boolean {
        if(this===other)
            return true
        if (other !is VipRightTip)
            return false
        if (icon != other.icon) {
            return false
        }
        if (tip != other.tip) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null icon contributes 0, so two tips with null icons and equal text hash alike.
        var result = icon?.hashCode() ?: 0
        result = 31 * result + tip.hashCode()
        return result
    }

    override fun toString(): String {
        return "VipRightTip(icon=$icon, tip=$tip)"
    }

}
