/*
 * Log target contract: an enabled check, a positioned log call, and error-policy lookups by id.
 */
package nf;

public interface Logger {
    boolean isEnabled();

    void log(LogLevel level, String source, int line, String function, String message);

    ErrorPolicy policyById(String id);

    ErrorPolicy policyFor(String id);
}
