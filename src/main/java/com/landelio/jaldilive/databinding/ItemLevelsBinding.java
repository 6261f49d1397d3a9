/*
 * Holds typed references to the views of the item_levels layout, so callers need not repeat
 * findViewById. Both inflate overloads read the layout and pass its root to bind. bind looks up
 * each required child by id, uses the root itself as layMain, and builds the instance through the
 * private constructor. bind can also be called directly on a view inflated elsewhere. A missing
 * child stops it with a NullPointerException that names that id.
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

public final class ItemLevelsBinding implements ViewBinding {
  /**
   * This is the same object as layMain, because bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layCoins;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMyLevel;

  @NonNull
  public final TextView tvRequiredCoins;

  @NonNull
  public final TextView tvTotalCoins;

  private ItemLevelsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layCoins,
      @NonNull LinearLayout layMain, @NonNull TextView tvLevel, @NonNull TextView tvMyLevel,
      @NonNull TextView tvRequiredCoins, @NonNull TextView tvTotalCoins) {
    this.rootView = rootView;
    this.layCoins = layCoins;
    this.layMain = layMain;
    this.tvLevel = tvLevel;
    this.tvMyLevel = tvMyLevel;
    this.tvRequiredCoins = tvRequiredCoins;
    this.tvTotalCoins = tvTotalCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the view gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. Attaching happens below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break out of this block lets the code below
    // report exactly the first child that was not found.
    missingId: {
      id = R.id.lay_coins;
      LinearLayout layCoins = rootView.findViewById(id);
      if (layCoins == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-id error.
      LinearLayout layMain = (LinearLayout) rootView;

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_my_level;
      TextView tvMyLevel = rootView.findViewById(id);
      if (tvMyLevel == null) {
        break missingId;
      }

      id = R.id.tv_required_coins;
      TextView tvRequiredCoins = rootView.findViewById(id);
      if (tvRequiredCoins == null) {
        break missingId;
      }

      id = R.id.tv_total_coins;
      TextView tvTotalCoins = rootView.findViewById(id);
      if (tvTotalCoins == null) {
        break missingId;
      }

      return new ItemLevelsBinding((LinearLayout) rootView, layCoins, layMain, tvLevel, tvMyLevel,
          tvRequiredCoins, tvTotalCoins);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
