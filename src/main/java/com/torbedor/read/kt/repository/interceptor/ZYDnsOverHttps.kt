/*
 * Resolves hostnames for OkHttp, trying the system resolver first and, when that is skipped or
 * fails, a JSON DNS-over-HTTPS endpoint for A records. lookup picks the path in order: system DNS,
 * then IP literals, then a per-host cache, then the primary server, then the backup on any
 * exception. queryDns sends the request, parses the Answer array and is the only writer of the
 * cache, a ConcurrentHashMap shared across calling threads.
 */
package com.torbedor.read.kt.repository.interceptor

import android.util.Log
import androidx.annotation.Keep
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import ll.OkHttpClientBuilder
import network.ZYAppManager
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class ZYDnsOverHttps : Dns{

    private val systemDns: Dns = Dns.SYSTEM

    private var client = OkHttpClientBuilder.build(OkHttpClient.Builder())

    // 缓存：key = hostname
    private val cache = ConcurrentHashMap<String, CacheEntry>()

    // 主服务器
    private val primaryServer = "https://8.8.8.8/resolve"
    // 备份服务器
    private val fallbackServer = "https://8.8.4.4/resolve"

    @Throws (UnknownHostException::class)
    /**
     * Returns on the first path that yields addresses; only UnknownHostException from the system
     * resolver is swallowed, other exceptions from it propagate.
     */
    override fun lookup(hostname: String): List<InetAddress> {

        // Non-dev builds always try the system resolver; dev builds try it only while this
        // preference is true, its default.
        if(!Util.isDevFlavour() || SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_USE_DEFAULT_SYSTEM_DNS", true)){
            //优先尝试系统 DNS
            try {
                val systemDnsResult = systemDns.lookup(hostname)
                LOG.E("http","ZYDnsOverHttps systemDns $systemDnsResult")
                return systemDnsResult
            } catch (e: UnknownHostException) {
            }
        }

        // Reached only when the system resolver was skipped or threw; an IP literal is returned as
        // is, with no HTTP query.
        if(ZYAppManager.isIpv4Address(hostname) || ZYAppManager.isIpv6Address(hostname)){
            val inetAddress = InetAddress.getByName(hostname)
            LOG.E("http","ZYDnsOverHttps ipHost $hostname")
            return listOf(inetAddress)
        }

        // 缓存命中
        cache[hostname]?.let { entry ->
            if (!entry.isExpired()) {
                LOG.E("http","ZYDnsOverHttps cache ${entry.addresses}")
                return entry.addresses
            }
        }

        // A non-success code, bad JSON or no A records from the primary all fall over to the
        // backup; only the backup's failure reaches the caller, with its stack trace in the
        // message.
        try {
            return queryDns(hostname, primaryServer)
        } catch (ignored: Exception) {
            try {
                return queryDns(hostname, fallbackServer)
            } catch (e: Exception) {
                throw ZYUnknownHostException("Failed to resolve hostname: $hostname, e:${Log.getStackTraceString(e)}")
            }
        }
    }

    private fun queryDns(hostname: String, dnsServer: String): List<InetAddress> {
        // type=A asks for IPv4 records only.
        val query = "$dnsServer?name=$hostname&type=A"
        val request = Request.Builder()
            .url(query)
            .build()

        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw ZYUnknownHostException("Server returned code ${response.code()}")
        }

        val body = response.body()?.string()
        if (body.isNullOrBlank()) {
            throw ZYUnknownHostException("Server body is null")
        }
        LOG.E("http","ZYDnsOverHttps body $body")
        val json = JSONObject(body)

        // getJSONArray throws when Answer is absent, which lookup treats like any other failure.
        val answers = json.getJSONArray("Answer")
        val addresses = mutableListOf<InetAddress>()
        // Starts at Int.MAX_VALUE and shrinks to the smallest A-record TTL, e.g. TTLs 300 and 60
        // give 60.
        var maxTTL = Int.MAX_VALUE

        for (i in 0 until answers.length()) {
            val ans = answers.getJSONObject(i)
            val type = ans.getInt("type") // 1 是 A 记录
            // Records of other types, such as CNAME entries, are skipped.
            if (type == 1) {
                val ip = InetAddress.getByName(ans.getString("data"))
                addresses.add(ip)
                maxTTL = minOf(maxTTL, ans.getInt("TTL")) // 用最小 TTL 作过期控制
            }
        }

        LOG.E("http","ZYDnsOverHttps addresses $addresses")
        if (addresses.isEmpty()) {
            throw ZYUnknownHostException("No A records for $hostname")
        }
        // Written only for a non-empty list; it replaces any expired entry for this host, since
        // expired ones are never removed.
        cache[hostname] = CacheEntry(addresses, maxTTL)
        return addresses
    }

    private class CacheEntry(val addresses: List<InetAddress>, ttlSeconds: Int) {
        /**
         * 1000L keeps the product in Long so large TTLs cannot overflow Int; a TTL of 60 expires
         * 60,000 ms after creation.
         */
        val expireAtMillis: Long = System.currentTimeMillis() + ttlSeconds * 1000L

        fun isExpired(): Boolean = System.currentTimeMillis() > expireAtMillis
    }

    @Keep
    class ZYUnknownHostException(val msg: String): IOException(msg)
}
