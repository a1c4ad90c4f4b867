package bi;

/**
 * Receives one log entry together with a status flag.
 */
public interface AppLog {
    void onLog(LogEntry entry, boolean status);
}
