/*
 * Describes a smaller open-screen ad entry, with mutable fields, decoded from JSON. getModel
 * returns null for null, blank or unparseable strings. isValid accepts the entry only while
 * endDate is ahead of the current clock and adId and imgUrl are non-blank.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

import com.torbedor.iReader.tools.LOG

import java.text.SimpleDateFormat

import com.google.gson.Gson

/**
 * description ：加载开屏广告数据源
 *
 */
@Keep
data class AdOpenScreenInfoModel(
    var adId: String,
    var imgUrl: String,
    var url: String,
    var endDate: String,
    var delClientCache: Boolean
) {

    fun isValid(): Boolean {
        return try {
            val endTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDate)
            LOG.E("AdLogTemp", "AdOpenScreenInfoModel  isValid endDate " + endTime.time + "  currTime " + System.currentTimeMillis())
            // This stays false unless the parsed end time is strictly later than now, so a past or
            // current endDate rejects the ad.
            var endTimeFlag = false
            endTime?.let {
                if (it.time > System.currentTimeMillis()) {
                    endTimeFlag = true
                }
            }
            endTimeFlag && adId.isNotBlank() && imgUrl.isNotBlank()
        } catch (e: Exception) {
            // Any exception, including a badly formatted endDate, counts as invalid.
            false
        }
    }

    companion object {
        fun getModel(modelStr: String?): AdOpenScreenInfoModel? {
            if (modelStr.isNullOrBlank()) {
                return null
            }
            var model: AdOpenScreenInfoModel? = null
            // a parse failure leaves the model null
            runCatching {
                model = Gson().fromJson(modelStr, AdOpenScreenInfoModel::class.java)
            }.exceptionOrNull()
            return model
        }
    }

}
