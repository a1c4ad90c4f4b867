/*
 * Holds the settings of one request in final fields, set once and passed to
 * RequestExecutor.execute.
 */
package nc;

import model.AccountChangeListener;

public class RequestParams {
    public final String tag;
    public final String url;
    public final String body;
    public final String header;
    public final AccountChangeListener accountListener;
    public final String host;
    public final String path;
    public final String userAgent;
    public final int timeoutMs;

    /**
     * Stores every argument unchecked. The seven String parameters are positional, so a call that
     * swaps two of them still compiles.
     */
    public RequestParams(String tag, String url, String body, String header, AccountChangeListener accountListener, String host, String path, String userAgent, int timeoutMs) {
        this.tag = tag;
        this.url = url;
        this.body = body;
        this.header = header;
        this.accountListener = accountListener;
        this.host = host;
        this.path = path;
        this.userAgent = userAgent;
        this.timeoutMs = timeoutMs;
    }
}
