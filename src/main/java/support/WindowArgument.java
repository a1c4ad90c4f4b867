package support;

/**
 * Settings handed to a window as it is built.
 */
public class WindowArgument {
}
