/*
 * Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.LogCallback (mobile-ffmpeg is not served,
 * and there is no native ffmpeg here). Own code, written from the app's call sites.
 */
package com.arthenica.mobileffmpeg;

/**
 * Receives the log lines of running commands, on the thread that runs them.
 */
public interface LogCallback {

    void apply(LogMessage message);
}
