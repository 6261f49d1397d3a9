/*
 * Callback contract with one no-argument completion method, the same shape as UtilsCallback.
 */
package com.landelio.jaldilive.interfaces;

public interface resetGoLiveInterface {
    void onTaskCompleted();
}
