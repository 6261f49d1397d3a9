/*
 * Callback contract that delivers two string selection values together in one call.
 */
package com.landelio.jaldilive.interfaces;

public interface OnAccountSelectionListener {

    void onSelection(String paypalSelected, String nachaSelected);

}
