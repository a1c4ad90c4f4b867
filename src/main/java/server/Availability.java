/*
 * Declares a single check, isAvailable, that returns true or false.
 */
package server;

public interface Availability {
    boolean isAvailable();
}
