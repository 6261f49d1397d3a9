/*
 * Callback contract that passes a raw response string to its listener.
 */
package com.landelio.jaldilive.interfaces;

public interface ServiceCallback {
    public void showResponse(String response);
}
