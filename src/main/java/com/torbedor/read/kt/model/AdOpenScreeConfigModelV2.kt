/*
 * Describes one open-screen ad, including book fields, decoded from a JSON string. getModel
 * returns null for null, blank or unparseable input. isValid accepts the entry only while endDate
 * is in the future and adId and imgUrl are non-blank.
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
data class AdOpenScreeConfigModelV2(
    val adId: String,
    val name: String,
    val desc: String,
    val imgUrl: String,
    val url: String,
    val endDate: String,
    val delClientCache: Boolean,
    val imgUrlId: Int,
    val adType:String,
    val bookImgUrl: String,
    val bookId: String,
    val bookName: String
) {

    fun isValid(): Boolean {
        return try {
            // endDate must follow yyyy-MM-dd HH:mm:ss and is read in the default time zone. A
            // mismatch throws, and the catch returns false.
            val endDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDate)
            LOG.E("AdLogTemp", "AdOpenScreenInfoModel  isValid endDate " + endDateTime.time + "  currTime " + System.currentTimeMillis())
            endDateTime?.let {
                // The comparison is strict, so an endDate one minute ahead passes but one equal to
                // now fails.
                it.time > System.currentTimeMillis() && adId.isNotBlank() && imgUrl.isNotBlank()
            }?:false
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        fun getModel(modelStr: String?): AdOpenScreeConfigModelV2? {
            if (modelStr.isNullOrBlank()) {
                return null
            }
            var model: AdOpenScreeConfigModelV2? = null
            // a parse failure leaves the model null
            runCatching {
                model = Gson().fromJson(modelStr, AdOpenScreeConfigModelV2::class.java)
            }.exceptionOrNull()
            return model
        }
    }
}
