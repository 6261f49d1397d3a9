package com.landelio.jaldilive.view.customInterface;

import android.app.Dialog;

/**
 * Single-button variant. The callback receives the dialog that was submitted.
 */
public interface DialogSingleButtonListener {

    /*
     * interface to handle single positive button click
     * */
    void onSubmitButtonPress(Dialog dialog);
}
