/*
 * Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.LogMessage (mobile-ffmpeg is not served,
 * and there is no native ffmpeg here). Own code, written from the app's call sites.
 */
package com.arthenica.mobileffmpeg;

/**
 * One line of a command's log.
 */
public class LogMessage {
    private final String text;

    public LogMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
