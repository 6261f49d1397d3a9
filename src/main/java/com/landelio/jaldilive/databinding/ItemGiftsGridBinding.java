/*
 * Binds the item_gifts_grid layout, whose root is a LinearLayout. The root is exposed both through
 * getRoot and as the parentView field, alongside five looked-up children. inflate builds the tree
 * and calls bind, which searches for each child and constructs the binding only when all are
 * present.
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
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemGiftsGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemGridCost;

  @NonNull
  public final ImageView itemGridImage;

  @NonNull
  public final LinearLayout linearOutline;

  @NonNull
  public final ProgressBar loadingPBar;

  /**
   * Not a child: bind assigns the root view itself, so parentView and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView tvName;

  private ItemGiftsGridBinding(@NonNull LinearLayout rootView, @NonNull TextView itemGridCost,
      @NonNull ImageView itemGridImage, @NonNull LinearLayout linearOutline,
      @NonNull ProgressBar loadingPBar, @NonNull LinearLayout parentView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemGridCost = itemGridCost;
    this.itemGridImage = itemGridImage;
    this.linearOutline = linearOutline;
    this.loadingPBar = loadingPBar;
    this.parentView = parentView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-derived layout params
    // while returning the root itself to pass to bind.
    View root = inflater.inflate(R.layout.item_gifts_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftsGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break exits with id naming the view that was not
    // found; for example R.id.loadingPBar if the first three exist but that one does not.
    missingId: {
      id = R.id.item_grid_cost;
      TextView itemGridCost = rootView.findViewById(id);
      if (itemGridCost == null) {
        break missingId;
      }

      id = R.id.item_grid_image;
      ImageView itemGridImage = rootView.findViewById(id);
      if (itemGridImage == null) {
        break missingId;
      }

      id = R.id.linear_outline;
      LinearLayout linearOutline = rootView.findViewById(id);
      if (linearOutline == null) {
        break missingId;
      }

      id = R.id.loadingPBar;
      ProgressBar loadingPBar = rootView.findViewById(id);
      if (loadingPBar == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is not updated here; the cast still
      // fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemGiftsGridBinding((LinearLayout) rootView, itemGridCost, itemGridImage,
          linearOutline, loadingPBar, parentView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
