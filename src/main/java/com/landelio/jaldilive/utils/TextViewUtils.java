package com.landelio.jaldilive.utils;

import android.widget.EditText;

/**
 * Form field helpers.
 */
public class TextViewUtils {

    /**
     * Shows errorText on the field, or clears its error when errorText is null. With requestFocus
     * the field also takes the focus, so the error popup shows at once.
     */
    public static void setErrorText(EditText editText, String errorText, boolean requestFocus) {
        editText.setError(errorText);
        if (requestFocus) {
            editText.requestFocus();
        }
    }
}
