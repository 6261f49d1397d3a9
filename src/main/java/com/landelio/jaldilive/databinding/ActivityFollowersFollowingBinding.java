/*
 * Binds the followers/following layout, rooted at a LinearLayout, to six typed children. It uses
 * the same IDs and types as the event leaderboard binding but a different layout resource.
 * Inflation feeds bind, which resolves each ID in turn. It either returns a binding holding all
 * six views or throws a NullPointerException naming the first ID not found.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityFollowersFollowingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ProgressBar pbGiftersList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvNoGifter;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  private ActivityFollowersFollowingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBack, @NonNull ProgressBar pbGiftersList, @NonNull RecyclerView rvList,
      @NonNull TextView tvNoGifter, @NonNull TextView tvTimer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.pbGiftersList = pbGiftersList;
    this.rvList = rvList;
    this.tvNoGifter = tvNoGifter;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowersFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowersFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters only; the conditional addView then attaches
    // the root and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_followers_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowersFollowingBinding bind(@NonNull View rootView) {
    // Holds the most recently searched ID; after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.pb_GiftersList;
      ProgressBar pbGiftersList = rootView.findViewById(id);
      if (pbGiftersList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Searching stops at the first miss: if tv_no_gifter and tv_title are both absent, id stays
      // at R.id.tv_no_gifter and only that one is reported.
      id = R.id.tv_no_gifter;
      TextView tvNoGifter = rootView.findViewById(id);
      if (tvNoGifter == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups succeeded; the root cast needs a LinearLayout.
      return new ActivityFollowersFollowingBinding((LinearLayout) rootView, imgBack, pbGiftersList,
          rvList, tvNoGifter, tvTimer, tvTitle);
    }
    // Converts the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
