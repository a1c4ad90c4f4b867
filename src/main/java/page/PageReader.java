/*
 * Declares an empty final class that has no members or behavior.
 */
package page;

public final class PageReader {}
