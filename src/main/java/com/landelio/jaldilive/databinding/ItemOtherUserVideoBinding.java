/*
 * Wraps one inflated item_other_user_video layout and gives typed references to its twelve child
 * views plus the CardView root. Both inflate overloads end in bind, which looks up every child by
 * ID once and throws as soon as one is absent. After construction the instance holds only final
 * references, so reading a child again costs no further lookup.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class ItemOtherUserVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnMenuDot;

  @NonNull
  public final ImageView ivMediaType;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final RelativeLayout lytDate;

  @NonNull
  public final RelativeLayout lytLockView;

  @NonNull
  public final RelativeLayout lytTop;

  @NonNull
  public final TextView tvVideoCount;

  @NonNull
  public final TextView tvVideoDate;

  @NonNull
  public final TextView tvVideoPrice;

  @NonNull
  public final TextView tvVideoStatus;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemOtherUserVideoBinding(@NonNull CardView rootView, @NonNull ImageView btnMenuDot,
      @NonNull ImageView ivMediaType, @NonNull ImageView ivVideoThumb, @NonNull ImageView ivVipLogo,
      @NonNull RelativeLayout lytDate, @NonNull RelativeLayout lytLockView,
      @NonNull RelativeLayout lytTop, @NonNull TextView tvVideoCount, @NonNull TextView tvVideoDate,
      @NonNull TextView tvVideoPrice, @NonNull TextView tvVideoStatus,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.btnMenuDot = btnMenuDot;
    this.ivMediaType = ivMediaType;
    this.ivVideoThumb = ivVideoThumb;
    this.ivVipLogo = ivVipLogo;
    this.lytDate = lytDate;
    this.lytLockView = lytLockView;
    this.lytTop = lytTop;
    this.tvVideoCount = tvVideoCount;
    this.tvVideoDate = tvVideoDate;
    this.tvVideoPrice = tvVideoPrice;
    this.tvVideoStatus = tvVideoStatus;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated, and attach is always false
    // here. Attaching is done separately below so that bind receives the inflated root rather than
    // the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_other_user_video, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherUserVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a break leaves this block, id still names the
    // view that was not found. Lookups run in this fixed order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.btnMenuDot;
      ImageView btnMenuDot = rootView.findViewById(id);
      if (btnMenuDot == null) {
        break missingId;
      }

      id = R.id.ivMediaType;
      ImageView ivMediaType = rootView.findViewById(id);
      if (ivMediaType == null) {
        break missingId;
      }

      id = R.id.ivVideoThumb;
      ImageView ivVideoThumb = rootView.findViewById(id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.ivVipLogo;
      ImageView ivVipLogo = rootView.findViewById(id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.lytDate;
      RelativeLayout lytDate = rootView.findViewById(id);
      if (lytDate == null) {
        break missingId;
      }

      id = R.id.lytLockView;
      RelativeLayout lytLockView = rootView.findViewById(id);
      if (lytLockView == null) {
        break missingId;
      }

      id = R.id.lytTop;
      RelativeLayout lytTop = rootView.findViewById(id);
      if (lytTop == null) {
        break missingId;
      }

      id = R.id.tvVideoCount;
      TextView tvVideoCount = rootView.findViewById(id);
      if (tvVideoCount == null) {
        break missingId;
      }

      id = R.id.tvVideoDate;
      TextView tvVideoDate = rootView.findViewById(id);
      if (tvVideoDate == null) {
        break missingId;
      }

      id = R.id.tvVideoPrice;
      TextView tvVideoPrice = rootView.findViewById(id);
      if (tvVideoPrice == null) {
        break missingId;
      }

      id = R.id.tvVideoStatus;
      TextView tvVideoStatus = rootView.findViewById(id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CardView. A differently rooted view fails
      // here with ClassCastException rather than with the missing-ID message.
      return new ItemOtherUserVideoBinding((CardView) rootView, btnMenuDot, ivMediaType,
          ivVideoThumb, ivVipLogo, lytDate, lytLockView, lytTop, tvVideoCount, tvVideoDate,
          tvVideoPrice, tvVideoStatus, tvVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
