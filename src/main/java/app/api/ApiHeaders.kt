/*
 * Header names for signed requests; ACCOUNT_SIGN_VERSION holds a full header line, name and value
 * together.
 */
package app.api

object ApiHeaders {
    /** 账户签名标头 key */
    const val ACCOUNT_SIGN = "X-ZY-Account-Sign"

    /** 账户签名 Value */
    const val ACCOUNT_SIGN_VERSION = "X-ZY-Account-Sign: 1"

    const val SIGN = "X-ZY-Sign"

    const val CLIENT = "X-ZY-Client"

    // 时间戳
    const val TIMESTAMP = "X-ZY-Timestamp"
}
