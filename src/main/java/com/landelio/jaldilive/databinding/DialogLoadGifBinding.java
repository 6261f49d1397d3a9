/*
 * Binds a layout whose root is a LinearLayout to eighteen child-view fields: two ImageViews, seven
 * LinearLayouts, a NestedScrollView, a RecyclerView and seven TextViews. inflate builds the tree
 * from R.layout.dialog_load_gif and passes it to bind. bind looks up seventeen of the fields by ID
 * and reports the first miss by resource name. One field, lnrGiftsArea, is not looked up at all:
 * it is set to the root view itself, so it and getRoot() return the same object.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class DialogLoadGifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgStar;

  /**
   * The types here must match the views in the layout. findViewById's result is cast on
   * assignment, so a view of another type under the same ID throws ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public final LinearLayout linearGrid;

  @NonNull
  public final LinearLayout linearGridCoins;

  @NonNull
  public final LinearLayout lnrAddCoinsArea;

  @NonNull
  public final LinearLayout lnrClassic;

  @NonNull
  public final LinearLayout lnrGiftsArea;

  @NonNull
  public final LinearLayout lnrSpecial;

  @NonNull
  public final LinearLayout lnrVip;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final RecyclerView rvStickersGift;

  @NonNull
  public final TextView tvAddCoin;

  @NonNull
  public final TextView tvBecomeGold;

  @NonNull
  public final TextView tvCoinBalance;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDiscover;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvNoData;

  private DialogLoadGifBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgStar, @NonNull LinearLayout linearGrid,
      @NonNull LinearLayout linearGridCoins, @NonNull LinearLayout lnrAddCoinsArea,
      @NonNull LinearLayout lnrClassic, @NonNull LinearLayout lnrGiftsArea,
      @NonNull LinearLayout lnrSpecial, @NonNull LinearLayout lnrVip,
      @NonNull NestedScrollView nested, @NonNull RecyclerView rvStickersGift,
      @NonNull TextView tvAddCoin, @NonNull TextView tvBecomeGold,
      @NonNull TextView tvCoinBalance, @NonNull TextView tvCoins,
      @NonNull TextView tvDiscover, @NonNull TextView tvFree, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgStar = imgStar;
    this.linearGrid = linearGrid;
    this.linearGridCoins = linearGridCoins;
    this.lnrAddCoinsArea = lnrAddCoinsArea;
    this.lnrClassic = lnrClassic;
    this.lnrGiftsArea = lnrGiftsArea;
    this.lnrSpecial = lnrSpecial;
    this.lnrVip = lnrVip;
    this.nested = nested;
    this.rvStickersGift = rvStickersGift;
    this.tvAddCoin = tvAddCoin;
    this.tvBecomeGold = tvBecomeGold;
    this.tvCoinBalance = tvCoinBalance;
    this.tvCoins = tvCoins;
    this.tvDiscover = tvDiscover;
    this.tvFree = tvFree;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own LinearLayout. Passing parent still gives
    // the root layout params suited to that parent.
    View root = inflater.inflate(R.layout.dialog_load_gif, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent, so attachToParent true goes with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadGifBinding bind(@NonNull View rootView) {
    // Every view below is required; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it holding the ID that failed. For
      // example, if img_close is found but img_star is not, the exception names img_star.
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = rootView.findViewById(id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.linear_grid;
      LinearLayout linearGrid = rootView.findViewById(id);
      if (linearGrid == null) {
        break missingId;
      }

      id = R.id.linear_grid_coins;
      LinearLayout linearGridCoins = rootView.findViewById(id);
      if (linearGridCoins == null) {
        break missingId;
      }

      id = R.id.lnr_add_coins_area;
      LinearLayout lnrAddCoinsArea = rootView.findViewById(id);
      if (lnrAddCoinsArea == null) {
        break missingId;
      }

      id = R.id.lnr_classic;
      LinearLayout lnrClassic = rootView.findViewById(id);
      if (lnrClassic == null) {
        break missingId;
      }

      // No findViewById call and no null check are made here. The field is simply the root, cast
      // to LinearLayout, so this step never breaks out. It throws ClassCastException if the root
      // is some other type, and it does so before lnr_special and later IDs are checked. The
      // root's own ID is not verified.
      LinearLayout lnrGiftsArea = (LinearLayout) rootView;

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

      id = R.id.nested;
      // NestedScrollView comes from androidx.core.widget, not the platform ScrollView, so a
      // platform ScrollView under this ID would not fit this field.
      NestedScrollView nested = rootView.findViewById(id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.rv_stickers_gift;
      // The RecyclerView is only located here. Its layout manager and adapter are not set by this
      // class.
      RecyclerView rvStickersGift = rootView.findViewById(id);
      if (rvStickersGift == null) {
        break missingId;
      }

      id = R.id.tv_add_coin;
      TextView tvAddCoin = rootView.findViewById(id);
      if (tvAddCoin == null) {
        break missingId;
      }

      id = R.id.tv_become_gold;
      TextView tvBecomeGold = rootView.findViewById(id);
      if (tvBecomeGold == null) {
        break missingId;
      }

      id = R.id.tv_coin_balance;
      TextView tvCoinBalance = rootView.findViewById(id);
      if (tvCoinBalance == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_discover;
      TextView tvDiscover = rootView.findViewById(id);
      if (tvDiscover == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = rootView.findViewById(id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root is cast a second time here; by this point the cast has already succeeded for
      // lnrGiftsArea.
      return new DialogLoadGifBinding((LinearLayout) rootView, imgClose, imgStar, linearGrid,
          linearGridCoins, lnrAddCoinsArea, lnrClassic, lnrGiftsArea, lnrSpecial, lnrVip, nested,
          rvStickersGift, tvAddCoin, tvBecomeGold, tvCoinBalance, tvCoins, tvDiscover, tvFree,
          tvNoData);
    }
    // This is reached only through a break, and id is the single ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
