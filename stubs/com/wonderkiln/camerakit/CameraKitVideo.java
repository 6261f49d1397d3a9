/*
 * Stand-in for CameraKit's com.wonderkiln.camerakit.CameraKitVideo (CameraKit 0.13 is not served).
 * Own code, written from the app's call sites.
 */
package com.wonderkiln.camerakit;

/**
 * Passed to CameraKitEventListener when a video capture has ended and its file is written.
 */
public class CameraKitVideo {
}
