/*
 * Binds the activity_update_video layout, whose root is a FrameLayout, to ten typed child views
 * covering buttons, a description field, images, a progress bar and a VideoView. Both inflate
 * overloads end in bind, which tries each ID in turn inside a labelled block and builds the
 * binding only after every lookup succeeds. On the first missing view it leaves the block and
 * throws a NullPointerException naming that view's resource.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityUpdateVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind assigns this lookup to a TextView, so the layout element must be a TextView or one of its
   * subclasses, or the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSaveAsDraft;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final ImageView iconVideoPlay;

  @NonNull
  public final ImageView ivVipImage;

  @NonNull
  public final RelativeLayout layoutSurfaceView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final VideoView videoLoader;

  private ActivityUpdateVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnSaveAsDraft, @NonNull Button btnUpdate, @NonNull EditText etDescription,
      @NonNull ImageView iconVideoPlay, @NonNull ImageView ivVipImage,
      @NonNull RelativeLayout layoutSurfaceView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvLength, @NonNull VideoView videoLoader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSaveAsDraft = btnSaveAsDraft;
    this.btnUpdate = btnUpdate;
    this.etDescription = etDescription;
    this.iconVideoPlay = iconVideoPlay;
    this.ivVipImage = ivVipImage;
    this.layoutSurfaceView = layoutSurfaceView;
    this.progressBar = progressBar;
    this.tvLength = tvLength;
    this.videoLoader = videoLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout captured in bind, not a fresh lookup, so it is the same view on
    // every call.
    return rootView;
  }

  @NonNull
  public static ActivityUpdateVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters for that container,
    // while attachToRoot false keeps the returned view the layout root; attachment, if asked for,
    // is done by the addView below.
    View root = inflater.inflate(R.layout.activity_update_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateVideoBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each findViewById is what lets the code after the block report the right
    // view: with btnBack through progressBar present and tvLength absent, the break leaves id
    // equal to R.id.tvLength.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSaveAsDraft;
      TextView btnSaveAsDraft = rootView.findViewById(id);
      if (btnSaveAsDraft == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.icon_video_play;
      ImageView iconVideoPlay = rootView.findViewById(id);
      if (iconVideoPlay == null) {
        break missingId;
      }

      id = R.id.ivVipImage;
      ImageView ivVipImage = rootView.findViewById(id);
      if (ivVipImage == null) {
        break missingId;
      }

      id = R.id.layout_surface_view;
      RelativeLayout layoutSurfaceView = rootView.findViewById(id);
      if (layoutSurfaceView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLength;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.video_loader;
      VideoView videoLoader = rootView.findViewById(id);
      if (videoLoader == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityUpdateVideoBinding((FrameLayout) rootView, btnBack, btnSaveAsDraft,
          btnUpdate, etDescription, iconVideoPlay, ivVipImage, layoutSurfaceView, progressBar,
          tvLength, videoLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
