/*
 * Pairs a recharge way with a show type and a drawable id. Identity rests on the way id, except
 * that ids 76 and 127 also compare jump_url.
 */
package com.torbedor.read.kt.topup.model

data class RechargeWayWrapV2(
    val way: RechargeWayV2, val showType: Int, val drawableId: Int = -1
) {
    override fun equals(other: Any?): Boolean {
        if(other==null||other !is RechargeWayWrapV2)
            return false
        if (way.id == 76 || way.id == 127) {
            return way.id == other.way.id && way.jump_url== other.way.jump_url
        }
        return way.id == other.way.id
    }
    fun needResizeNameView():Boolean{

        if(way.id==76&&(way.jump_url.isNullOrEmpty() || !way.jump_url!!.startsWith("mastCardToken://"))){
            return true
        }
        if(way.id==127&&(way.jump_url.isNullOrEmpty() || !way.jump_url!!.startsWith("payMaxCardToken://"))){
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashing only the id keeps equal objects' hashes equal, because every equals branch
        // requires matching ids.
        val result = way.id.hashCode()
        return result
    }

    override fun toString(): String {
        return "RechargeWayWrapV2(way=$way, showType=$showType, drawableId=$drawableId)"
    }


}
