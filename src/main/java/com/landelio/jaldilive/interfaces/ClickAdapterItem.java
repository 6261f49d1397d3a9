/*
 * Callback contract that reports a clicked item by its integer position.
 */
package com.landelio.jaldilive.interfaces;

public interface ClickAdapterItem {
    void clickOnItem(int position);
}
