/*
 * Holds a payment status code and payWay, plus optional infoJson text from which getVipSuccessTip
 * extracts a tip.
 */
package com.torbedor.read.kt.model

import org.json.JSONObject

class EventPayResult(val status: Int, val payWay: Int) {

    var infoJson: String? = null

    fun isSuccess() = status == SUCCESS

    /**
     * Returns desc only when infoJson parses and its infoType equals vipSuccessTip; blank or
     * malformed input, or any other infoType, gives null, and a missing desc gives an empty
     * string.
     */
    fun getVipSuccessTip(): String? {
        if (infoJson.isNullOrBlank())
            return null
        try {
            JSONObject(infoJson).let {
                if (it.optString(INFO_TYPE) == INFO_TYPE_VIP_SUCCESS) {
                    return it.optString(INFO_TYPE_VIP_SUCCESS_TIP_KEY)
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    companion object {
        const val SUCCESS = 0
        const val CANCEL = 1
        const val FAILED = 2

        const val INFO_TYPE = "infoType"
        const val INFO_TYPE_VIP_SUCCESS = "vipSuccessTip"
        const val INFO_TYPE_VIP_SUCCESS_TIP_KEY = "desc"
    }
}
