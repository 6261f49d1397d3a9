/*
 * Binds the item_upload_video_header layout, whose LinearLayout root contains a RelativeLayout and
 * an ImageView, and keeps both in final fields. The inflate overloads build and optionally attach
 * the tree before calling bind. bind looks up the two children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemUploadVideoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnCreateVideo;

  @NonNull
  public final ImageView btnInfoCamera;

  private ItemUploadVideoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnCreateVideo, @NonNull ImageView btnInfoCamera) {
    this.rootView = rootView;
    this.btnCreateVideo = btnCreateVideo;
    this.btnInfoCamera = btnInfoCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then attaches by addView, so bind receives the layout root. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_upload_video_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadVideoHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // btnCreateVideo is checked first, so if both children are missing the exception names
    // btnCreateVideo.
    missingId: {
      id = R.id.btnCreateVideo;
      RelativeLayout btnCreateVideo = rootView.findViewById(id);
      if (btnCreateVideo == null) {
        break missingId;
      }

      id = R.id.btnInfoCamera;
      ImageView btnInfoCamera = rootView.findViewById(id);
      if (btnInfoCamera == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ItemUploadVideoHeaderBinding((LinearLayout) rootView, btnCreateVideo,
          btnInfoCamera);
    }
    // Turns the id of the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
