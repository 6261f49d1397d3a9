/*
 * Holds references for the item_golive_topgifters layout: a RelativeLayout root and eight required
 * descendants, including the LinearLayouts ll_coins and rel_main. Both inflate overloads end in
 * bind, which resolves all eight by ID. The private constructor runs only after every lookup
 * succeeds, so each public field is non-null for the life of the binding. A layout lacking any of
 * them makes bind throw instead of returning.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ItemGoliveTopgiftersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivLiveUserProfilePic;

  @NonNull
  public final LinearLayout llCoins;

  /**
   * The view with ID rel_main is bound as a LinearLayout, so the layout must declare it as one or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relMain;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUnfollow;

  @NonNull
  public final TextView tvUsername;

  private ItemGoliveTopgiftersBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivLiveUserProfilePic, @NonNull LinearLayout llCoins,
      @NonNull LinearLayout relMain, @NonNull TextView tvCoins, @NonNull TextView tvFollow,
      @NonNull TextView tvRank, @NonNull TextView tvUnfollow, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivLiveUserProfilePic = ivLiveUserProfilePic;
    this.llCoins = llCoins;
    this.relMain = relMain;
    this.tvCoins = tvCoins;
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
  public static ItemGoliveTopgiftersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated with no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoliveTopgiftersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the inflated root, which
    // is what bind and getRoot need.
    View root = inflater.inflate(R.layout.item_golive_topgifters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoliveTopgiftersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in field order; when, say, tv_coins is absent, id already equals
    // R.id.tv_coins at the break, and tv_follow through tv_username are never searched.
    missingId: {
      id = R.id.iv_live_user_profile_pic;
      CircleImageView ivLiveUserProfilePic = rootView.findViewById(id);
      if (ivLiveUserProfilePic == null) {
        break missingId;
      }

      id = R.id.ll_coins;
      LinearLayout llCoins = rootView.findViewById(id);
      if (llCoins == null) {
        break missingId;
      }

      id = R.id.rel_main;
      LinearLayout relMain = rootView.findViewById(id);
      if (relMain == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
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

      return new ItemGoliveTopgiftersBinding((RelativeLayout) rootView, ivLiveUserProfilePic,
          llCoins, relMain, tvCoins, tvFollow, tvRank, tvUnfollow, tvUsername);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
