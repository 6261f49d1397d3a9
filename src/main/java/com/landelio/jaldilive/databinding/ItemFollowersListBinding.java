/*
 * Binds the item_followers_list layout, whose root is a RelativeLayout holding seven required
 * child views. The single-argument inflate delegates to the three-argument one, which inflates the
 * layout and hands the root to bind. bind resolves each child by ID and constructs the object only
 * when all seven are present, otherwise it throws, so callers never see a partly filled binding.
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

public final class ItemFollowersListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final CircleImageView ivLiveUserProfilePic;

  /**
   * bind assigns the rel_main lookup to a LinearLayout, so the layout must declare that view as a
   * LinearLayout or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relMain;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUnfollow;

  @NonNull
  public final TextView tvUsername;

  private ItemFollowersListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge,
      @NonNull CircleImageView ivLiveUserProfilePic, @NonNull LinearLayout relMain,
      @NonNull TextView tvFollow, @NonNull TextView tvRank, @NonNull TextView tvUnfollow,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.badge = badge;
    this.ivLiveUserProfilePic = ivLiveUserProfilePic;
    this.relMain = relMain;
    this.tvFollow = tvFollow;
    this.tvRank = tvRank;
    this.tvUnfollow = tvUnfollow;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowersListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes from the XML are not turned into layout
    // params, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than the parent; the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.item_followers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowersListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in field order and stop at the first null; for example a missing tv_rank
    // leaves id at R.id.tv_rank, and tv_unfollow and tv_username are never searched.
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

      id = R.id.rel_main;
      LinearLayout relMain = rootView.findViewById(id);
      if (relMain == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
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

      // The root is cast without a check, so calling bind on a view whose root is not a
      // RelativeLayout throws ClassCastException.
      return new ItemFollowersListBinding((RelativeLayout) rootView, badge, ivLiveUserProfilePic,
          relMain, tvFollow, tvRank, tvUnfollow, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
