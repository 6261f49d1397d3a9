/*
 * Stand-in for Kohii's kohii.v1.exoplayer.ExoPlayerConfig (Kohii 1.1.0 needs ExoPlayer
 * 2.11, which is not served). Own code, written from the app's call sites.
 */
package kohii.v1.exoplayer;

/**
 * Player settings handed to createKohii. The stand-in's players use ExoPlayer's defaults, so the
 * presets only name a choice.
 */
public final class ExoPlayerConfig {

    private static final ExoPlayerConfig FAST_START = new ExoPlayerConfig();

    private ExoPlayerConfig() {
    }

    /** The preset that starts playback as soon as a little is buffered. */
    public static ExoPlayerConfig getFAST_START() {
        return FAST_START;
    }
}
