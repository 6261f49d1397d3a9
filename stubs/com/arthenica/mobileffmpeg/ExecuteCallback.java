/*
 * Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.ExecuteCallback (mobile-ffmpeg is not
 * served, and there is no native ffmpeg here). Own code, written from the app's call sites.
 */
package com.arthenica.mobileffmpeg;

/**
 * Told the outcome of FFmpeg.executeAsync, on the main thread.
 */
public interface ExecuteCallback {

    /** returnCode is Config.RETURN_CODE_SUCCESS, or another code when the command failed. */
    void apply(long executionId, int returnCode);
}
