/*
 * Stand-in for Kohii's kohii.v1.exoplayer.internal.ExtensionsKt (Kohii 1.1.0 needs
 * ExoPlayer 2.11, which is not served). Own code, written from the app's call sites.
 */
package kohii.v1.exoplayer.internal;

import com.google.android.exoplayer2.Player;

import kohii.v1.media.VolumeInfo;

/**
 * Volume of an ExoPlayer as kohii's VolumeInfo.
 */
public final class ExtensionsKt {

    private ExtensionsKt() {
    }

    public static void setVolumeInfo(Player player, VolumeInfo volumeInfo) {
        player.setVolume(volumeInfo.getMute() ? 0f : volumeInfo.getVolume());
    }
}
