/*
 * Wraps the views of the included bottom rows of a discover card as typed fields.
 * ItemDiscoveryBinding.bind passes it the include's root, or the layout is inflated alone through
 * inflate. Either way, bind looks up the nine required views by ID and builds the immutable
 * holder, throwing a NullPointerException that names the first ID it cannot find.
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

/**
 * Binds item_discovery_data, the bottom rows of a discover card that item_discovery includes.
 * The root has no ID of its own, so it is reached only through getRoot().
 */
public final class ItemDiscoveryDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgIsFeatured;

  @NonNull
  public final ImageView imgTrophy;

  @NonNull
  public final LinearLayout lnrBottom1;

  @NonNull
  public final RelativeLayout lnrBottom2;

  @NonNull
  public final TextView tvGiftersCount;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvScheduled;

  private ItemDiscoveryDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBadge,
      @NonNull ImageView imgInfo, @NonNull ImageView imgIsFeatured, @NonNull ImageView imgTrophy,
      @NonNull LinearLayout lnrBottom1, @NonNull RelativeLayout lnrBottom2,
      @NonNull TextView tvGiftersCount, @NonNull TextView tvPremium,
      @NonNull TextView tvScheduled) {
    this.rootView = rootView;
    this.imgBadge = imgBadge;
    this.imgInfo = imgInfo;
    this.imgIsFeatured = imgIsFeatured;
    this.imgTrophy = imgTrophy;
    this.lnrBottom1 = lnrBottom1;
    this.lnrBottom2 = lnrBottom2;
    this.tvGiftersCount = tvGiftersCount;
    this.tvPremium = tvPremium;
    this.tvScheduled = tvScheduled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's LinearLayout root rather than the
    // parent; attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discovery_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryDataBinding bind(@NonNull View rootView) {
    // Holds the last ID tried; after a break it is the one reported, so lookup order decides which
    // of several missing views is named.
    int id;
    missingId: {
      id = R.id.img_badge;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth inside the rows.
      ImageView imgBadge = rootView.findViewById(id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_isFeatured;
      ImageView imgIsFeatured = rootView.findViewById(id);
      if (imgIsFeatured == null) {
        break missingId;
      }

      id = R.id.img_trophy;
      ImageView imgTrophy = rootView.findViewById(id);
      if (imgTrophy == null) {
        break missingId;
      }

      id = R.id.lnr_bottom1;
      LinearLayout lnrBottom1 = rootView.findViewById(id);
      if (lnrBottom1 == null) {
        break missingId;
      }

      // Despite its name, lnr_bottom2 is a RelativeLayout in the layout.
      id = R.id.lnr_bottom2;
      RelativeLayout lnrBottom2 = rootView.findViewById(id);
      if (lnrBottom2 == null) {
        break missingId;
      }

      id = R.id.tvGiftersCount;
      TextView tvGiftersCount = rootView.findViewById(id);
      if (tvGiftersCount == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      TextView tvPremium = rootView.findViewById(id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tvScheduled;
      TextView tvScheduled = rootView.findViewById(id);
      if (tvScheduled == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a LinearLayout, so the view passed
      // in must be the layout's own root and not a parent of it.
      return new ItemDiscoveryDataBinding((LinearLayout) rootView, imgBadge, imgInfo, imgIsFeatured,
          imgTrophy, lnrBottom1, lnrBottom2, tvGiftersCount, tvPremium, tvScheduled);
    }
    // getResourceName gives the package-qualified name, such as package:id/tvPremium, so the
    // message shows which layout ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
