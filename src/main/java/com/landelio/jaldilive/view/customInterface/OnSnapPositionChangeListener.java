/*
 * Callback carrying an int position when a snap position changes.
 */
package com.landelio.jaldilive.view.customInterface;

public interface OnSnapPositionChangeListener {
    void onSnapPositionChange(int position);
}
