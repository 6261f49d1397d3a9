/*
 * Stand-in for Kohii's kohii.v1.media.MediaItem (Kohii 1.1.0 needs ExoPlayer 2.11, which is not
 * served). Own code, written from the app's call sites.
 */
package kohii.v1.media;

import android.net.Uri;

/**
 * A media to play: its address, with an optional type (null: taken from the content) and DRM.
 */
public class MediaItem {

    private final Uri uri;

    public MediaItem(Uri uri, String type, MediaDrm mediaDrm) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
