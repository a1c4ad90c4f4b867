/*
 * Fixed build settings for this library as compile-time constants, which the Java compiler inlines
 * into the code that reads them.
 */
package vm;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.example.net";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
