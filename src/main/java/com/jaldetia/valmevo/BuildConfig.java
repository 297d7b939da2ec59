package com.jaldetia.valmevo;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.valmevo.app";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "full";

  public static final int VERSION_CODE = 280020601;

  public static final String VERSION_NAME = "2.6.1";

  public static final boolean IS_FULL = true;

  public static final boolean IS_BLE_MOCK_ENABLED = false;
}
