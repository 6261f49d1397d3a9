/*
 * Binds the item_upload_video layout, rooted at a CardView, and exposes ten child views (four
 * ImageViews, two RelativeLayouts and four TextViews) as final fields. Both inflate overloads
 * create the tree, optionally attach it to a parent, then call bind. bind checks every child by id
 * in a fixed order. It returns a complete binding only when all ten are present, and otherwise
 * throws a NullPointerException naming the first missing id.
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

public final class ItemUploadVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is declared to return CardView rather than a
   * plain View.
   */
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
  public final RelativeLayout lytTop;

  @NonNull
  public final TextView tvVideoCount;

  @NonNull
  public final TextView tvVideoDate;

  @NonNull
  public final TextView tvVideoPrice;

  @NonNull
  public final TextView tvVideoStatus;

  private ItemUploadVideoBinding(@NonNull CardView rootView, @NonNull ImageView btnMenuDot,
      @NonNull ImageView ivMediaType, @NonNull ImageView ivVideoThumb,
      @NonNull ImageView ivVipLogo, @NonNull RelativeLayout lytDate, @NonNull RelativeLayout lytTop,
      @NonNull TextView tvVideoCount, @NonNull TextView tvVideoDate,
      @NonNull TextView tvVideoPrice, @NonNull TextView tvVideoStatus) {
    this.rootView = rootView;
    this.btnMenuDot = btnMenuDot;
    this.ivMediaType = ivMediaType;
    this.ivVideoThumb = ivVideoThumb;
    this.ivVipLogo = ivVipLogo;
    this.lytDate = lytDate;
    this.lytTop = lytTop;
    this.tvVideoCount = tvVideoCount;
    this.tvVideoDate = tvVideoDate;
    this.tvVideoPrice = tvVideoPrice;
    this.tvVideoStatus = tvVideoStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A parent only shapes layout params, and the explicit addView
    // attaches when requested, which needs a non-null parent. Because of this, bind always
    // receives the CardView root.
    View root = inflater.inflate(R.layout.item_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Ten lookups follow, each stopping at its first null result. For example, if lytDate and
    // tvVideoStatus are both absent, the loop stops at lytDate, the fifth lookup, and the message
    // names it; tvVideoStatus is never checked.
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

      // Cast to CardView throws ClassCastException if rootView is another view type, even with all
      // ten children found.
      return new ItemUploadVideoBinding((CardView) rootView, btnMenuDot, ivMediaType, ivVideoThumb,
          ivVipLogo, lytDate, lytTop, tvVideoCount, tvVideoDate, tvVideoPrice, tvVideoStatus);
    }
    // Resolves the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
