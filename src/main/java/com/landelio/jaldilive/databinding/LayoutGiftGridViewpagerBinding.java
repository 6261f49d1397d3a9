/*
 * Binds the layout_gift_grid_viewpager layout, a RelativeLayout root carrying fourteen named
 * views. These are a close image, six LinearLayouts, a progress bar, a RecyclerView, four text
 * views and a plain View. Both inflate overloads build the tree and pass it to bind, which
 * resolves the ids one by one in field order. bind either returns a fully populated instance or
 * throws on the first id that is missing. Once built, each public field is final and non-null, and
 * getRoot returns the tree to attach or display.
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

public final class LayoutGiftGridViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgGiftClose;

  @NonNull
  public final LinearLayout linearCoin;

  @NonNull
  public final LinearLayout linearGrid;

  @NonNull
  public final LinearLayout lnrClassic;

  @NonNull
  public final LinearLayout lnrSpecial;

  @NonNull
  public final LinearLayout lnrVip;

  @NonNull
  public final ProgressBar progressBarDialog;

  @NonNull
  public final RecyclerView rvStickersGift;

  @NonNull
  public final TextView tvAddCoins;

  @NonNull
  public final TextView tvCoinsBalance;

  @NonNull
  public final TextView tvLowBalanceAlert;

  /**
   * Typed as LinearLayout rather than TextView; the view with id tv_paidcommentsmessage is cast to
   * LinearLayout on lookup, so the layout must declare it as one.
   */
  @NonNull
  public final LinearLayout tvPaidcommentsmessage;

  @NonNull
  public final TextView tvTopup;

  /**
   * Held as a plain View, so only View methods, such as visibility and layout, are available
   * without a cast.
   */
  @NonNull
  public final View viewPipe;

  /**
   * Private, with bind as its only caller, so each argument reaching here has passed its null
   * check.
   */
  private LayoutGiftGridViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgGiftClose, @NonNull LinearLayout linearCoin,
      @NonNull LinearLayout linearGrid, @NonNull LinearLayout lnrClassic,
      @NonNull LinearLayout lnrSpecial, @NonNull LinearLayout lnrVip,
      @NonNull ProgressBar progressBarDialog, @NonNull RecyclerView rvStickersGift,
      @NonNull TextView tvAddCoins, @NonNull TextView tvCoinsBalance,
      @NonNull TextView tvLowBalanceAlert, @NonNull LinearLayout tvPaidcommentsmessage,
      @NonNull TextView tvTopup, @NonNull View viewPipe) {
    this.rootView = rootView;
    this.imgGiftClose = imgGiftClose;
    this.linearCoin = linearCoin;
    this.linearGrid = linearGrid;
    this.lnrClassic = lnrClassic;
    this.lnrSpecial = lnrSpecial;
    this.lnrVip = lnrVip;
    this.progressBarDialog = progressBarDialog;
    this.rvStickersGift = rvStickersGift;
    this.tvAddCoins = tvAddCoins;
    this.tvCoinsBalance = tvCoinsBalance;
    this.tvLowBalanceAlert = tvLowBalanceAlert;
    this.tvPaidcommentsmessage = tvPaidcommentsmessage;
    this.tvTopup = tvTopup;
    this.viewPipe = viewPipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftGridViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftGridViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but the view is not attached here; addView below
    // attaches it when requested, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.layout_gift_grid_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftGridViewpagerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out,
    // id still holds the failing id. For example, a layout missing both lnr_vip and tv_topup
    // reports lnr_vip, the earlier of the two.
    missingId: {
      id = R.id.img_gift_close;
      ImageView imgGiftClose = rootView.findViewById(id);
      if (imgGiftClose == null) {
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

      id = R.id.lnr_classic;
      LinearLayout lnrClassic = rootView.findViewById(id);
      if (lnrClassic == null) {
        break missingId;
      }

      id = R.id.lnr_special;
      LinearLayout lnrSpecial = rootView.findViewById(id);
      if (lnrSpecial == null) {
        break missingId;
      }

      id = R.id.lnr_vip;
      LinearLayout lnrVip = rootView.findViewById(id);
      if (lnrVip == null) {
        break missingId;
      }

      id = R.id.progress_bar_dialog;
      ProgressBar progressBarDialog = rootView.findViewById(id);
      if (progressBarDialog == null) {
        break missingId;
      }

      id = R.id.rv_stickers_gift;
      // The RecyclerView is only found here; its layout manager and adapter are not set by this
      // class.
      RecyclerView rvStickersGift = rootView.findViewById(id);
      if (rvStickersGift == null) {
        break missingId;
      }

      id = R.id.tv_addCoins;
      TextView tvAddCoins = rootView.findViewById(id);
      if (tvAddCoins == null) {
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

      id = R.id.tv_paidcommentsmessage;
      LinearLayout tvPaidcommentsmessage = rootView.findViewById(id);
      if (tvPaidcommentsmessage == null) {
        break missingId;
      }

      id = R.id.tv_topup;
      TextView tvTopup = rootView.findViewById(id);
      if (tvTopup == null) {
        break missingId;
      }

      id = R.id.view_pipe;
      View viewPipe = rootView.findViewById(id);
      if (viewPipe == null) {
        break missingId;
      }

      return new LayoutGiftGridViewpagerBinding((RelativeLayout) rootView, imgGiftClose, linearCoin,
          linearGrid, lnrClassic, lnrSpecial, lnrVip, progressBarDialog, rvStickersGift,
          tvAddCoins, tvCoinsBalance, tvLowBalanceAlert, tvPaidcommentsmessage, tvTopup, viewPipe);
    }
    // getResourceName gives the package-qualified name of the id, and that name is what the
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
