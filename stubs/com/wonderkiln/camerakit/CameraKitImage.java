/*
 * Stand-in for CameraKit's com.wonderkiln.camerakit.CameraKitImage (CameraKit 0.13 is not served).
 * Own code, written from the app's call sites.
 */
package com.wonderkiln.camerakit;

/**
 * Passed to CameraKitEventListener for a captured picture. The stand-in camera never produces one.
 */
public class CameraKitImage {
}
