package garlarel.block.puzzle.joy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "garlarel.block.puzzle.joy";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2024.20";
  public static final int VERSION_CODE = 20;
}
