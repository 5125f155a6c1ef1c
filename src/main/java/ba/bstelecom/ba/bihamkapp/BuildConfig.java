package ba.bstelecom.ba.bihamkapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ba.bstelecom.ba.bihamkapp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 5025;
  public static final String VERSION_NAME = "1.1.24";
}
