/*
 * Holds one shared EnsureHelper, created at class load, and forwards static report calls to its
 * catchAndReport.
 */
package core;

/**
 * 用于包含 EnsureHelper的静态方法调用
 */
public class EnsureHolder {

    public static EnsureHelper INSTANCE = new EnsureHelper();

    public static EnsureHelper getInstance() {
        return INSTANCE;
    }

    public static void report(Throwable t, String name) {
        INSTANCE.catchAndReport(t, name);
    }

}
