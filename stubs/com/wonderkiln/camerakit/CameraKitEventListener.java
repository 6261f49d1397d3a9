/*
 * Stand-in for CameraKit's com.wonderkiln.camerakit.CameraKitEventListener (CameraKit 0.13 is not
 * served). Own code, written from the app's call sites.
 */
package com.wonderkiln.camerakit;

/**
 * Receives what a CameraView reports.
 */
public interface CameraKitEventListener {

    void onEvent(CameraKitEvent event);

    void onError(CameraKitError error);

    void onImage(CameraKitImage image);

    void onVideo(CameraKitVideo video);
}
