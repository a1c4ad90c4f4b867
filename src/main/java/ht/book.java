/*
 * Compile-time constants: a false flag, the release build type and a package name.
 */
package ht;

public final class book {
    public static final boolean IReader = false;
    public static final String read = "release";
    public static final String reading = "org.greenrobot.eventbus.android";
}
