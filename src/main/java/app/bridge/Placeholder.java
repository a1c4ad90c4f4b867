/*
 * Empty class with no members or behaviour of its own.
 */
package app.bridge;

public class Placeholder {
}
