/*
 * Wraps an inflated item_purchase_coins layout, exposing the LinearLayout root, a nested
 * LinearLayout and two TextViews. bind looks up three children by ID in order. It fills lnrParent
 * from the root without a lookup, so lnrParent and getRoot return the same object.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemPurchaseCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCoins;

  /**
   * Same instance as rootView; changes made through either reference affect the one root layout.
   */
  @NonNull
  public final LinearLayout lnrParent;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvPrice;

  private ItemPurchaseCoinsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCoins,
      @NonNull LinearLayout lnrParent, @NonNull TextView tvCoins, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.llCoins = llCoins;
    this.lnrParent = lnrParent;
    this.tvCoins = tvCoins;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the inflated root rather than the parent.
    // Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseCoinsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, the name reported after a break is the first of
    // ll_coins, tv_coins or tv_price that is absent. The root needs no check since it was passed
    // in.
    missingId: {
      id = R.id.ll_coins;
      LinearLayout llCoins = rootView.findViewById(id);
      if (llCoins == null) {
        break missingId;
      }

      // The root layout itself serves as lnrParent.
      LinearLayout lnrParent = (LinearLayout) rootView;

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemPurchaseCoinsBinding((LinearLayout) rootView, llCoins, lnrParent, tvCoins,
          tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
