/*
 * Binds the follow-list layout, rooted at a RelativeLayout, to four typed children. bind resolves
 * them in order and builds the binding once all are found, or throws a NullPointerException naming
 * the first absent ID. The inflate overloads only produce the view tree and delegate to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityFollowListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed as RecyclerView, so the view under tv_followers must be a RecyclerView for the lookup to
   * succeed.
   */
  @NonNull
  public final RecyclerView tvFollowers;

  @NonNull
  public final TextView tvSkip;

  /**
   * Typed as a plain View, so any view class that carries vw_line satisfies the lookup.
   */
  @NonNull
  public final View vwLine;

  private ActivityFollowListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull RecyclerView tvFollowers, @NonNull TextView tvSkip, @NonNull View vwLine) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.tvFollowers = tvFollowers;
    this.tvSkip = tvSkip;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout parameters; attaching is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowListBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the error path can name it after break leaves the
    // block.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tv_followers;
      RecyclerView tvFollowers = rootView.findViewById(id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vw_line;
      View vwLine = rootView.findViewById(id);
      if (vwLine == null) {
        break missingId;
      }

      return new ActivityFollowListBinding((RelativeLayout) rootView, imgBack, tvFollowers, tvSkip,
          vwLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
