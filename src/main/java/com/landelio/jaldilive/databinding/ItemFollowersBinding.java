/*
 * Holds direct references to the root RelativeLayout of the item_followers layout and five of its
 * child views. Both inflate overloads create the view tree and pass it to bind, which looks up
 * each child by ID and only then calls the private constructor, so a returned binding always has
 * every field set.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ItemFollowersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final CircleImageView ivLiveUserProfilePic;

  @NonNull
  public final RelativeLayout relProfileMain;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvUsername;

  private ItemFollowersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge,
      @NonNull CircleImageView ivLiveUserProfilePic, @NonNull RelativeLayout relProfileMain,
      @NonNull TextView tvFollow, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.badge = badge;
    this.ivLiveUserProfilePic = ivLiveUserProfilePic;
    this.relProfileMain = relProfileMain;
    this.tvFollow = tvFollow;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params for the
    // root while inflate returns the root itself, which bind needs; attaching happens afterwards.
    View root = inflater.inflate(R.layout.item_followers, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it naming the first missing view: if badge
    // exists but iv_live_user_profile_pic does not, the remaining lookups are skipped and that ID
    // is reported.
    missingId: {
      id = R.id.badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iv_live_user_profile_pic;
      CircleImageView ivLiveUserProfilePic = rootView.findViewById(id);
      if (ivLiveUserProfilePic == null) {
        break missingId;
      }

      id = R.id.rel_profile_main;
      RelativeLayout relProfileMain = rootView.findViewById(id);
      if (relProfileMain == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ItemFollowersBinding((RelativeLayout) rootView, badge, ivLiveUserProfilePic,
          relProfileMain, tvFollow, tvUsername);
    }
    // Turns the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
