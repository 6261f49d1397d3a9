/*
 * Stand-in for Kohii's kohii.v1.media.VolumeInfo (Kohii 1.1.0 needs ExoPlayer 2.11, which is not
 * served). Own code, written from the app's call sites.
 */
package kohii.v1.media;

/**
 * A player's volume: muted or not, and its level from 0 to 1.
 */
public class VolumeInfo {

    private final boolean mute;
    private final float volume;

    public VolumeInfo(boolean mute, float volume) {
        this.mute = mute;
        this.volume = volume;
    }

    public boolean getMute() {
        return mute;
    }

    public float getVolume() {
        return volume;
    }
}
