package com.zalroria.design;

/**
 * The build facts that Android's build tools would generate; App hands this class to ACRA.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalroria.design";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 158;
  public static final String VERSION_NAME = "1.1.158";
}
