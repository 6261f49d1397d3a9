/*
 * Gives typed, non-null access to the views of the holder_video_item layout, whose root must be a
 * FrameLayout. Callers either inflate the layout with one of the two inflate methods or pass an
 * already inflated tree to bind. Both paths end in bind, which finds every required child by id
 * and hands them all to the private constructor. A lookup that comes back null stops the search
 * and throws a NullPointerException naming that id, so a binding object exists only when all its
 * view fields are filled. The root is exposed through getRoot and also through playerContainer,
 * which is the same object.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

/**
 * Instances hold fixed references. Every field is final and set once by the constructor, so a
 * binding stays tied to the view tree it was bound to.
 */
public final class HolderVideoItemBinding implements ViewBinding {
  /**
   * Kept private. Callers reach it through getRoot, which returns it typed as FrameLayout rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnAudioOff;

  @NonNull
  public final ImageView btnCreateVideo;

  @NonNull
  public final ImageView btnFollow;

  @NonNull
  public final ImageView btnLikeVideo;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final ImageView btnShareVideo;

  @NonNull
  public final TextView btnUnlockNow;

  @NonNull
  public final ImageView ivAudioOnOff;

  @NonNull
  public final CircleImageView ivUserPic;

  @NonNull
  public final ImageView ivViewCount;

  @NonNull
  public final ImageView ivVipImage;

  @NonNull
  public final ImageView ivVipImageBlur;

  @NonNull
  public final LinearLayout lytLeft;

  @NonNull
  public final LinearLayout lytUnlockView;

  @NonNull
  public final LinearLayout lytUserProfile;

  /**
   * This is not a separate child: bind assigns it the root view itself, so it is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVideoDescription;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Private, so bind is the only way to build one. The constructor stores the references without
   * checking them because bind has already rejected nulls.
   */
  private HolderVideoItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnAudioOff,
      @NonNull ImageView btnCreateVideo, @NonNull ImageView btnFollow,
      @NonNull ImageView btnLikeVideo, @NonNull ImageView btnReport,
      @NonNull ImageView btnShareVideo, @NonNull TextView btnUnlockNow,
      @NonNull ImageView ivAudioOnOff, @NonNull CircleImageView ivUserPic,
      @NonNull ImageView ivViewCount, @NonNull ImageView ivVipImage,
      @NonNull ImageView ivVipImageBlur, @NonNull LinearLayout lytLeft,
      @NonNull LinearLayout lytUnlockView, @NonNull LinearLayout lytUserProfile,
      @NonNull FrameLayout playerContainer, @NonNull PlayerView playerView,
      @NonNull TextView tvCreate, @NonNull TextView tvLikeCount, @NonNull TextView tvPrice,
      @NonNull TextView tvReport, @NonNull TextView tvShare, @NonNull TextView tvUserName,
      @NonNull TextView tvVideoDescription, @NonNull TextView tvVideoTitle,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.btnAudioOff = btnAudioOff;
    this.btnCreateVideo = btnCreateVideo;
    this.btnFollow = btnFollow;
    this.btnLikeVideo = btnLikeVideo;
    this.btnReport = btnReport;
    this.btnShareVideo = btnShareVideo;
    this.btnUnlockNow = btnUnlockNow;
    this.ivAudioOnOff = ivAudioOnOff;
    this.ivUserPic = ivUserPic;
    this.ivViewCount = ivViewCount;
    this.ivVipImage = ivVipImage;
    this.ivVipImageBlur = ivVipImageBlur;
    this.lytLeft = lytLeft;
    this.lytUnlockView = lytUnlockView;
    this.lytUserProfile = lytUserProfile;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.tvCreate = tvCreate;
    this.tvLikeCount = tvLikeCount;
    this.tvPrice = tvPrice;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvUserName = tvUserName;
    this.tvVideoDescription = tvVideoDescription;
    this.tvVideoTitle = tvVideoTitle;
    this.tvViewCount = tvViewCount;
  }

  /**
   * Returns the same FrameLayout that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes cannot be turned into layout params, and
    // nothing is attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root that suit the
    // parent's type. Attaching is always false here; addView below does the attaching when it is
    // asked for.
    View root = inflater.inflate(R.layout.holder_video_item, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so a layout that lacks any required id fails at inflate time
    // too.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. Each id is searched from rootView down through its
   * descendants, and rootView must be a FrameLayout because the result casts it.
   */
  @NonNull
  public static HolderVideoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by name below.
    int id;
    missingId: {
      // Ids are checked in field order, and the first absent one is the one reported, even if
      // later ones are also absent.
      id = R.id.btnAudioOff;
      // findViewById is generic, so a view that has this id but is of another class fails with a
      // ClassCastException here, not with the missing-view message.
      LinearLayout btnAudioOff = rootView.findViewById(id);
      if (btnAudioOff == null) {
        break missingId;
      }

      id = R.id.btnCreateVideo;
      ImageView btnCreateVideo = rootView.findViewById(id);
      if (btnCreateVideo == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      ImageView btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnLikeVideo;
      ImageView btnLikeVideo = rootView.findViewById(id);
      if (btnLikeVideo == null) {
        break missingId;
      }

      id = R.id.btnReport;
      ImageView btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnShareVideo;
      ImageView btnShareVideo = rootView.findViewById(id);
      if (btnShareVideo == null) {
        break missingId;
      }

      id = R.id.btnUnlockNow;
      TextView btnUnlockNow = rootView.findViewById(id);
      if (btnUnlockNow == null) {
        break missingId;
      }

      id = R.id.ivAudioOnOff;
      ImageView ivAudioOnOff = rootView.findViewById(id);
      if (ivAudioOnOff == null) {
        break missingId;
      }

      id = R.id.ivUserPic;
      // The view under this id must be a CircleImageView or a subclass of it; a plain ImageView
      // fails the cast.
      CircleImageView ivUserPic = rootView.findViewById(id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.ivViewCount;
      ImageView ivViewCount = rootView.findViewById(id);
      if (ivViewCount == null) {
        break missingId;
      }

      id = R.id.ivVipImage;
      ImageView ivVipImage = rootView.findViewById(id);
      if (ivVipImage == null) {
        break missingId;
      }

      id = R.id.ivVipImageBlur;
      ImageView ivVipImageBlur = rootView.findViewById(id);
      if (ivVipImageBlur == null) {
        break missingId;
      }

      id = R.id.lytLeft;
      LinearLayout lytLeft = rootView.findViewById(id);
      if (lytLeft == null) {
        break missingId;
      }

      id = R.id.lytUnlockView;
      LinearLayout lytUnlockView = rootView.findViewById(id);
      if (lytUnlockView == null) {
        break missingId;
      }

      id = R.id.lytUserProfile;
      LinearLayout lytUserProfile = rootView.findViewById(id);
      if (lytUserProfile == null) {
        break missingId;
      }

      // No lookup is done for the container; the root itself is used. This cast throws a
      // ClassCastException if the root is not a FrameLayout, once the fifteen ids above are found
      // and before the remaining ones are checked.
      FrameLayout playerContainer = (FrameLayout) rootView;

      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVideoDescription;
      TextView tvVideoDescription = rootView.findViewById(id);
      if (tvVideoDescription == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = rootView.findViewById(id);
      if (tvViewCount == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is passed twice, once as
      // rootView and once as playerContainer.
      return new HolderVideoItemBinding((FrameLayout) rootView, btnAudioOff, btnCreateVideo,
          btnFollow, btnLikeVideo, btnReport, btnShareVideo, btnUnlockNow, ivAudioOnOff, ivUserPic,
          ivViewCount, ivVipImage, ivVipImageBlur, lytLeft, lytUnlockView, lytUserProfile,
          playerContainer, playerView, tvCreate, tvLikeCount, tvPrice, tvReport, tvShare,
          tvUserName, tvVideoDescription, tvVideoTitle, tvViewCount);
    }
    // getResourceName gives the full "package:type/entry" form. For example, if playerView is
    // absent the message ends in "com.landelio.jaldilive:id/playerView".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a resource error, when a layout is missing a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
