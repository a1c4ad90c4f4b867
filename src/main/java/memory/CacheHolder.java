/*
 * Declares a shared static volatile instance slot and nothing else.
 */
package memory;

public class CacheHolder {
    public static volatile CacheHolder instance;
}
