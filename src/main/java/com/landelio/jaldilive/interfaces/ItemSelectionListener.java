/*
 * Callback contract that reports a clicked view together with its integer position.
 */
package com.landelio.jaldilive.interfaces;

import android.view.View;

public interface ItemSelectionListener {

    void onItemClicked(View v, int pos);

}
