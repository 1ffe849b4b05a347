package cn.tormebex.litekrnavi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.tormebex.litekrnavi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "umeng";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "5.0.0";
}
