/*
 * Stand-in for CameraKit's com.wonderkiln.camerakit.CameraKitError (CameraKit 0.13 is not served).
 * Own code, written from the app's call sites.
 */
package com.wonderkiln.camerakit;

/**
 * Passed to CameraKitEventListener for an error reported by the camera. The stand-in camera never
 * produces one.
 */
public class CameraKitError {
}
