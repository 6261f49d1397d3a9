/*
 * Callback contract with one method, taking no arguments, that signals a task has finished.
 */
package com.landelio.jaldilive.interfaces;

public interface UtilsCallback {
    public void onTaskCompleted();
}
