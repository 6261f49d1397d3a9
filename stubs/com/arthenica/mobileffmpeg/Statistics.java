/*
 * Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Statistics (mobile-ffmpeg is not served,
 * and there is no native ffmpeg here). Own code, written from the app's call sites.
 */
package com.arthenica.mobileffmpeg;

/**
 * Progress statistics of a running command.
 */
public class Statistics {
}
