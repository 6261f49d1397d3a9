/*
 * Callback contract with a single no-argument method that signals an update.
 */
package com.landelio.jaldilive.interfaces;

public interface VideoStateCallback {
    void onUpdate();
}
