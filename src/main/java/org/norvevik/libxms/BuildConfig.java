package org.norvevik.libxms;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "org.norvevik.libxms";
  public static final String BUILD_TYPE = "release";
  public static final String XG_BIN_NAME = "xg.apk";
  public static final String XH_BIN_NAME = "xh.apk";
  public static final String XMS_ASSET_PATH = "xms_impl";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
