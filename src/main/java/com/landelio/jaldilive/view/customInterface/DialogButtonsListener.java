package com.landelio.jaldilive.view.customInterface;

import android.app.Dialog;

/**
 * Each callback receives the dialog whose button was pressed.
 */
public interface DialogButtonsListener {

    /*
    * interface to handle postive and negative button click
    * */
    void onNegativeButtonPress(Dialog dialog);
    void onPositiveButtonPress(Dialog dialog);
}
