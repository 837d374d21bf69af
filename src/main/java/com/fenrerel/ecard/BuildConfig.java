package com.fenrerel.ecard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenrerel.ecard";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "etongka";
  public static final int VERSION_CODE = 3740;
  public static final String VERSION_NAME = "3.7.4";
}
