/*
 * Stand-in for Kohii's kohii.v1.exoplayer.Kohii (Kohii 1.1.0, the only version served, is built
 * against ExoPlayer 2.11, which is not served, and fails to load with the served 2.14). Own code,
 * written from the app's call sites; it plays with the served ExoPlayer.
 */
package kohii.v1.exoplayer;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kohii.v1.core.Binder;
import kohii.v1.core.Manager;
import kohii.v1.core.MemoryMode;
import kohii.v1.core.Playable;
import kohii.v1.core.Playback;
import kohii.v1.media.MediaItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Plays videos in PlayerViews for the screens registered with it: setUp a media, bind it to a
 * PlayerView, and the screen's Manager plays it when it is the most visible one.
 */
public final class Kohii {

    private final Context context;
    private final List<Manager> managers = new ArrayList<>();
    private final Map<Object, Playable> playables = new HashMap<>();
    private final Map<View, Playback> bound = new WeakHashMap<>();
    private final Map<Playable, Playback> owners = new HashMap<>();

    Kohii(Context context) {
        this.context = context.getApplicationContext();
    }

    public Binder setUp(MediaItem media) {
        return new Binder(this, media);
    }

    /** The fragment's view is the screen. */
    public Manager register(Fragment fragment, MemoryMode memoryMode, Lifecycle.State activeState) {
        return register(fragment.getViewLifecycleOwner(), activeState);
    }

    public Manager register(FragmentActivity activity, MemoryMode memoryMode, Lifecycle.State activeState) {
        return register((LifecycleOwner) activity, activeState);
    }

    private Manager register(LifecycleOwner owner, Lifecycle.State activeState) {
        Manager[] manager = new Manager[1];
        manager[0] = new Manager(owner, activeState, () -> managers.remove(manager[0]));
        managers.add(manager[0]);
        return manager[0];
    }

    /** The playable of a tag, made for the media when the tag has none or had another media. */
    public Playable playable(Object tag, MediaItem media, int repeatMode) {
        Playable playable = tag == null ? null : playables.get(tag);
        if (playable == null || !playable.hasUri(media.getUri())) {
            playable = new Playable(context, media.getUri(), repeatMode);
            if (tag != null) {
                playables.put(tag, playable);
            }
        }
        return playable;
    }

    /**
     * Replaces what its view showed by the playback, and starts it. A playable plays in one view:
     * binding it elsewhere takes it from the view it had.
     */
    public void bind(Playback playback) {
        for (Playback old : new Playback[]{bound.put(playback.getContainer(), playback),
                owners.put(playback.getPlayable(), playback)}) {
            if (old != null && old != playback) {
                old.unbind();
            }
        }
        playback.start();
    }

    /** The manager with a bucket around the view, or null. */
    public Manager managerOf(View view) {
        for (Manager manager : managers) {
            if (manager.holds(view)) {
                return manager;
            }
        }
        return null;
    }
}
