/*
 * A final class that declares no fields, methods or constants.
 */
package redpoint;

public final class RedPointKeys {
}
