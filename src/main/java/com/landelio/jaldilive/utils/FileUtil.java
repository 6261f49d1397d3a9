package com.landelio.jaldilive.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers for streams and the RTC engine's log.
 */
public class FileUtil {

    /**
     * Path of the RTC engine's log file, in the app's external files folder.
     */
    public static String initializeLogFile(Context context) {
        return new File(context.getExternalFilesDir(null), "agora-rtc.log").getAbsolutePath();
    }

    /**
     * Closes the stream if there is one; a failure to close is only logged.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
