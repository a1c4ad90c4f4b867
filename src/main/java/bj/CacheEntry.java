/*
 * Holds one cached HTTP response body with its etag, server date and expiry times, and derives
 * them from response headers. fromResponse builds an entry from a body and a header map, returning
 * null when caching is forbidden. isExpired and needsRefresh then compare the stored times with
 * the current clock, and a time of 0 never expires.
 */
package bj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * Cache entry. Used for holding a cache entry's metadata.
 * */
public class CacheEntry {
	/**
	 * 保存数据的缓存
	 * */
	public byte[] data;
	
	/**
	 * 保存网络返回的 etag
	 * */
	public String etag;
	
	/**
	 * 保存Date字段
	 * */
	public long serverDate;
	
	/**
	 * 再此时间之前刷新，用于服务器端控制
	 * */
	public long refreshAt;
	
	/**
	 * 缓存过期时间
	 * */
	public long expiresAt;
	
	/**
	 * 保存所有Response的Header
	 * */
	public Map<String, String> headers = Collections.emptyMap();

	
	/**
	 * Http GMT日期解析工具
	 * */
	public static long parseDate(String dateStr) {
		try {
		    // Parses the HTTP date form in the US locale, e.g. "Sun, 06 Nov 1994 08:49:37 GMT";
		    // any unparsable value yields 0, which callers treat as absent.
		    return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).parse(dateStr).getTime();
		} catch (ParseException e) {
		    return 0;
		}
	}
	
	/**
	 * 只确认不缓存的情况，其余缓存时间交由Http Cache机制处理
	 * */
	public static CacheEntry fromResponse(byte[] data, Map<String, String> headers){
		long now = System.currentTimeMillis();

		String serverEtag = null;
		long serverExpires = 0;
		long serverDate = 0;		
		long softExpire = 0;
		long maxAge = 0;
		boolean hasCacheControl = false;
		
		try {
			String headerValue;// 服务器端Date时间
			
			// Lookups use lowercase header names, so the map's keys have to match that case.
			headerValue = headers.get("date");
			if (headerValue != null) {
				serverDate = parseDate(headerValue);
			}
			
			headerValue = headers.get("cache-control");
			if (headerValue != null) {
				hasCacheControl = true;
				String[] tokens = headerValue.split(",");
				for (int i = 0; i < tokens.length; i++) {
					String token = tokens[i].trim();
					// A no-cache or no-store token returns null at once, so such a response is
					// never stored.
					if (token.equals("no-cache") || token.equals("no-store")) {
						return null;
					} else if (token.startsWith("max-age=")) {
						try {
							// Tokens are read left to right, so the last of max-age and
							// must-revalidate wins: "max-age=60, must-revalidate" gives 0, while
							// "must-revalidate, max-age=60" gives 60. A malformed number keeps the
							// previous value.
							maxAge = Long.parseLong(token.substring(8));
						} catch (Exception e) {
						}
					} else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
						maxAge = 0;
					}
				}
			}

			headerValue = headers.get("expires");
			if (headerValue != null) {
				serverExpires = parseDate(headerValue);
			}

			serverEtag = headers.get("etag");

			// Cache-Control takes precedence over an Expires header, even if the
			// latter is present.
			if (hasCacheControl) {
				// Example: max-age=60 gives now + 60000 ms, while a Cache-Control header without
				// max-age gives now, so the entry is expired almost at once.
				softExpire = now + maxAge * 1000;
			} 
			else if (serverDate > 0 && serverExpires >= serverDate) {
				// Uses the server's Date-to-Expires gap: Date 10:00 and Expires 11:00 give now +
				// 3,600,000 ms. With neither header, or with Expires before Date, softExpire stays
				// 0 and the entry never expires.
				softExpire = now + (serverExpires - serverDate);
			}
		} 
		catch (Exception e) {
			//无异常处理
		}

		CacheEntry entry = new CacheEntry();
		entry.data = data;
		entry.etag = serverEtag;
		entry.expiresAt = softExpire;
		entry.refreshAt = softExpire;
		entry.serverDate = serverDate;
		entry.headers = headers;
		return entry;
	}

	/** 是否过期 **/
	public boolean isExpired() {
		return this.expiresAt != 0 && this.expiresAt < System.currentTimeMillis();
	}

	/** 是否需要刷新 **/
	public boolean needsRefresh() {
		return this.refreshAt != 0 && this.refreshAt < System.currentTimeMillis();
	}
}
