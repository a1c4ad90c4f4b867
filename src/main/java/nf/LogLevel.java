/*
 * Log severities ordered from debug through error, plus a level meaning none.
 */
package nf;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone,
}
