package com.landelio.jaldilive.view.activity.kiss_video;

import android.view.View;

import kohii.v1.core.Playback;
import kohii.v1.core.Playable;

/**
 * A tap calls pause when the playable is playing and play otherwise. Nothing happens while the
 * playable is null.
 */
public final class ClickListener implements View.OnClickListener {
  public final Playback playback;

  public ClickListener(Playback playback) {
    this.playback = playback;
  }

  @Override public final void onClick(View view) {
    Playable playable = playback.getPlayable();
    if (playable != null) {
      if (playable.isPlaying()) {
        playback.getManager().pause(playable);
      } else {
        playback.getManager().play(playable);
      }
    }
  }
}
