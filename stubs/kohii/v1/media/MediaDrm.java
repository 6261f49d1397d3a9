/*
 * Stand-in for Kohii's kohii.v1.media.MediaDrm (Kohii 1.1.0 needs ExoPlayer 2.11, which is not
 * served). Own code, written from the app's call sites.
 */
package kohii.v1.media;

/**
 * DRM settings of a media item; the app plays no protected media.
 */
public interface MediaDrm {
}
