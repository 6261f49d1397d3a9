/*
 * Stand-in for GPUVideo-android's com.daasuu.gpuv.egl.filter.GlWatermarkFilter (GPUVideo-android
 * is not served). Own code, written from the app's call sites.
 */
package com.daasuu.gpuv.egl.filter;

import android.graphics.Bitmap;

/**
 * Draws a bitmap over each frame at a corner.
 */
public class GlWatermarkFilter extends GlFilter {

    /** Corner of the frame the watermark is drawn at. */
    public enum Position {
        LEFT_TOP
    }

    /** The stand-in composer draws no frames, so the bitmap is not kept. */
    public GlWatermarkFilter(Bitmap bitmap, Position position) {
    }
}
