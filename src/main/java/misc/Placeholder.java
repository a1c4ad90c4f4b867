/*
 * An empty final class that declares no members.
 */
package misc;

public final class Placeholder {
}
