package layoutengine;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = -1;
  public static final String BUILD_TIME = "2023-03-23 17:07:19";
  public static final String BUILD_TYPE = "release";
  public static final String LAYOUT_ENGINE_PACKAGE = "com.example.layout.engine";
  public static final String FLAVOR = "";
}
