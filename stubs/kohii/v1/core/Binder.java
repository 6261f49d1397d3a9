/*
 * Stand-in for Kohii's kohii.v1.core.Binder (Kohii 1.1.0 needs ExoPlayer 2.11, which is not
 * served). Own code, written from the app's call sites.
 */
package kohii.v1.core;

import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.PlayerView;

import kohii.v1.exoplayer.Kohii;
import kohii.v1.media.MediaItem;

/**
 * Binds a media, with its options, to a PlayerView.
 */
public final class Binder {

    /**
     * tag names the media's player, so binding the same tag again reuses it; preload prepares it
     * at once; repeatMode is ExoPlayer's; controller hears when the video takes or leaves its view.
     */
    public static final class Options {
        Object tag;
        boolean preload;
        int repeatMode;
        Playback.Controller controller;

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public void setPreload(boolean preload) {
            this.preload = preload;
        }

        public void setRepeatMode(int repeatMode) {
            this.repeatMode = repeatMode;
        }

        public void setController(Playback.Controller controller) {
            this.controller = controller;
        }
    }

    private final Kohii kohii;
    private final MediaItem media;
    private final Options options = new Options();

    public Binder(Kohii kohii, MediaItem media) {
        this.kohii = kohii;
        this.media = media;
    }

    public Options getOptions() {
        return options;
    }

    /** container is the PlayerView that shows the video; it replaces what was bound to it before. */
    public void bind(ViewGroup container) {
        Playable playable = kohii.playable(options.tag, media, options.repeatMode);
        if (options.preload) {
            playable.prepare();
        }
        kohii.bind(new Playback(kohii, playable, (PlayerView) container, options.controller));
    }
}
