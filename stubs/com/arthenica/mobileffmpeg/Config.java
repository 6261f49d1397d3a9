/*
 * Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Config (mobile-ffmpeg is not served, and
 * there is no native ffmpeg here). Own code, written from the app's call sites.
 */
package com.arthenica.mobileffmpeg;

/**
 * Return codes and the log and statistics callbacks shared by all commands.
 */
public class Config {

    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    private static volatile LogCallback logCallback;
    private static volatile StatisticsCallback statisticsCallback;

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static void log(String text) {
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.apply(new LogMessage(text));
        }
    }

    static void statistics() {
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            callback.apply(new Statistics());
        }
    }
}
