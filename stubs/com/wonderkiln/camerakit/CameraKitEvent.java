/*
 * Stand-in for CameraKit's com.wonderkiln.camerakit.CameraKitEvent (CameraKit 0.13 is not served).
 * Own code, written from the app's call sites.
 */
package com.wonderkiln.camerakit;

/**
 * Passed to CameraKitEventListener for a camera state event, such as the camera opening. The
 * stand-in camera never produces one.
 */
public class CameraKitEvent {
}
