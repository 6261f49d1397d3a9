/*
 * Holds direct references to the views of the item_top_streamers layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id and either returns a fully populated instance or
 * throws, naming the first child it could not find. The view fields are final and set once in the
 * private constructor, so an instance keeps referring to the tree it was bound to.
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

public final class ItemTopStreamersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivLiveUserProfilePic;

  @NonNull
  public final LinearLayout relMain;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUnfollow;

  private ItemTopStreamersBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivLiveUserProfilePic, @NonNull LinearLayout relMain,
      @NonNull TextView tvCash, @NonNull TextView tvDesc, @NonNull TextView tvFollow,
      @NonNull TextView tvRank, @NonNull TextView tvUnfollow) {
    this.rootView = rootView;
    this.ivLiveUserProfilePic = ivLiveUserProfilePic;
    this.relMain = relMain;
    this.tvCash = tvCash;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvRank = tvRank;
    this.tvUnfollow = tvUnfollow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from its argument, which is the top of the
    // inflated tree.
    return rootView;
  }

  @NonNull
  public static ItemTopStreamersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopStreamersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. Passing parent still lets the inflater build layout params
    // for it, and addView below does the attaching, so bind always receives the layout's own root
    // rather than the parent. A true attachToParent needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_top_streamers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopStreamersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each lookup below leaves this block on its first null result, with id still holding that
    // view's id. Views are checked in field order, so if both tv_cash and tv_rank are absent, only
    // tv_cash is reported.
    missingId: {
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

      id = R.id.tv_cash;
      TextView tvCash = rootView.findViewById(id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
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

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // every child was found.
      return new ItemTopStreamersBinding((RelativeLayout) rootView, ivLiveUserProfilePic, relMain,
          tvCash, tvDesc, tvFollow, tvRank, tvUnfollow);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
