package com.renvenix.ma.maapplicationfinalAmul;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.renvenix.ma.maapplicationfinalAmul";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "amulFarmer";
  public static final int VERSION_CODE = 67;
  public static final String VERSION_NAME = "3.0.3";
}
