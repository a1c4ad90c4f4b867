package net;

/**
 * The server's clock as the app knows it: lastCheckTime is server time minus local time, taken
 * from the Date header of the config response (0 until then).
 */
public final class ServerTime {

    public static final ServerTime INSTANCE = new ServerTime();

    public static volatile long lastCheckTime;

    private ServerTime() {
    }

    /** The current server time in milliseconds. */
    public long now() {
        return System.currentTimeMillis() + lastCheckTime;
    }
}
