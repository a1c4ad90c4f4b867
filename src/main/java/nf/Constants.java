/*
 * Groups compile-time constants: a debug flag set off, a library name, a build type and a package
 * name.
 */
package nf;

public final class Constants {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_NAME = "StaticCpp";

    public static final String BUILD_TYPE = "release";

    public static final String MMKV_PACKAGE = "com.tencent.mmkv";
}
