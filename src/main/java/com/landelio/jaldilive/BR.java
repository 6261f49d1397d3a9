/*
 * Holds data binding id constants; only _all, with id 0.
 */
package com.landelio.jaldilive;

public class BR {
  public static final int _all = 0;
}
