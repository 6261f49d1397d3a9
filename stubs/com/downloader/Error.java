/*
 * Stand-in for PRDownloader (com.downloader), which no registry serves: the failure reported to OnDownloadListener.onError.
 */
package com.downloader;

/**
 * A failed download. The callers only learn that it failed.
 */
public class Error {
}
