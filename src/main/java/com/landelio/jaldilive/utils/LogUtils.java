/*
 * Builds log tags by putting a fixed prefix before a name or a class's simple name, and has
 * level-named log methods taking a tag, message and optional Throwable; those methods have empty
 * bodies, so calls to them return without output.
 */
package com.landelio.jaldilive.utils;

public class LogUtils {
  private LogUtils() { }

  private static final String LOG_PREFIX = "CD_";

  /**
   * Example: makeLogTag("Player") returns "CD_Player".
   */
  public static String makeLogTag(String str) {
    return LOG_PREFIX + str;
  }

  /**
   * Don't use this when obfuscating class names!
   */
  public static String makeLogTag(Class cls) {
    // For a class named Foo, getSimpleName() gives "Foo", so the tag is "CD_Foo".
    return makeLogTag(cls.getSimpleName());
  }

  public static void v(String tag, String message) {

  }

  public static void v(String tag, String message, Throwable throwable) {

  }

  public static void d(String tag, String message) {

  }

  public static void d(String tag, String message, Throwable throwable) {

  }

  public static void i(String tag, String message) {

  }

  public static void i(String tag, String message, Throwable throwable) {

  }

  public static void w(String tag, String message) {

  }

  public static void w(String tag, String message, Throwable throwable) {

  }

  public static void e(String tag, String message) {

  }

  public static synchronized void e (String tag, String message, Throwable throwable) {

  }

  public static void logError(Throwable throwable){

  }


}
