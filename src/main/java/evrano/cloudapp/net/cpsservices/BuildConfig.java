package evrano.cloudapp.net.cpsservices;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "evrano.cloudapp.net.truecolors";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "TrueColors";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.6";
  // Fields from build type: release
  public static final boolean REPORT_CRASHES = true;
}
