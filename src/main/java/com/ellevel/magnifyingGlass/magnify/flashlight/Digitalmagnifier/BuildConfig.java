package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 5;

  public static final String VERSION_NAME = "1.0.3";
}
