package app.log;

/**
 * Final and empty: it declares no members and cannot be subclassed.
 */
public final class BuildFlags {
}
