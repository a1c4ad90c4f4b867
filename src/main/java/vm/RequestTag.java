/*
 * Mutable per-request record used as the OkHttp request tag; it holds the identity, endpoint,
 * timing and retry state that the logging and reporting code reads.
 */
package vm;

public final class RequestTag {

	public static final String UNKNOWN_VALUE = "UNKNOWN";

	/**
	 * Separate bits, so flags can be combined with |.
	 */
	public static final int FLAG_REQUEST = 0x01;

	public static final int FLAG_RESPONSE = 0x02;

	public static final int FLAG_ERROR = 0x08;

	public static final int FLAG_CANCEL = 0x10;

	public String name = UNKNOWN_VALUE;

	public String addr;

	public String url;

	public Object owner;
	public String domain;

	public String scheme;
	public String host;

	public int port;
	public String method;

	public String serverName;

	public xm.NetEventListener request;

	public long requestId;

	public long dnsStart;

	public long connectStart;

	public long secureConnectTime;

	public long requestTime;
	public long responseTime;

	public long dnsTime;

	public long connectTime;

	public int maxRetries = 3;

	public int retryCount;

	public boolean active = true;

	/** Set for a polling request; RedirectInterceptor marks it in retryCount. */
	public boolean polling;

	/** The error class name RetryInterceptor records when the last retry fails. */
	public String unusedDetail;

	public String apiName;
	
	/**
	 * Reactivates the tag and keeps only bit 0 of retryCount: 5 becomes 1 and 4 becomes 0.
	 */
	public void reset() {
		active = true;
		retryCount = (1 & retryCount);
	}

}
