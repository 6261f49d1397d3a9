package com.landelio.jaldilive.view.activity.kiss_video;

import android.view.View;

import b.a.a.a;
import b.a.a.a0;

/**
 * A tap calls p when q_2.n() is true and q otherwise. Nothing happens while q_2 is null.
 */
public final class ClickListener implements View.OnClickListener {
  public final a playback;

  public ClickListener(a playback) {
    this.playback = playback;
  }

  @Override public final void onClick(View view) {
    a0 playable = playback.q_2;
    if (playable != null) {
      if (playable.n()) {
        playback.u.p(playable);
      } else {
        playback.u.q(playable);
      }
    }
  }
}
