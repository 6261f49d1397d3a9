/*
 * Stand-in for Kohii's kohii.v1.core.Playback (Kohii 1.1.0 needs ExoPlayer 2.11, which is not
 * served). Own code, written from the app's call sites.
 */
package kohii.v1.core;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

import kohii.v1.exoplayer.Kohii;

/**
 * A video bound to a PlayerView. While the view is attached inside a manager's bucket the video
 * is shown in it and the manager decides when it plays; the controller hears both moments.
 */
public final class Playback implements View.OnAttachStateChangeListener {

    /** Told when the video takes its view (setupRenderer) and leaves it (teardownRenderer). */
    public interface Controller {
        boolean kohiiCanStart();

        boolean kohiiCanPause();

        void setupRenderer(Playback playback, Object renderer);

        void teardownRenderer(Playback playback, Object renderer);
    }

    private final Kohii kohii;
    private final Playable playable;
    final PlayerView container;
    final Controller controller;
    private Manager manager;

    Playback(Kohii kohii, Playable playable, PlayerView container, Controller controller) {
        this.kohii = kohii;
        this.playable = playable;
        this.container = container;
        this.controller = controller;
    }

    public Playable getPlayable() {
        return playable;
    }

    public Manager getManager() {
        return manager;
    }

    public PlayerView getContainer() {
        return container;
    }

    /** Starts following its view. */
    public void start() {
        container.addOnAttachStateChangeListener(this);
        if (container.isAttachedToWindow()) {
            onViewAttachedToWindow(container);
        }
    }

    /** Stops following its view and leaves it. */
    public void unbind() {
        container.removeOnAttachStateChangeListener(this);
        onViewDetachedFromWindow(container);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        manager = kohii.managerOf(container);
        if (manager != null) {
            playable.show(container);
            controller.setupRenderer(this, container);
            manager.add(this);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (manager != null) {
            manager.remove(this);
            controller.teardownRenderer(this, container);
            playable.release(container);
            manager = null;
        }
    }
}
