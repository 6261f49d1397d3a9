/*
 * Binds the event leaderboard layout, rooted at a LinearLayout, to six typed child fields. The
 * inflate overloads produce the view tree and pass it to bind. bind looks up each ID in turn and
 * builds the binding only if all six exist; otherwise it throws a NullPointerException naming the
 * first missing ID.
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

public final class ActivityEventLeaderBoardBinding implements ViewBinding {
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

  private ActivityEventLeaderBoardBinding(@NonNull LinearLayout rootView,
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
  public static ActivityEventLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching happens below through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_event_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventLeaderBoardBinding bind(@NonNull View rootView) {
    // Keeps the ID last searched so that, after break leaves the labeled block, it identifies the
    // missing view.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // The lookup order decides which missing view is reported: with both pb_GiftersList and
      // tv_timer absent, the search stops here and the exception names pb_GiftersList.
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

      // Reached only once every lookup returned a view; the root must itself be a LinearLayout for
      // the cast to succeed.
      return new ActivityEventLeaderBoardBinding((LinearLayout) rootView, imgBack, pbGiftersList,
          rvList, tvNoGifter, tvTimer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
