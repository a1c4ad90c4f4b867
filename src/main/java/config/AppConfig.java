package config;

/**
 *配置
 *
 */
public final class AppConfig {
    /**
     * A compile-time constant, so blocks guarded by DEBUG are dropped from the build.
     */
    public static final boolean DEBUG = false;//是否调试模式

    public static final String ENV_DEV = "dev";//开发环境
    public static final String ENV_RELEASE = "release";//发布环境

    public static final String SEARCH_ACTION = "com.torbedor.iReader.search";

    /**
     * Rebuilds the network clients after the test settings change, so a new "test_config_env"
     * picks the matching host.
     */
    public static void reload() {
        api.RetrofitFactory.reset();
        pl.RetrofitHelper.reset();
    }

    /** The app id that values are kept under when a caller names none: the app's package. */
    public static String defaultAppId() {
        return com.torbedor.iReader.app.APP.getPackageName();
    }
}
