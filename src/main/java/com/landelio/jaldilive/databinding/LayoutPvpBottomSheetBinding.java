/*
 * Binds the PvP bottom-sheet layout: a RelativeLayout root holding an input field, a close image,
 * two step containers, a progress bar, two lists and three text views. Both inflate overloads hand
 * the new root to bind, which resolves the ten children by ID in declaration order and stops at
 * the first one that is null. The holder is built only when all ten are found, so callers can use
 * each field without null checks. Otherwise a NullPointerException names the missing ID.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class LayoutPvpBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPunishment;

  @NonNull
  public final ImageView imgBottomsheetClose;

  @NonNull
  public final LinearLayout lnrPvpStep1;

  @NonNull
  public final LinearLayout lnrPvpStep2;

  @NonNull
  public final ProgressBar pbPvpGigftersList;

  @NonNull
  public final RecyclerView rvPvpGifterLists;

  @NonNull
  public final RecyclerView rvPvpTimer;

  @NonNull
  public final TextView tvNoGifter;

  @NonNull
  public final TextView tvPvpBottomHeader;

  @NonNull
  public final TextView tvSelectOpponent;

  /**
   * Private, so holders come only from bind or the inflate overloads; each argument has already
   * passed its null check.
   */
  private LayoutPvpBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPunishment, @NonNull ImageView imgBottomsheetClose,
      @NonNull LinearLayout lnrPvpStep1, @NonNull LinearLayout lnrPvpStep2,
      @NonNull ProgressBar pbPvpGigftersList, @NonNull RecyclerView rvPvpGifterLists,
      @NonNull RecyclerView rvPvpTimer, @NonNull TextView tvNoGifter,
      @NonNull TextView tvPvpBottomHeader, @NonNull TextView tvSelectOpponent) {
    this.rootView = rootView;
    this.etPunishment = etPunishment;
    this.imgBottomsheetClose = imgBottomsheetClose;
    this.lnrPvpStep1 = lnrPvpStep1;
    this.lnrPvpStep2 = lnrPvpStep2;
    this.pbPvpGigftersList = pbPvpGigftersList;
    this.rvPvpGifterLists = rvPvpGifterLists;
    this.rvPvpTimer = rvPvpTimer;
    this.tvNoGifter = tvNoGifter;
    this.tvPvpBottomHeader = tvPvpBottomHeader;
    this.tvSelectOpponent = tvSelectOpponent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPvpBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPvpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. If attachToParent is true, the parent must be
    // non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.layout_pvp_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPvpBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The id variable is overwritten before every lookup so that, on a break, it names exactly the
    // view that failed. For example, if rv_pvpTimer is missing, the six views before it were
    // found, the three after it are skipped, and the message names rv_pvpTimer.
    missingId: {
      id = R.id.et_punishment;
      EditText etPunishment = rootView.findViewById(id);
      if (etPunishment == null) {
        break missingId;
      }

      id = R.id.img_bottomsheet_close;
      ImageView imgBottomsheetClose = rootView.findViewById(id);
      if (imgBottomsheetClose == null) {
        break missingId;
      }

      id = R.id.lnr_pvp_step1;
      LinearLayout lnrPvpStep1 = rootView.findViewById(id);
      if (lnrPvpStep1 == null) {
        break missingId;
      }

      id = R.id.lnr_pvp_step2;
      LinearLayout lnrPvpStep2 = rootView.findViewById(id);
      if (lnrPvpStep2 == null) {
        break missingId;
      }

      id = R.id.pb_pvpGigftersList;
      ProgressBar pbPvpGigftersList = rootView.findViewById(id);
      if (pbPvpGigftersList == null) {
        break missingId;
      }

      id = R.id.rv_pvpGifterLists;
      RecyclerView rvPvpGifterLists = rootView.findViewById(id);
      if (rvPvpGifterLists == null) {
        break missingId;
      }

      id = R.id.rv_pvpTimer;
      RecyclerView rvPvpTimer = rootView.findViewById(id);
      if (rvPvpTimer == null) {
        break missingId;
      }

      id = R.id.tv_no_gifter;
      TextView tvNoGifter = rootView.findViewById(id);
      if (tvNoGifter == null) {
        break missingId;
      }

      id = R.id.tv_pvp_bottom_header;
      TextView tvPvpBottomHeader = rootView.findViewById(id);
      if (tvPvpBottomHeader == null) {
        break missingId;
      }

      id = R.id.tv_select_opponent;
      TextView tvSelectOpponent = rootView.findViewById(id);
      if (tvSelectOpponent == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, and it throws ClassCastException if the root is
      // not a RelativeLayout.
      return new LayoutPvpBottomSheetBinding((RelativeLayout) rootView, etPunishment,
          imgBottomsheetClose, lnrPvpStep1, lnrPvpStep2, pbPvpGigftersList, rvPvpGifterLists,
          rvPvpTimer, tvNoGifter, tvPvpBottomHeader, tvSelectOpponent);
    }
    // Reached only by a break. The root view's own resources turn the numeric ID into a readable
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
