/*
 * Stand-in for Kohii's kohii.v1.core.Manager (Kohii 1.1.0 needs ExoPlayer 2.11, which is not
 * served). Own code, written from the app's call sites.
 */
package kohii.v1.core;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of one screen (a fragment's view or an activity), inside its buckets: while the
 * screen is at least in its active state, the most visible video of a bucket plays and the others
 * pause; a video the user paused waits for play. Everything is let go when the screen is
 * destroyed.
 */
public final class Manager {

    private final List<View> buckets = new ArrayList<>();
    private final List<Playback> playbacks = new ArrayList<>();
    private final Rect visible = new Rect();
    private boolean active;

    public Manager(LifecycleOwner owner, Lifecycle.State activeState, Runnable onDestroy) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            active = source.getLifecycle().getCurrentState().isAtLeast(activeState);
            if (event == Lifecycle.Event.ON_DESTROY) {
                for (Playback playback : new ArrayList<>(playbacks)) {
                    playback.unbind();
                }
                onDestroy.run();
            }
            refresh();
        });
    }

    /** Videos inside view take part; a scroll or layout of it picks again. */
    public Manager addBucket(View view) {
        buckets.add(view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this::refresh);
        view.getViewTreeObserver().addOnScrollChangedListener(this::refresh);
        return this;
    }

    /** Plays the video at the user's wish. */
    public void play(Playable playable) {
        playable.pausedByUser = false;
        playable.play();
    }

    /** Pauses the video at the user's wish; it stays paused until play. */
    public void pause(Playable playable) {
        playable.pausedByUser = true;
        playable.pause();
    }

    /** Whether the view is inside one of the buckets. */
    public boolean holds(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (buckets.contains(v)) {
                return true;
            }
        }
        return false;
    }

    void add(Playback playback) {
        playbacks.add(playback);
        refresh();
    }

    void remove(Playback playback) {
        playbacks.remove(playback);
        refresh();
    }

    private void refresh() {
        Playback best = null;
        long bestArea = 0;
        for (Playback playback : playbacks) {
            long area = playback.container.isShown() && playback.container.getGlobalVisibleRect(visible)
                    ? (long) visible.width() * visible.height() : 0;
            if (area > bestArea) {
                best = playback;
                bestArea = area;
            }
        }
        for (Playback playback : playbacks) {
            Playable playable = playback.getPlayable();
            if (playback == best && active && !playable.pausedByUser && playback.controller.kohiiCanStart()) {
                playable.play();
            } else if (playable.isPlaying() && playback.controller.kohiiCanPause()) {
                playable.pause();
            }
        }
    }
}
