/*
 * Two ways to handle an error: discard it, or recover from it.
 */
package nf;

public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover,
}
