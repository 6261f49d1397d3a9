package com.landelio.jaldilive.widget.videotrim.interfaces;

import android.net.Uri;

/**
 * What K4LVideoTrimmer reports about trimming and its buttons.
 */
public interface OnTrimVideoListener {

    /** Writing the trimmed file has started. */
    void onTrimStarted();

    /**
     * The trimmed video (or, for an image, the image itself) is ready, with the caption; isPrivate
     * is true for "save as draft".
     */
    void getResult(Uri uri, boolean isPrivate, String desc);

    /** Cancel was pressed. */
    void cancelAction();

    /** Trimming failed. */
    void onError(String message);
}
