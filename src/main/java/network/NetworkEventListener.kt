/*
 * Reports failed OkHttp calls to TechEventTracker under the "network" category, passing url,
 * request headers, status code and message in a map keyed u, p, c and msg. Event names take an
 * optional prefix set through setEventTag. Redirect responses are not reported as errors; after
 * setRecordRedirect(true), each one is stored per call and sent later by reportRedirects, which
 * then clears them. The remaining callbacks only call the superclass.
 */
package network

import bq.TechEventTracker
import android.util.Log
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

class NetworkEventListener : EventListener() {
    // Redirect records per call, reported later by reportRedirects
    private val redirects = HashMap<String, ArrayList<Map<String, String>>>()
    /**
     * Off by default; while it is off, redirect responses are dropped without any report.
     */
    private var recordRedirect: Boolean = false
    /**
     * Prefix for event names; a blank tag selects the plain names.
     */
    private var tag = ""

    fun setEventTag(s: String) {
        tag = s
    }

    fun setRecordRedirect(recordRedirect: Boolean) {
        this.recordRedirect = recordRedirect
    }

    fun getEventTag() = tag

    fun isRecordRedirect() = recordRedirect

    /**
     * Example: a blank tag gives "network_error", and the tag "search" gives
     * "search_network_error".
     */
    fun errorEventName(): String {
        return if (getEventTag().isBlank()) {
            "network_error"
        } else {
            getEventTag() + "_network_error"
        }
    }

    override fun callStart(call: Call?) {
        super.callStart(call)
    }

    override fun callEnd(call: Call?) {
        super.callEnd(call)
    }

    override fun callFailed(call: Call?, ioe: IOException?) {
        // The code is fixed at "-1"; the error name is the exception's class name, or "none" when
        // ioe is null.
        val errorInfo = "callFailed:" + Log.getStackTraceString(ioe)
        report(
            errorEventName(), call?.request()?.url()?.toString(),
            call?.request()?.headers()?.toString(),
            "-1", errorInfo, ioe?.javaClass?.name ?: ioe?.message ?: "none"
        )
    }

    override fun connectFailed(
        call: Call?, inetSocketAddress: InetSocketAddress?, proxy: Proxy?,
        protocol: Protocol?, ioe: IOException?
    ) {
        // The proxy, protocol and socket address follow the stack trace, so the message names the
        // route that failed.
        val errorInfo = "connectFailed:" + Log.getStackTraceString(ioe) +
                "proxy:" + proxy +
                "protocol:" + protocol +
                "inetSocketAddress:" + inetSocketAddress
        report(
            errorEventName(),
            call?.request()?.url()?.toString(),
            call?.request()?.headers()?.toString(),
            "-1",
            errorInfo,
            ioe?.javaClass?.name ?: ioe?.message ?: "none"
        )
    }

    override fun connectEnd(
        call: Call?,
        inetSocketAddress: InetSocketAddress?,
        proxy: Proxy?,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
    }

    override fun connectStart(call: Call?, inetSocketAddress: InetSocketAddress?, proxy: Proxy?) {
        super.connectStart(call, inetSocketAddress, proxy)
    }

    override fun connectionAcquired(call: Call?, connection: Connection?) {
        super.connectionAcquired(call, connection)
    }

    override fun connectionReleased(call: Call?, connection: Connection?) {
        super.connectionReleased(call, connection)
    }

    override fun dnsEnd(call: Call?, domainName: String?, inetAddressList: List<InetAddress>?) {
        super.dnsEnd(call, domainName, inetAddressList)
    }

    override fun dnsStart(call: Call?, domainName: String?) {
        super.dnsStart(call, domainName)
    }

    override fun requestBodyEnd(call: Call?, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
    }

    override fun requestBodyStart(call: Call?) {
        super.requestBodyStart(call)
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        // Same report as callFailed; ioe is non-null here, so the error name is always the class
        // name.
        val errorInfo = "requestFailed:" + Log.getStackTraceString(ioe)
        this.report(
            errorEventName(), call.request()?.url()?.toString(),
            call.request()?.headers()?.toString(),
            "-1", errorInfo, ioe.javaClass.name
        )
    }

    override fun requestHeadersEnd(call: Call?, request: Request?) {
        super.requestHeadersEnd(call, request)
    }

    override fun requestHeadersStart(call: Call?) {
        super.requestHeadersStart(call)
    }

    override fun responseBodyEnd(call: Call?, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
    }

    override fun responseBodyStart(call: Call?) {
        super.responseBodyStart(call)
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        val errorInfo = "responseFailed:" + Log.getStackTraceString(ioe)
        this.report(
            errorEventName(), call.request()?.url()?.toString(),
            call.request()?.headers()?.toString(), "-1", errorInfo, ioe.javaClass.name
        )
    }

    override fun responseHeadersEnd(call: Call?, response: Response?) {
        super.responseHeadersEnd(call, response)
        // Runs for a missing response or for any status outside 200..299; successful responses are
        // never reported.
        if (response == null || !response.isSuccessful) {
            // A redirect is never reported at this point; it is only recorded, and only while
            // recording is on.
            if (response?.isRedirect == true) {
                if (isRecordRedirect() && call != null) {
                    var list = redirects[call.toString()]
                    if (list == null || list.isEmpty()) {
                        list = ArrayList()
                    }
                    val info = HashMap<String, String>()
                    info["u"] = call.request()?.url()?.toString() ?: "none"
                    info["p"] = call.request()?.headers()?.toString() ?: "none"
                    // Each record uses the same u, p, c and msg keys as report; msg holds the
                    // redirect's response headers.
                    info["c"] = response.code().toString()
                    info["msg"] = response.headers().toString() ?: "none"
                    list.add(info)
                    redirects[call.toString()] = list
                }
            } else {
                // The code falls back to "-2" when there is no response, which keeps it apart from
                // the "-1" of exception failures.
                this.report(
                    errorEventName(),
                    call?.request()?.url()?.toString(),
                    call?.request()?.headers()?.toString(),
                    response?.code()?.toString() ?: "-2",
                    "responseHeadersEnd: " + response?.headers()?.toString(),
                    response?.code().toString()
                )
            }
        }
    }

    override fun responseHeadersStart(call: Call?) {
        super.responseHeadersStart(call)
    }

    override fun secureConnectEnd(call: Call?, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
    }

    override fun secureConnectStart(call: Call?) {
        super.secureConnectStart(call)
    }

    /**
     * Null inputs become "none", and a null event name becomes "network_error", before the map and
     * errorName go to the tracker.
     */
    fun report(
        eventName: String?, url: String?, p: String?, code: String?,
        eMsg: String?, errorName: String?
    ) {
        val info = HashMap<String, String>()
        info["u"] = url ?: "none"
        info["p"] = p ?: "none"
        info["c"] = code ?: "none"
        info["msg"] = eMsg ?: "none"
        TechEventTracker.trackInfoWithSearch("network", eventName ?: "network_error", info, errorName)
    }

    fun clearRedirects(call: Call?) {
        if (call == null) {
            return
        }
        redirects.remove(call.toString())
    }

    /**
     * Each stored record is sent as its own event, named network_redirect with the optional tag
     * prefix, with its status code as error name; the entry is then cleared even when no records
     * were stored.
     */
    fun reportRedirects(call: Call?) {
        if (call == null) {
            return
        }
        val redirectList = redirects[call.toString()]
        if (redirectList != null && redirectList.isNotEmpty()) {
            for (redirect in redirectList) {
                TechEventTracker.trackInfoWithSearch(
                    "network",
                    if (getEventTag().isBlank()) "network_redirect" else getEventTag() + "_network_redirect",
                    redirect, redirect["c"]
                )
            }
        }
        clearRedirects(call)
    }
}
