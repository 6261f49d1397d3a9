/*
 * Stand-in for Kohii's kohii.v1.core.MemoryMode (Kohii 1.1.0 needs ExoPlayer 2.11, which is not
 * served). Own code, written from the app's call sites.
 */
package kohii.v1.core;

/**
 * How many players a manager may keep ready; the stand-in keeps one per attached video.
 */
public enum MemoryMode {
    HIGH
}
