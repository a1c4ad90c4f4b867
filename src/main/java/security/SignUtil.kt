package security

import com.torbedor.iReader.account.Account

/**
 * Signs request content with the signed-in account's key, as the charge API checks it.
 */
object SignUtil {
    /** Null content is signed as ""; with no signed-in account the sign is "". */
    @JvmStatic
    fun sign(content: String?): String {
        val account = Account.getInstance()
        if (!account.hasToken()) {
            return ""
        }
        return account.signContent(content ?: "") ?: ""
    }
}
