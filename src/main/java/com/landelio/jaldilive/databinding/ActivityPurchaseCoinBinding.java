/*
 * Wraps the coin-purchase layout, whose top view is a NestedScrollView, and holds final references
 * to two images, a ContentLoadingProgressBar, the package list and two text views. inflate builds
 * the tree and then calls bind, which finds each child by ID in a fixed order. The instance is
 * built only when all six children are present. Otherwise bind throws a NullPointerException
 * naming the first absent ID.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ActivityPurchaseCoinBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserCoins;

  /**
   * Private, so only bind creates instances, after confirming each view is non-null.
   */
  private ActivityPurchaseCoinBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgSettings,
      @NonNull ContentLoadingProgressBar progress, @NonNull RecyclerView rvPackages,
      @NonNull TextView tvTitle, @NonNull TextView tvUserCoins) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgSettings = imgSettings;
    this.progress = progress;
    this.rvPackages = rvPackages;
    this.tvTitle = tvTitle;
    this.tvUserCoins = tvUserCoins;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching is decided by the flag below. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_purchase_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseCoinBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves it holding the failed ID. For example, if
    // rv_packages is absent, the three earlier lookups pass and id equals R.id.rv_packages.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = (ImageView) rootView.findViewById(id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.progress;
      // The cast to ContentLoadingProgressBar happens before the null check, so a view of another
      // class under this ID throws ClassCastException here.
      ContentLoadingProgressBar progress = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_packages;
      RecyclerView rvPackages = (RecyclerView) rootView.findViewById(id);
      if (rvPackages == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_UserCoins;
      TextView tvUserCoins = (TextView) rootView.findViewById(id);
      if (tvUserCoins == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException even though
      // all children were found.
      return new ActivityPurchaseCoinBinding((NestedScrollView) rootView, imgBack, imgSettings,
          progress, rvPackages, tvTitle, tvUserCoins);
    }
    // Converts the failed numeric ID into its resource name so the message names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
