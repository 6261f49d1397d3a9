/*
 * Describes a media item by its URI, DRM settings and type string.
 */
package app.media;

import android.net.Uri;

import kohii.v1.media.MediaDrm;

public interface MediaSource {

  Uri getUri();

  MediaDrm getDrm();

  String getType();
}
