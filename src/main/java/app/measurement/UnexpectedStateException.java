/*
 * Unchecked exception with no message or cause of its own.
 */
package app.measurement;

public final class UnexpectedStateException extends RuntimeException {
}
