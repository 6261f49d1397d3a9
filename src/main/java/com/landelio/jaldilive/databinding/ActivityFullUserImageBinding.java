/*
 * Gives typed access to the full user image layout, a relative layout holding two images. inflate
 * builds the tree and gives its root to bind. bind finds both ids in turn and builds the binding
 * only when both exist; otherwise it throws, naming the id it was looking for.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityFullUserImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivUserImage;

  private ActivityFullUserImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivUserImage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivUserImage = ivUserImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullUserImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullUserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the addView below as the only place the view is attached. A null parent
    // is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_full_user_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullUserImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      ImageView ivUserImage = rootView.findViewById(id);
      if (ivUserImage == null) {
        break missingId;
      }

      return new ActivityFullUserImageBinding((RelativeLayout) rootView, btnBack, ivUserImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // btnBack is absent, the message names btnBack even when ivUserImage is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
