package app.api

import api.BaseApi
import network.RequestHeaderFactory

/**
 * Every repository here builds its calls from the same ApiService interface.
 */
open class BaseRepository : BaseApi<ApiService>() {

    override fun getServiceClass(): Class<ApiService> {
        return ApiService::class.java
    }

    /** The shared ApiService, as service() and instance; service is getService(). */
    fun service(): ApiService = getService()

    val instance: ApiService
        get() = getService()

    /** The sign headers of a request over the given params, as time, sign and params. */
    fun buildParams(useSign: Boolean, params: Map<String, String>?): ParamsHeaders {
        val header = RequestHeaderFactory.createHeader(useSign, params)
        return ParamsHeaders(header.sign, header.client, header.timestamp)
    }

    /** The sign headers of a request over the given params, as timestamp, nonce and signature. */
    fun signParams(useSign: Boolean, params: Map<String, String>?): SignHeaders {
        val header = RequestHeaderFactory.createHeader(useSign, params)
        return SignHeaders(header.sign, header.client, header.timestamp)
    }

    /** The sign headers of a request over the given params, as sign, timestamp and nonce. */
    fun buildSign(useSign: Boolean, params: Map<String, String>?): BuildSignHeaders {
        val header = RequestHeaderFactory.createHeader(useSign, params)
        return BuildSignHeaders(header.sign, header.client, header.timestamp)
    }

    /** The sign headers of a request over the given params, as accountSign, sign and client. */
    fun commonParams(useSign: Boolean, params: Map<String, String>?): CommonHeaders {
        val header = RequestHeaderFactory.createHeader(useSign, params)
        return CommonHeaders(header.sign, header.client, header.timestamp)
    }
}

/**
 * The X-ZY-Sign, X-ZY-Client and X-ZY-Timestamp values, in the order the ApiService methods take
 * them, under the names the repositories read them by: time is the signature, sign the client
 * params and params the time stamp.
 */
class ParamsHeaders(val time: String?, val sign: String?, val params: String?)

/**
 * The X-ZY-Sign, X-ZY-Client and X-ZY-Timestamp values, in the order the ApiService methods take
 * them, under the names the repositories read them by: timestamp is the signature, nonce the
 * client params and signature the time stamp.
 */
class SignHeaders(val timestamp: String?, val nonce: String?, val signature: String?)

/**
 * The X-ZY-Sign, X-ZY-Client and X-ZY-Timestamp values, in the order the ApiService methods take
 * them, under the names the repositories read them by: accountSign is the signature, sign the
 * client params and client the time stamp.
 */
class CommonHeaders(val accountSign: String?, val sign: String?, val client: String?) {
    /** The same three values, as channel, version and token. */
    val channel get() = accountSign
    val version get() = sign
    val token get() = client
}

/**
 * The X-ZY-Sign, X-ZY-Client and X-ZY-Timestamp values, in the order the ApiService methods take
 * them, under the names the repositories read them by: sign is the signature, timestamp the
 * client params and nonce the time stamp.
 */
class BuildSignHeaders(val sign: String?, val timestamp: String?, val nonce: String?)
