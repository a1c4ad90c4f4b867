package vm;

/**
 * Where the network layer writes its log lines: info for errors and monitor events, debug for the
 * rest. HttpClientFactory holds the one in use.
 */
public interface HttpLogger {

    void info(String tag, String msg);

    void debug(String tag, String msg);
}
