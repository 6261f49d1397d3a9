/*
 * Binds the live-stream-ended layout into a holder of thirteen typed references: the root plus
 * twelve views from its tree. Callers either inflate the layout through one of two overloads or
 * hand an existing view to bind, and both paths end in bind. bind resolves eleven children by ID
 * in a fixed order and reuses the root itself for rlStreamended. If any child is absent, it throws
 * a NullPointerException naming the first missing ID and builds nothing, so every public field of
 * a returned holder is non-null.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class LayoutLiveStreamEndedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView imgEndliveClose;

  /**
   * The lookup's generic return type is inferred as CircleImageView, so a view of another class
   * under this ID fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final CircleImageView ivLiveUserProfilePic;

  @NonNull
  public final LinearLayout lnrProfilepic;

  /**
   * Same object as the private root; bind assigns it from the root view rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rlStreamended;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvSwipeMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnfollow;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvViewersCount;

  /**
   * Called only from bind after every lookup has succeeded; rootView and rlStreamended receive the
   * same instance.
   */
  private LayoutLiveStreamEndedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge,
      @NonNull ImageView imgEndliveClose, @NonNull CircleImageView ivLiveUserProfilePic,
      @NonNull LinearLayout lnrProfilepic, @NonNull RelativeLayout rlStreamended,
      @NonNull TextView tvDuration, @NonNull TextView tvFollow, @NonNull TextView tvSwipeMsg,
      @NonNull TextView tvTitle, @NonNull TextView tvUnfollow, @NonNull TextView tvUsername,
      @NonNull TextView tvViewersCount) {
    this.rootView = rootView;
    this.badge = badge;
    this.imgEndliveClose = imgEndliveClose;
    this.ivLiveUserProfilePic = ivLiveUserProfilePic;
    this.lnrProfilepic = lnrProfilepic;
    this.rlStreamended = rlStreamended;
    this.tvDuration = tvDuration;
    this.tvFollow = tvFollow;
    this.tvSwipeMsg = tvSwipeMsg;
    this.tvTitle = tvTitle;
    this.tvUnfollow = tvUnfollow;
    this.tvUsername = tvUsername;
    this.tvViewersCount = tvViewersCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveStreamEndedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveStreamEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_stream_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveStreamEndedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Breaking out leaves id at the first ID that resolved to null. For example, with badge,
    // img_endlive_close and iv_live_user_profile_pic present but lnr_profilepic absent, the
    // exception names lnr_profilepic and none of the later text views are looked up.
    missingId: {
      id = R.id.badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.img_endlive_close;
      ImageView imgEndliveClose = rootView.findViewById(id);
      if (imgEndliveClose == null) {
        break missingId;
      }

      id = R.id.iv_live_user_profile_pic;
      CircleImageView ivLiveUserProfilePic = rootView.findViewById(id);
      if (ivLiveUserProfilePic == null) {
        break missingId;
      }

      id = R.id.lnr_profilepic;
      LinearLayout lnrProfilepic = rootView.findViewById(id);
      if (lnrProfilepic == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root itself. The cast throws
      // ClassCastException if the root is not a RelativeLayout, and because it runs before the
      // text-view lookups, a wrong root type is reported ahead of any later missing ID.
      RelativeLayout rlStreamended = (RelativeLayout) rootView;

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_swipe_msg;
      TextView tvSwipeMsg = rootView.findViewById(id);
      if (tvSwipeMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unfollow;
      TextView tvUnfollow = rootView.findViewById(id);
      if (tvUnfollow == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvViewersCount;
      TextView tvViewersCount = rootView.findViewById(id);
      if (tvViewersCount == null) {
        break missingId;
      }

      return new LayoutLiveStreamEndedBinding((RelativeLayout) rootView, badge, imgEndliveClose,
          ivLiveUserProfilePic, lnrProfilepic, rlStreamended, tvDuration, tvFollow, tvSwipeMsg,
          tvTitle, tvUnfollow, tvUsername, tvViewersCount);
    }
    // getResourceName resolves the failed ID through the root's resources into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
