package appconfig;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.read.common";
  public static final String FLAVOR = "dev";
  public static final boolean ENABLED = true;
  public static final String BUILD_TYPE = "release";
}
