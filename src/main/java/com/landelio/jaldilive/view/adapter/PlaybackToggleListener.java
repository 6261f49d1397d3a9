package com.landelio.jaldilive.view.adapter;

import android.view.View;

import b.a.a.a;
import b.a.a.a0;

/**
 * A tap calls p when n() is true and q otherwise. With no playable, the tap does nothing.
 */
public final class PlaybackToggleListener implements View.OnClickListener {
    public final a playback;

    @Override
    public final void onClick(View it) {
        a0 playable = playback.q_2;
        if (playable != null) {
            if (playable.n()) {
                playback.u.p(playable);
            } else {
                playback.u.q(playable);
            }
        }
    }

    public PlaybackToggleListener(a playback) {
        this.playback = playback;
    }
}
