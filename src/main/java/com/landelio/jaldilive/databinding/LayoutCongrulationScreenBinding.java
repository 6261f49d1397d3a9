/*
 * Holds typed references to the six views of the layout_congrulation_screen layout under a
 * RelativeLayout root, so callers reach them as fields instead of looking each one up by id. Both
 * inflate overloads build the view tree and hand it to bind. bind looks up every required id in a
 * fixed order, and it either returns a fully filled instance or throws on the first id it cannot
 * find. The fields are final and set once in the private constructor, so a built instance never
 * holds a null view.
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

public final class LayoutCongrulationScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView imgWinnerClose;

  @NonNull
  public final CircleImageView ivProfilepic;

  @NonNull
  public final LinearLayout lnrProfilepic;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWinnerUsername;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutCongrulationScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView badge, @NonNull ImageView imgWinnerClose,
      @NonNull CircleImageView ivProfilepic, @NonNull LinearLayout lnrProfilepic,
      @NonNull TextView tvTitle, @NonNull TextView tvWinnerUsername) {
    this.rootView = rootView;
    this.badge = badge;
    this.imgWinnerClose = imgWinnerClose;
    this.ivProfilepic = ivProfilepic;
    this.lnrProfilepic = lnrProfilepic;
    this.tvTitle = tvTitle;
    this.tvWinnerUsername = tvWinnerUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCongrulationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCongrulationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the parent only
    // supplies layout parameters here. The explicit addView below does the attaching, and bind
    // runs on the same root either way.
    View root = inflater.inflate(R.layout.layout_congrulation_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCongrulationScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.img_winner_close;
      ImageView imgWinnerClose = rootView.findViewById(id);
      if (imgWinnerClose == null) {
        break missingId;
      }

      id = R.id.iv_profilepic;
      CircleImageView ivProfilepic = rootView.findViewById(id);
      if (ivProfilepic == null) {
        break missingId;
      }

      id = R.id.lnr_profilepic;
      LinearLayout lnrProfilepic = rootView.findViewById(id);
      if (lnrProfilepic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_winner_username;
      TextView tvWinnerUsername = rootView.findViewById(id);
      if (tvWinnerUsername == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top element is another view type
      // throws ClassCastException here rather than the missing-view error.
      return new LayoutCongrulationScreenBinding((RelativeLayout) rootView, badge, imgWinnerClose,
          ivProfilepic, lnrProfilepic, tvTitle, tvWinnerUsername);
    }
    // Turns the id of the lookup that failed into its resource name. For example, a missing badge
    // reports the name for R.id.badge, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
