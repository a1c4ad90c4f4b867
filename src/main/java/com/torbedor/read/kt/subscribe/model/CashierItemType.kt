/*
 * Lets items report an integer type code through getType; the charge and VIP codes are defined
 * here.
 */
package com.torbedor.read.kt.subscribe.model

interface CashierItemType {

    companion object {
        const val CASHIER_TYPE_CHARGE = 1
        const val CASHIER_TYPE_VIP = 2
    }

    fun getType(): Int
}
