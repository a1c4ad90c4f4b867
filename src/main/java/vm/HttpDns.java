/*
 * Resolves hostnames for OkHttp through shared static maps, a system resolver and an HTTP DNS
 * service, logging suspected DNS tampering. lookup tries overrideCache, then resolvedCache, which
 * is filled on a miss and refreshed by ResolveTask on a hit. If hijackRecords lists addresses for
 * the host and the result is not among them, a queryDnspod answer kept in dnspodCache replaces it.
 * With no result, lookup tries the HTTP service, then fallbackCache, and finally the system
 * resolver.
 */
package vm;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * http dns
 */
public class HttpDns implements Dns {

    // 兜底的解析结果，未命中则使用系统dns
    public static volatile ConcurrentHashMap<String, List<InetAddress>> fallbackCache = new ConcurrentHashMap();
    // 劫持监控记录
    public static volatile ConcurrentHashMap<String, List<InetAddress>> hijackRecords = new ConcurrentHashMap();
    /**
     * Holds the last address per host from NetUtils.resolveIpv4. A hit is returned at once while a
     * refresh runs in the background.
     */
    public static volatile ConcurrentHashMap<String, InetAddress> resolvedCache = new ConcurrentHashMap();
    /**
     * A plain HTTP endpoint: queryDnspod appends the hostname unencoded and parses the whole
     * response body as one address.
     */
    public static final String DNS_URL = "http://119.29.29.29/d?dn=";
    /**
     * Addresses from queryDnspod, written only when lookup replaces a suspected hijacked result.
     */
    public static volatile ConcurrentHashMap<String, InetAddress> dnspodCache = new ConcurrentHashMap();
    /**
     * Pinned addresses checked before anything else; a hit here skips resolution and the hijack
     * check.
     */
    public static volatile ConcurrentHashMap<String, InetAddress> overrideCache = new ConcurrentHashMap();

    public static void setFallbackCache(ConcurrentHashMap<String, List<InetAddress>> cache) {
        // A null argument empties the current map instead of storing null, so lookup can keep
        // calling containsKey on it.
        if (cache == null) {
            fallbackCache.clear();
        } else {
            fallbackCache = cache;
        }
    }

    public static void setOverrideCache(ConcurrentHashMap<String, InetAddress> cache) {
        overrideCache = cache;
    }

    /**
     * Blocking HTTP query that returns null for an empty hostname, a non-200 status, an empty body
     * or any exception, and disconnects any opened connection.
     */
    public static InetAddress queryDnspod(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            String address = DNS_URL + hostname;
            conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setUseCaches(false);
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                if (is != null) {
                    String ipAddress;
                    try {
                        ipAddress = NetUtils.readStream(is);
                    } finally {
                        is.close();
                    }
                    if (!TextUtils.isEmpty(ipAddress)) {
                        return InetAddress.getByName(ipAddress);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Refreshes one host's resolvedCache entry in the background. A null result or a failure
     * leaves the old entry in place, and a failure is reported as event 5.
     */
    public static class ResolveTask implements Runnable {
        public String hostname;

        public ResolveTask(String hostname) {
            this.hostname = hostname;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(hostname)) {
                try {
                    InetAddress address = NetUtils.resolveIpv4(hostname);
                    if (address != null) {
                        resolvedCache.put(hostname, address);
                    }
                } catch (Throwable e) {
                    HttpClientFactory.logEvent(5, hostname);
                }
            }
        }
    }

    public static ConcurrentHashMap getResolvedCache() {
        return resolvedCache;
    }

    public static void setHijackRecords(ConcurrentHashMap<String, List<InetAddress>> list) {
        hijackRecords = list;
    }

    /**
     * Returns a one-element list from whichever source answers first. Only the fallbackCache and
     * system paths can return several addresses.
     */
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        InetAddress netGetIp = null;
        if (overrideCache.containsKey(hostname)) {
            netGetIp = overrideCache.get(hostname);
            if (netGetIp != null) {
                return Collections.singletonList(netGetIp);
            }
        }
        // On a miss, resolve now and cache the result; a resolver exception is swallowed so later
        // sources can still answer. On a hit, return the cached value and refresh it
        // asynchronously, so the address may be one refresh old.
        if (!resolvedCache.containsKey(hostname)) {
            try {
                netGetIp = NetUtils.resolveIpv4(hostname);
            } catch (Exception e) {
            }
            if (netGetIp != null) {
                resolvedCache.put(hostname, netGetIp);
            }
        } else {
            netGetIp = resolvedCache.get(hostname);
            TaskExecutor.execute(new ResolveTask(hostname));
        }
        if (hijackRecords.containsKey(hostname)) {
            // 该域名已经存在劫持情况、修改为本地的dnspod解析结果
            List<InetAddress> localResult = hijackRecords.get(hostname);
            // A host counts as hijacked when its recorded list does not contain the current
            // result. For example, records [A, B] and resolver result C, with the HTTP service
            // giving D, make lookup return [D].
            if (localResult != null && !localResult.contains(netGetIp)) {
                if (netGetIp != null) {
                    HttpClientFactory.log(-1, false, "dns hijack::" + netGetIp.toString());
                }
                InetAddress dnspodIp = dnspodCache.get(hostname);
                if (dnspodIp == null) {
                    dnspodIp = queryDnspod(hostname); // 耗时
                    if (dnspodIp != null) {
                        HttpClientFactory.log(-1, false, "getDnspod ip:" + dnspodIp.toString());
                        dnspodCache.put(hostname, dnspodIp);
                    } else {
                        HttpClientFactory.logEvent(6, hostname);
                    }
                }
                // The final flag passed to logEvent is true when a replacement is returned, and
                // false when the HTTP service gave nothing and the resolved address falls through.
                if (dnspodIp != null) {
                    if (netGetIp != null) {
                        HttpClientFactory.log(-1, false, "fixdns:" + netGetIp.toString() + "->" + dnspodIp.toString());
                    }
                    HttpClientFactory.logEvent(1, hostname, netGetIp, true);
                    return Collections.singletonList(dnspodIp);
                }
                HttpClientFactory.logEvent(1, hostname, netGetIp, false);
            }
        }
        if (netGetIp != null) {
            return Collections.singletonList(netGetIp);
        }
        InetAddress localDnspodIp = dnspodCache.get(hostname);
        if (localDnspodIp == null) {
            localDnspodIp = queryDnspod(hostname);
        }
        if (localDnspodIp != null) {
            return Collections.singletonList(localDnspodIp);
        }
        // fallbackCache holds ready-made lists, so only hosts absent from it reach Dns.SYSTEM,
        // which throws UnknownHostException when it cannot resolve.
        if (fallbackCache.containsKey(hostname)) {
            return fallbackCache.get(hostname);
        } else {
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}
