/*
 * Provides init and log entry points whose bodies do nothing.
 */
package core;

public class NoopLogger {
    public static void init() {
    }

    public static void log(String msg) {
    }
}
