/*
 * Holds the ad display settings for one position. Its getNextAdType method steps through the
 * enabled SupportAd entries in ascending adSort order to pick the next charge type to try.
 */
package com.torbedor.read.kt.ad.model

data class AdShowConfigItem(
    val position: String,
    val showGuide: Int = 0,
    val confTipsNum: String = "",
    val confTipsTime: Int = 0,
    val showAdType: Int = 0,
    val adChargeTypePrefetchSwitch: Int = 0,
    val adNumPrefetch: Int = 0,
    val retryTimes: Int = 0,
    val reason: String? = null,
    val refreshAdTime: Int = 0,
    val firstXChapterOfPerBookNoAd: Int = 0,
    val xpageShowAdPerBook: Int = 0,
    val xchapterEndShowAdPerBook: Int = 0,
    val supportAdList: List<SupportAd>,
    val xminNoADContentLeftCount: Int = 0,
    val xminNoADContent: String = "",
    val startTimeLimit: Int = 0,
    val startLimit: String = "",
    val misTouchDto: MisTouch?
) {
    /**
     * 获取下一个广告类型
     * @param curAdType [SupportAd.adChargeType]
     */
    fun getNextAdType(curAdType: String?): String? {
        // Disabled entries are dropped and the rest are ordered by ascending adSort. sortedBy is
        // stable, so equal adSort values keep their list order.
        val supportAdList = supportAdList.filter(SupportAd::adSwitch).sortedBy(SupportAd::adSort)
        // With no enabled entries there is no type to offer, whatever curAdType is.
        if (supportAdList.size <= 0) return null

        // A null or blank curAdType starts the sequence at the entry with the lowest adSort.
        if (curAdType.isNullOrBlank()) {
            return supportAdList[0].adChargeType
        } else {
            // Example: enabled entries "A" (adSort 1), "B" (2) and "C" (3). For curAdType "A" the
            // index is 0 and "B" is returned; for "C", the last entry, or for an unknown type,
            // null is returned. The lookup matches the first entry with that type.
            val curAdTypeIndex = supportAdList.indexOfFirst { supportAd -> supportAd.adChargeType == curAdType }
            return if (curAdTypeIndex == -1 || curAdTypeIndex == supportAdList.size - 1) null
            else supportAdList[curAdTypeIndex + 1].adChargeType
        }
    }

    /**
     * Overrides the data-class default and lists every constructor property in declaration order,
     * so it must be updated when properties are added or removed.
     */
    override fun toString(): String {
        return "AdShowConfigItem(position='$position', showGuide=$showGuide, confTipsNum='$confTipsNum', " +
            "confTipsTime=$confTipsTime, showAdType=$showAdType, adChargeTypePrefetchSwitch=$adChargeTypePrefetchSwitch, " +
            "adNumPrefetch=$adNumPrefetch, retryTimes=$retryTimes, reason=$reason, " +
            "refreshAdTime=$refreshAdTime, firstXChapterOfPerBookNoAd=$firstXChapterOfPerBookNoAd, " +
            "xpageShowAdPerBook=$xpageShowAdPerBook, xchapterEndShowAdPerBook=$xchapterEndShowAdPerBook, " +
            "supportAdList=$supportAdList, xminNoADContentLeftCount=$xminNoADContentLeftCount, " +
            "xminNoADContent='$xminNoADContent', startTimeLimit=$startTimeLimit, startLimit='$startLimit', " +
            "misTouchDto=$misTouchDto)"
    }
}
