/*
 * Builds and caches one shared OkHttpClient and supplies the logging, TLS and event-reporting
 * helpers around it. createClient adds retry and redirect interceptors, pooling, DNS and event
 * hooks to baseClient, and picks platform TLS or an SSLContext from createSslSettings according to
 * useDefaultSsl; cancel later searches that same cached client. The static logger, set through
 * setLogger or setLoggerIfAbsent, is shared by all logging helpers: log and logEvent write nothing
 * while it is null, and reportNetStatus swallows the resulting failure. Request and response
 * logging read the volatile level and expect the request tag to be a RequestTag whose id prefixes
 * each line.
 */
package vm;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RequestLine;

import org.json.JSONObject;

public final class HttpClientFactory {

	public static final String SECONDARY_DOMAIN = "beta-portal.example";

	public static final String PRIMARY_DOMAIN = "alpha-portal.example";

	public static final Charset UTF_8 = Charset.forName("UTF-8");

	public static final String MONITOR_EVENT = "http_monitor";
	public static final String HTTP_TAG = "http";
	public static final String NET_STATUS_EVENT = "http_net_status";

	/**
	 * Only HEADERS is tested: at NONE or BASIC logRequest writes nothing and logResponse writes
	 * just the status line, while HEADERS adds every header line on both sides.
	 */
	public enum LogLevel {
		NONE, 

		BASIC,

		HEADERS
	}

	/**
	 * Volatile so a level set on one thread is seen by logging calls on network threads.
	 */
	public static volatile LogLevel level = LogLevel.HEADERS;

	public static HttpLogger getLogger() {
		return logger;
	}

	public static HttpLogger logger;
	/**
	 * Read only when createClient first builds the client, so changing it later leaves the cached
	 * instance as it was.
	 */
	public static boolean useDefaultSsl = true;
	// 默认的SSL证书处理器，服务端证书交由系统信任库校验
	public static X509TrustManager defaultTrustManager = new X509TrustManager() {

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		}

		// Looks up the platform trust manager on every check; initializing the factory with a null
		// KeyStore selects the system trust store, and lookup errors are rethrown as
		// CertificateException so the handshake sees one failure type.
		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			X509TrustManager platformTrustManager;
			try {
				TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				factory.init((KeyStore) null);
				platformTrustManager = findX509TrustManager(factory.getTrustManagers());
			} catch (GeneralSecurityException e) {
				throw new CertificateException(e);
			}
			if (platformTrustManager == null) {
				throw new CertificateException("No X509TrustManager available");
			}
			platformTrustManager.checkServerTrusted(chain, authType);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	};

	/**
	 * Fetches the platform default verifier on each call, so it follows any later change to the
	 * HttpsURLConnection default.
	 */
	public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};

	/**
	 * Matching is exact and case-sensitive and needs a dot before a subdomain:
	 * "api.alpha-portal.example" passes, while "xalpha-portal.example" and "ALPHA-PORTAL.EXAMPLE"
	 * fail.
	 */
	public static boolean isAllowedHost(String host) {
		// Null, blank or literal "null" hosts are rejected. Other hosts pass if they equal either
		// domain or are a subdomain of it.
		return NetUtils.isBlankOrNull(host) ? false : (host.equals(PRIMARY_DOMAIN) || host.endsWith("." + PRIMARY_DOMAIN)
				|| host.equals(SECONDARY_DOMAIN) || host.endsWith("." + SECONDARY_DOMAIN));
	}

	/**
	 * Keeps an installed logger, so the first logger set wins; setLogger replaces it
	 * unconditionally, null included.
	 */
	public static void setLoggerIfAbsent(HttpLogger log) {
		if (logger == null) {
			logger = log;
		}
	}

	public static void setLogger(HttpLogger log) {
		logger = log;
	}

	public static void setUseDefaultSsl(boolean useDefaultSsl) {
		HttpClientFactory.useDefaultSsl = useDefaultSsl;
	}

	/**
	 * Instance method, but it writes the static level and so changes logging for every caller;
	 * null is rejected rather than treated as NONE.
	 */
	public void setLevel(HttpClientFactory.LogLevel level) {
		Objects.requireNonNull(level, "level == null. Use Level.NONE instead.");
		HttpClientFactory.level = level;
	}

	public static OkHttpClient client;

	public static class SslSettings {
		public SSLSocketFactory socketFactory;
		public X509TrustManager trustManager;
	}

	/**
	 * Builds the client only while none is cached; later calls return the cached one and ignore
	 * their DNS and event-listener arguments. The pool keeps up to 15 idle connections for 1
	 * minute.
	 */
	public static OkHttpClient createClient(final RequestTag requestTag, Dns httpDns, EventListener eventListener) {
		if (client == null) {
			OkHttpClient.Builder clientBuilder = baseClient().newBuilder().retryOnConnectionFailure(true)
					.connectionPool(new ConnectionPool(15, 1, TimeUnit.MINUTES)).eventListener(eventListener).dns(httpDns)
					.addInterceptor(new xm.RetryInterceptor()).addNetworkInterceptor(new xm.RedirectInterceptor());
			// 未使用默认配置时设置自定义SSL
			if (useDefaultSsl) {
				client = clientBuilder.build();
				return client;
			}
			try {
				// With all arguments null there are no key managers and no pinned certificates, so
				// the context trusts through defaultTrustManager; if this throws, the client is
				// built with platform TLS instead.
				SslSettings sslSettings = createSslSettings(null, null, null, null);
				client = clientBuilder.hostnameVerifier(hostnameVerifier).sslSocketFactory(sslSettings.socketFactory, sslSettings.trustManager).build();
			} catch (Exception e) {
				client = clientBuilder.build();
				e.printStackTrace();
			}
		}
		return client;
	}

	/**
	 * New builder on every call, with HostOverride applied first, then 30 s connect and 60 s read
	 * and write timeouts that createClient inherits.
	 */
	public static OkHttpClient baseClient() {
		return HostOverride.install(new OkHttpClient().newBuilder()).connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
	}

	public static void cancel(Object tag) {
		cancelCalls(client, tag);
	}

	/**
	 * Matches with equals against each request's tag, so the caller must pass the same or an equal
	 * tag; queued calls are cancelled before running ones.
	 */
	public static void cancelCalls(OkHttpClient client, Object tag) {
		for (Call call : client.dispatcher().queuedCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
		for (Call call : client.dispatcher().runningCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
	}

	/**
	 * 记录request的日志，包含header
	 * 
	 * @param request
	 */
	public static void logRequest(Request request) {
		// Stays 0 if the tag is not a RequestTag, so the error line is still written, prefixed
		// "0>".
		long requestId = 0;
		try {
			RequestTag tag = (RequestTag) request.tag();
			requestId = tag.requestId;
			boolean logHeaders = level == LogLevel.HEADERS;
			// 没有开启header日志则直接返回
			if (!logHeaders) {
				return;
			}

			log(requestId, false, RequestLine.get(request, Proxy.Type.HTTP));
			// 记录header
			if (logHeaders) {
				Headers headers = request.headers();
				for (int i = 0, count = headers.size(); i < count; i++) {
					log(requestId, false, headers.name(i) + ": " + headers.value(i));
				}
			}
		} catch (Exception e) {
			log(requestId, false, "--> END " + request.method() + " logRequest error: " + e);
		}
	}

	/**
	 * 日志记录response对象信息，包含header
	 * 
	 * @param response
	 * @return
	 */
	public static Response logResponse(Response response) {
		long requestId = 0;
		try {
			RequestTag tag = (RequestTag) response.request().tag();
			requestId = tag.requestId;
			boolean logHeaders = level == LogLevel.HEADERS;

			// Written at every level, NONE included, e.g. "<-- 200 OK".
			log(requestId, false, "<-- " + response.code() + ' ' + response.message());
			// 记录header
			if (logHeaders) {
				Headers headers = response.headers();
				for (int i = 0, count = headers.size(); i < count; i++) {
					log(requestId, false, headers.name(i) + ": " + headers.value(i));
				}
				log(requestId, false, "<-- END HTTP");
			}
		} catch (Exception e) {
			log(requestId, false, "<-- END HTTP logResponse error: " + e);
		}
		return response;
	}

	/**
	 * 日志格式：请求ID>日志
	 * 
	 * @param requestId
	 * @param throwable
	 * @param string
	 */
	public static void log(long requestId, boolean throwable, String string) {
		// throwable true goes to info, false to debug; requestId 42 with "<-- 200 OK" becomes
		// "42><-- 200 OK".
		if (logger != null) {
			String msg = requestId + ">" + string;
			if (throwable) {
				logger.info(HTTP_TAG, msg);
			} else {
				logger.debug(HTTP_TAG, msg);
			}
		}
	}

	/**
	 * Each stream is parsed as one X.509 certificate, stored under alias "0", "1" and so on in an
	 * empty in-memory key store, then closed; parse errors propagate. Null or empty input returns
	 * null, which createSslSettings reads as no pinned certificates.
	 */
	public static TrustManager[] createTrustManagers(InputStream... certificates) throws Exception {
		if (certificates != null && certificates.length > 0) {
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(null);

			int index = 0;
			for (InputStream certificate : certificates) {
				String certificateAlias = Integer.toString(index++);
				keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
				try {
					if (certificate != null)
						certificate.close();
				} catch (IOException e) {
				}
			}

			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);
			return trustManagerFactory.getTrustManagers();
		} else {
			return null;
		}
	}

	/**
	 * Type "text" counts as textual, as does any subtype that contains x-www-form-urlencoded,
	 * json, xml or html after lowercasing, e.g. application/vnd.api+json.
	 */
	public static boolean isTextualMediaType(MediaType type) {
		if (type == null) {
			return false;
		}

		if (type.type() != null && type.type().equals("text")) {
			return true;
		}
		String subtuype = type.subtype();
		if (subtuype != null) {
			subtuype = subtuype.toLowerCase();
			if (subtuype.contains("x-www-form-urlencoded") || subtuype.contains("json") || subtuype.contains("xml") || subtuype.contains("html"))
				return true;
		}
		return false;
	}

    /**
     * Param positions depend on type: 1 host, ip, fixed; 3 ip, api, host; 4 code, api, ip, host; 5
     * and 6 host; 999 ip, more, host, api and an optional Throwable at index 4. Type 2 logs
     * nothing, and other types log only the type. Too few params throw inside the try, so the
     * partial JSON is logged without a type, but for 999 a missing fifth entry is caught
     * separately and the type is kept.
     */
    public static void logEvent(int type, Object... params) {
        if (logger == null) {
            return;
        }
        JSONObject json = new JSONObject();

        try {
            switch (type) {
                case 1:
                    json.put("host", params[0]);
                    json.put("ip", params[1]);
                    json.put("fixed", params[2]);
                    break;
                case 2:
                    return;
                case 3:
                    json.put("ip", params[0]);
                    json.put("api", params[1]);
                    json.put("host", params[2]);
                    break;
                case 4:
                    json.put("code", params[0]);
                    json.put("api", params[1]);
                    json.put("ip", params[2]);
                    json.put("host", params[3]);
                    break;
                case 5:
                    json.put("host", params[0]);
                    break;
                case 6:
                    json.put("host", params[0]);
                    break;
                case 999:
                    json.put("ip", params[0]);
                    json.put("more", params[1]);
                    json.put("host", params[2]);
                    json.put("api", params[3]);
					try {
						if (params[4] instanceof Throwable) {
							Throwable e = (Throwable) params[4];
							putErrorDetail(e, json);
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
                    break;
                default:
                    break;
            }
            json.put("type", type);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        logger.info(MONITOR_EVENT, json.toString());
    }

	/**
	 * Writes the trace of e and then of each cause into one string (also printing them to standard
	 * error) and cuts it to 2000 characters. Certificate-validity exception names found in the
	 * full text are appended after the cut, so they survive it: a 3500-character trace that
	 * mentions CertificateExpiredException is stored as its first 2000 characters followed by that
	 * name.
	 */
	public static void putErrorDetail(Throwable e, JSONObject json) {
		if (e == null) {
			return;
		}
		PrintWriter sw = null;
		try {
			StringWriter stringWriter = new StringWriter();
			sw = new PrintWriter(stringWriter);
			try {
				e.printStackTrace(sw);
				e.printStackTrace();
				Throwable cause = e.getCause();
				while (cause != null) {
					cause.printStackTrace(sw);
					cause.printStackTrace();
					cause = cause.getCause();
				}
				sw.close();
				String exceptionMessage = stringWriter.toString();
				String ts = "";
				if (exceptionMessage.contains("CertificateNotYetValidException")) {
					ts = ts + "CertificateNotYetValidException";
				}
				if (exceptionMessage.contains("CertificateExpiredException")) {
					ts = ts + "CertificateExpiredException";
				}
				if (exceptionMessage.length() >= 2000) {
					exceptionMessage = exceptionMessage.substring(0, 2000);
				}
				if (!TextUtils.isEmpty(ts)) {
					exceptionMessage = exceptionMessage + ts;
				}
				json.put("error_detail", exceptionMessage);
				json.put("error_name", e.getClass());
			} catch (Throwable ex2) {
				ex2.printStackTrace();
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		} finally {
			NetUtils.closeQuietly(sw);
		}
	}

	/**
	 * One tab-separated line: name, or domain when name is empty, then dnsStart, connectStart,
	 * secureConnectTime and requestTime through sanitizeDuration, then raw dnsTime, port,
	 * retryCount and apiName. Because name starts as UNKNOWN, domain is used only if name was
	 * cleared. Every failure is swallowed.
	 */
	public static void reportNetStatus(RequestTag tag) {
		try {
			StringBuffer buffer = new StringBuffer();
			if (!TextUtils.isEmpty(tag.name)) {
				buffer.append(tag.name + "\t");
			} else if (!TextUtils.isEmpty(tag.domain)) {
				buffer.append(tag.domain + "\t");
			}
			StringBuffer append = buffer.append(sanitizeDuration(tag.dnsStart) + "\t").append(sanitizeDuration(tag.connectStart) + "\t")
					.append(sanitizeDuration(tag.secureConnectTime) + "\t").append(sanitizeDuration(tag.requestTime) + "\t").append(tag.dnsTime + "\t")
					.append(tag.port + "\t").append(tag.retryCount + "\t").append(tag.apiName);
			JSONObject json = new JSONObject();
			json.put("data", append.toString());
			json.put("scheme", tag.scheme);
			json.put("host", tag.host);
			logger.debug(NET_STATUS_EVENT, json.toString());
		} catch (Throwable e) {
		}
	}

	/**
	 * Values outside 0 to 60000 are reported as 0: 60000 stays, while 60001 and -1 become 0.
	 */
	public static long sanitizeDuration(long duration) {
		if (duration > 60000 || duration < 0) {
			return 0;
		}
		return duration;
	}

	/**
	 * Loads a BKS key store and uses one password for both the store and its keys; a null stream
	 * or password gives null, meaning no client certificate.
	 */
	public static KeyManager[] createKeyManagers(InputStream bksFile, String password) throws Exception {
		if (bksFile == null || password == null) {
			return null;
		}
		KeyStore clientKeyStore = KeyStore.getInstance("BKS");
		clientKeyStore.load(bksFile, password.toCharArray());
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagerFactory.init(clientKeyStore, password.toCharArray());
		return keyManagerFactory.getKeyManagers();
	}

	/**
	 * Trust manager precedence is the explicit argument, then the first X509TrustManager from
	 * certificates, then defaultTrustManager. The TLS context uses only that one, and the same
	 * instance is returned because OkHttp needs it with the socket factory.
	 */
	public static SslSettings createSslSettings(X509TrustManager trustManager, InputStream bksFile, String password, InputStream[] certificates)
			throws Exception {
		SslSettings sslSettings = new SslSettings();

		KeyManager[] keyManagers = createKeyManagers(bksFile, password);
		TrustManager[] trustManagers = createTrustManagers(certificates);

		if (trustManager == null) {
			if (trustManagers != null) {
				trustManager = findX509TrustManager(trustManagers);
			} else {
				trustManager = defaultTrustManager;
			}
		}
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers, new TrustManager[] { trustManager }, null);

		sslSettings.socketFactory = context.getSocketFactory();
		sslSettings.trustManager = trustManager;

		return sslSettings;
	}

	/**
	 * Returns the first X509TrustManager in array order, or null if there is none.
	 */
	public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
		for (int i = 0, t = trustManagers.length; i < t; i++) {
			if (trustManagers[i] instanceof X509TrustManager) {
				return (X509TrustManager) trustManagers[i];
			}
		}
		return null;
	}

}
