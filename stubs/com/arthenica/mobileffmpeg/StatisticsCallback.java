/*
 * Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.StatisticsCallback (mobile-ffmpeg is not
 * served, and there is no native ffmpeg here). Own code, written from the app's call sites.
 */
package com.arthenica.mobileffmpeg;

/**
 * Receives progress statistics of running commands, on the thread that runs them.
 */
public interface StatisticsCallback {

    void apply(Statistics statistics);
}
