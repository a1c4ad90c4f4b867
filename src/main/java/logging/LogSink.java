/*
 * Declares an empty interface used as the type of the logging sink.
 */
package logging;

public interface LogSink {
}
