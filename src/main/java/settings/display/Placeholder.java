/*
 * Declares an empty final class with no members.
 */
package settings.display;

public final class Placeholder {
}
