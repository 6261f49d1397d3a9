/*
 * Stand-in for Kohii's kohii.v1.exoplayer.KohiiKt (Kohii 1.1.0 needs ExoPlayer 2.11, which is not
 * served). Own code, written from the app's call sites.
 */
package kohii.v1.exoplayer;

import android.content.Context;

/**
 * Makes the engine.
 */
public final class KohiiKt {

    private KohiiKt() {
    }

    public static Kohii createKohii(Context context, ExoPlayerConfig config) {
        return new Kohii(context);
    }
}
