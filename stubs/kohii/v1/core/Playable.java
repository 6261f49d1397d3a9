/*
 * Stand-in for Kohii's kohii.v1.core.Playable (Kohii 1.1.0 needs ExoPlayer 2.11, which is not
 * served). Own code, written from the app's call sites.
 */
package kohii.v1.core;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * One video and its ExoPlayer, made when the video is first prepared and let go when it leaves
 * the screen. pausedByUser keeps a video that the user paused from starting by itself.
 */
public final class Playable {

    private final Context context;
    private final Uri uri;
    private final int repeatMode;
    private SimpleExoPlayer player;
    boolean pausedByUser;

    public Playable(Context context, Uri uri, int repeatMode) {
        this.context = context;
        this.uri = uri;
        this.repeatMode = repeatMode;
    }

    public boolean hasUri(Uri uri) {
        return this.uri.equals(uri);
    }

    /** Whether the video is playing, or waiting for its data to play. */
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    void prepare() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context).build();
            player.setRepeatMode(repeatMode);
            player.setMediaItem(MediaItem.fromUri(uri));
            player.prepare();
        }
    }

    void play() {
        prepare();
        player.setPlayWhenReady(true);
    }

    void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    void show(PlayerView view) {
        prepare();
        view.setPlayer(player);
    }

    void release(PlayerView view) {
        if (view.getPlayer() == player) {
            view.setPlayer(null);
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
