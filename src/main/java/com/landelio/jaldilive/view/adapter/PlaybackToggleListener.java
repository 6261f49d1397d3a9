package com.landelio.jaldilive.view.adapter;

import android.view.View;

import kohii.v1.core.Playback;
import kohii.v1.core.Playable;

/**
 * A tap calls pause when isPlaying() is true and play otherwise. With no playable, the tap does nothing.
 */
public final class PlaybackToggleListener implements View.OnClickListener {
    public final Playback playback;

    @Override
    public final void onClick(View it) {
        Playable playable = playback.getPlayable();
        if (playable != null) {
            if (playable.isPlaying()) {
                playback.getManager().pause(playable);
            } else {
                playback.getManager().play(playable);
            }
        }
    }

    public PlaybackToggleListener(Playback playback) {
        this.playback = playback;
    }
}
