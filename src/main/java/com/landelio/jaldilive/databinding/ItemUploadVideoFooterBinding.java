/*
 * Binds the item_upload_video_footer layout: a LinearLayout root holding two ImageViews, a
 * RelativeLayout and three TextViews, stored in final fields. Callers go through inflate, which
 * creates the tree and defers to bind, or call bind on an existing view. bind resolves the six
 * children in a fixed order and throws a NullPointerException with the resource name of the first
 * one missing.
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

public final class ItemUploadVideoFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final RelativeLayout relGoldMember;

  @NonNull
  public final TextView tvBecomeGold;

  @NonNull
  public final TextView tvBenefits;

  @NonNull
  public final TextView tvCoins;

  private ItemUploadVideoFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnInfo,
      @NonNull ImageView imgStar, @NonNull RelativeLayout relGoldMember,
      @NonNull TextView tvBecomeGold, @NonNull TextView tvBenefits, @NonNull TextView tvCoins) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.imgStar = imgStar;
    this.relGoldMember = relGoldMember;
    this.tvBecomeGold = tvBecomeGold;
    this.tvBenefits = tvBenefits;
    this.tvCoins = tvCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadVideoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadVideoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching. Attaching happens
    // through addView below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_upload_video_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadVideoFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups go btnInfo, img_star, rel_gold_member, tv_become_gold, tv_benefits, tv_coins and
    // halt at the first null. With only tv_benefits missing, the first four succeed and the
    // message names tv_benefits.
    missingId: {
      id = R.id.btnInfo;
      ImageView btnInfo = rootView.findViewById(id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = rootView.findViewById(id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.rel_gold_member;
      RelativeLayout relGoldMember = rootView.findViewById(id);
      if (relGoldMember == null) {
        break missingId;
      }

      id = R.id.tv_become_gold;
      TextView tvBecomeGold = rootView.findViewById(id);
      if (tvBecomeGold == null) {
        break missingId;
      }

      id = R.id.tv_benefits;
      TextView tvBenefits = rootView.findViewById(id);
      if (tvBenefits == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw.
      return new ItemUploadVideoFooterBinding((LinearLayout) rootView, btnInfo, imgStar,
          relGoldMember, tvBecomeGold, tvBenefits, tvCoins);
    }
    // Resolves the id from the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
