/*
 * Pairs an integer log type with a message; toString yields only the message text.
 */
package monitor;

public class LogEntry {
    public int type;
    public String message;

    public LogEntry(int type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
