/*
 * Holds typed references to the in-app grid layout: its root and eight named child views, so
 * callers need no per-view lookups. Both inflate overloads end in bind, which checks each required
 * view in a fixed order and builds the holder only when all eight are present. A missing view
 * stops construction with a NullPointerException naming the first absent ID. The references are
 * final and set once in the private constructor, so a holder never points at a different view tree
 * after it is created.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class LayoutInappGridBinding implements ViewBinding {
  /**
   * Root of the layout, held privately and exposed through getRoot, which narrows the return type
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearCoin;

  @NonNull
  public final LinearLayout linearGrid;

  @NonNull
  public final LinearLayout lnrInapp;

  @NonNull
  public final ProgressBar progressBarDialog;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final TextView tvCoinsBalance;

  @NonNull
  public final TextView tvLowBalanceAlert;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no public field is ever
   * null.
   */
  private LayoutInappGridBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearCoin, @NonNull LinearLayout linearGrid,
      @NonNull LinearLayout lnrInapp, @NonNull ProgressBar progressBarDialog,
      @NonNull RecyclerView rvPackages, @NonNull TextView tvCoinsBalance,
      @NonNull TextView tvLowBalanceAlert) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.linearCoin = linearCoin;
    this.linearGrid = linearGrid;
    this.lnrInapp = lnrInapp;
    this.progressBarDialog = progressBarDialog;
    this.rvPackages = rvPackages;
    this.tvCoinsBalance = tvCoinsBalance;
    this.tvLowBalanceAlert = tvLowBalanceAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInappGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no parent-supplied layout params and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInappGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params from it, and
    // attachment happens on the next lines. A true attachToParent requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.layout_inapp_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInappGridBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id still holding the ID
    // that failed, so only the first missing view in this order is reported. For example, if
    // img_back is found but linear_coin is not, the message names linear_coin and the later six
    // views are never looked up.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.linear_coin;
      LinearLayout linearCoin = rootView.findViewById(id);
      if (linearCoin == null) {
        break missingId;
      }

      id = R.id.linear_grid;
      LinearLayout linearGrid = rootView.findViewById(id);
      if (linearGrid == null) {
        break missingId;
      }

      id = R.id.lnr_inapp;
      LinearLayout lnrInapp = rootView.findViewById(id);
      if (lnrInapp == null) {
        break missingId;
      }

      id = R.id.progress_bar_dialog;
      ProgressBar progressBarDialog = rootView.findViewById(id);
      if (progressBarDialog == null) {
        break missingId;
      }

      id = R.id.rv_packages;
      RecyclerView rvPackages = rootView.findViewById(id);
      if (rvPackages == null) {
        break missingId;
      }

      id = R.id.tvCoinsBalance;
      TextView tvCoinsBalance = rootView.findViewById(id);
      if (tvCoinsBalance == null) {
        break missingId;
      }

      id = R.id.tv_low_balance_alert;
      TextView tvLowBalanceAlert = rootView.findViewById(id);
      if (tvLowBalanceAlert == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new LayoutInappGridBinding((RelativeLayout) rootView, imgBack, linearCoin, linearGrid,
          lnrInapp, progressBarDialog, rvPackages, tvCoinsBalance, tvLowBalanceAlert);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
