/*
 * Stand-in for GPUVideo-android's com.daasuu.gpuv.egl.filter.GlFilter (GPUVideo-android is not
 * served). Own code, written from the app's call sites.
 */
package com.daasuu.gpuv.egl.filter;

/**
 * A filter applied to each frame while composing. The stand-in composer draws no frames.
 */
public class GlFilter {
}
