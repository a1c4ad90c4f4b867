package helper

import com.torbedor.read.kt.model.SignDate
import com.torbedor.read.kt.model.textItem
import language.LanguageUtil

/**
 * Reads the welfare page's seven sign days. A day's signStatus is 1 (missed, can be re-signed),
 * 2 (signed), 3 (today, not signed yet) or 4 (not reached yet).
 */
object SignUtil {
    private const val STATUS_RESIGN = 1
    private const val STATUS_SIGNED = 2

    /** The rule text in the app's language, else the first one given. */
    @JvmStatic
    fun buildRuleText(items: List<textItem>?): String {
        if (items.isNullOrEmpty()) return ""
        val lang = LanguageUtil.getLanguage()
        return (items.firstOrNull { it.langue.equals(lang, ignoreCase = true) } ?: items[0]).rule
    }

    /** The index of today's day, or 0 when no day is marked as today. */
    @JvmStatic
    fun getCurrentSignIndex(days: List<SignDate>?): Int {
        val index = days?.indexOfFirst { it.isToday == 1 } ?: -1
        return if (index < 0) 0 else index
    }

    @JvmStatic
    fun isAllSigned(days: List<SignDate>?): Boolean =
        !days.isNullOrEmpty() && days.all { it.signStatus == STATUS_SIGNED }

    @JvmStatic
    fun getRemainingSignCount(days: List<SignDate>?): Int =
        days?.count { it.signStatus != STATUS_SIGNED } ?: 0

    @JvmStatic
    fun hasReSignSlot(days: List<SignDate>?): Boolean =
        days?.any { it.signStatus == STATUS_RESIGN } ?: false
}
